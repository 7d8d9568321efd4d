/*
 * Mirrors zikr records to Firebase Realtime Database under tasbih_list_zikr/<account id> and saves
 * the signed-in user's profile under list_user/<account id>. The constructor reads the account id
 * from AppSettings and builds the per-account reference. Delete and update both query that
 * reference by the zikr_id child and hand the result to listener objects that act on it. Every
 * request is asynchronous, so the methods return before Firebase responds.
 */
package app.sync.listener;

import android.content.Context;
import android.util.Log;

import app.billing.AppUpdateListener;
import app.billing.GoogleSignInListener;

import app.ui.AppSettings;

import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.auth.FirebaseUser;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import com.elmera.tasbihdigital.model.User;
import com.elmera.tasbihdigital.model.Zikr;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

// Zikr web storage
public final class ZikrOnlineRepository {
    /**
     * The listener classes log through this repository's tag rather than their own.
     */
    public final String logTag;
    public AppSettings preferences;
    public Context context;
    public String userId;
    public DatabaseReference zikrRef;
    // The location SyncListener reads and stops listening to: the account's subtree.
    public final Query query;

    public static final int INITIAL_COUNT = 0;
    private static final List<Zikr> results = new ArrayList<Zikr>();

    public ZikrOnlineRepository(Context _context) {
        Intrinsics.checkNotNullParameter(_context, "_context");
        logTag = "ZikrDataOnline";
        preferences = new AppSettings(_context);
        // A missing account id throws NullPointerException on the next line, so this class can
        // only be built once an id is stored.
        userId = preferences.getAccountId();
        Intrinsics.checkNotNull(userId);

        FirebaseAuth.getInstance();
        zikrRef = FirebaseDatabase.getInstance()
                .getReference()
                .child("tasbih_list_zikr")
                .child(userId);
        query = zikrRef;

        context = _context;
    }

    /**
     * The id is compared as a string, e.g. 7 matches entries whose zikr_id is "7". Exceptions
     * while starting the request are swallowed, and a failed lookup is only reported by the
     * completion log.
     */
    public final void deleteZikrById(int id) {

        try {

            Log.d(logTag, "Delete zikr_id: " + id);

            zikrRef.orderByChild("zikr_id")
                    .equalTo(String.valueOf(id))
                    .get()
                    .addOnSuccessListener(new GoogleSignInListener(this))
                    .addOnCompleteListener(new ZikrDeleteListener(this));

        } catch (Exception ex) {
        }
    }

    /**
     * Builds a User from the current Firebase Auth account, with null fields when no one is signed
     * in, plus the stored account id, and stamps both dates with the current local time.
     */
    public final void saveUser() {
        DatabaseReference SAVE_LIST_USER = FirebaseDatabase.getInstance()
                .getReference()
                .child("list_user");

        FirebaseUser acct = FirebaseAuth.getInstance().getCurrentUser();

        User user = new User(
                acct != null ? acct.getUid() : null,
                acct != null ? acct.getEmail() : null,
                acct != null ? acct.getDisplayName() : null,
                acct != null && acct.getPhotoUrl() != null ? acct.getPhotoUrl().toString() : null,
                acct != null ? acct.getPhoneNumber() : null,
                preferences.getAccountId(),
                DateTime.now().toString("yyyy-MM-dd HH:mm:ss"),
                DateTime.now().toString("yyyy-MM-dd HH:mm:ss")
        );

        // setValue replaces the whole user record; a record saved before keeps its creation time.
        // Throws if no account id is stored.
        DatabaseReference userRef = SAVE_LIST_USER.child(Objects.requireNonNull(preferences.getAccountId()));
        // setValue waits for this read; if the read fails or finds no create_date, the fresh
        // timestamp is written instead.
        userRef.child("create_date").get().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult().getValue() != null) {
                user.setCreate_date(task.getResult().getValue(String.class));
            }
            userRef.setValue(user);
        });
    }

    /**
     * Copies the zikr's fields, including email, into a new object, then looks up entries whose
     * zikr_id equals id; ZikrUpdateListener writes the copy. Exceptions while starting the
     * request, e.g. from a null zikr, are swallowed.
     */
    public final void updateZikrOnline(String id, Zikr zikr) {
        try {

            Zikr zikrData = new Zikr(
                    zikr.getZikr_id(),
                    zikr.getZikr_name(),
                    zikr.getCreate_date(),
                    zikr.getUpdate_date(),
                    zikr.getQty(),
                    zikr.getTarget(),
                    zikr.getEmail()
            );

            zikrRef.orderByChild("zikr_id").equalTo(id).get()
                    .addOnSuccessListener(new ZikrUpdateListener(this, zikrData))
                    .addOnCompleteListener(new AppUpdateListener(this));

        } catch (Exception e) {

        }
    }
}
