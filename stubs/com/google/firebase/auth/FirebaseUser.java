// Stands in for Firebase Auth's FirebaseUser: the account behind the credential it was signed in
// with. The profile is read from the claims of the Google ID token when that token is a JWT
// (header.payload.signature, the payload base64url JSON with sub, email, name, picture,
// phone_number); the signature is not checked. The uid is derived from the provider and the
// token's subject, so one account keeps one uid.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String provider;
    private final String uid;
    private final String email;
    private final String displayName;
    private final String phoneNumber;
    private final Uri photoUrl;

    private String idToken;
    private long idTokenExpiry;

    FirebaseUser(FirebaseAuth auth, AuthCredential credential) {
        this.auth = auth;
        this.provider = credential.provider;
        JSONObject claims = readClaims(credential.idToken);
        String subject = claim(claims, "sub");
        if (subject == null) {
            subject = credential.idToken;
        }
        // Yields 28 lowercase hex characters, made locally; Firebase assigns uids on its servers.
        this.uid = UUID.nameUUIDFromBytes((provider + ":" + subject).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "").substring(0, 28);
        this.email = claim(claims, "email");
        this.displayName = claim(claims, "name");
        this.phoneNumber = claim(claims, "phone_number");
        String picture = claim(claims, "picture");
        this.photoUrl = picture != null ? Uri.parse(picture) : null;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * A Firebase ID token for this user, valid for an hour. It is minted again when forced or
     * expired. Fails once the user is no longer the signed-in one.
     */
    public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (auth.getCurrentUser() != this) {
            return Tasks.forException(new IllegalStateException("This user is not signed in."));
        }
        long now = System.currentTimeMillis() / 1000L;
        if (forceRefresh || idToken == null || now >= idTokenExpiry) {
            idTokenExpiry = now + 3600L;
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("sub", uid);
            payload.put("user_id", uid);
            payload.put("email", email);
            payload.put("name", displayName);
            payload.put("iat", now);
            payload.put("exp", idTokenExpiry);
            payload.put("sign_in_provider", provider);
            // Unsigned (alg none) and without iss or aud claims, unlike Firebase ID tokens.
            idToken = encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(new JSONObject(payload).toString()) + ".";
        }
        return Tasks.forResult(new GetTokenResult(idToken));
    }

    private static String encode(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject readClaims(String token) {
        String[] parts = token.split("\\.");
        if (parts.length >= 2) {
            try {
                return new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException | JSONException notJwt) {
                // Not a JWT: the account has no profile claims.
            }
        }
        return new JSONObject();
    }

    private static String claim(JSONObject claims, String name) {
        return claims.isNull(name) ? null : claims.optString(name);
    }
}
