/*
 * Bundles three unrelated callbacks that share one untyped owner, and each callback casts the
 * owner to the type it needs. As an activity-result callback it reads a Google Sign-In result,
 * stores the account's email, id, display name and photo URL in the list screen's preferences, and
 * passes the ID token to fetchAccount. As a deferred handler it stores the resolved auth provider
 * in its owner's holder. As a success listener it removes each child key of a returned snapshot
 * under the repository's zikr reference.
 */
package app.billing;

import android.app.Activity;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.elmera.tasbihdigital.ListZikrActivity;
import com.elmera.tasbihdigital.R;

import java.util.Iterator;
import java.util.Objects;

import app.sync.listener.ZikrOnlineRepository;

public final class GoogleSignInListener implements Deferred.DeferredHandler, ActivityResultCallback, OnSuccessListener {
    /**
     * Cast differently in each callback, so an instance must be built with the owner type that
     * matches the role it is registered for.
     */
    public final Object owner;

    public GoogleSignInListener(Object obj) {
        this.owner = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ListZikrActivity listZikrActivity = (ListZikrActivity) this.owner;
        ActivityResult result = (ActivityResult) obj;
        StringBuilder builder = new StringBuilder("onGoogleSignIn Result: ");
        builder.append(result.getResultCode());
        Log.d(listZikrActivity.TAG, builder.toString());
        // Only RESULT_OK goes on to read the account. Any other code, such as a cancel, hides the
        // progress indicator and logs a warning.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Task<GoogleSignInAccount> signInTask = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
            // The task is not awaited. If it has not succeeded at this point, the progress
            // indicator is hidden and nothing is stored.
            if (signInTask.isSuccessful()) {
                try {
                    // getResult rethrows a sign-in failure as ApiException, which the catch below
                    // handles.
                    Object taskResult = signInTask.getResult(ApiException.class);
                    Objects.requireNonNull(taskResult);
                    GoogleSignInAccount account = (GoogleSignInAccount) taskResult;
                    Log.d(listZikrActivity.TAG, "firebaseAuthWithGoogle:" + account.getEmail());
                    String email = account.getEmail();
                    // Email, id, display name and ID token are required. A null value throws
                    // NullPointerException, which the ApiException catch does not handle.
                    Objects.requireNonNull(email);
                    listZikrActivity.getPrefs().setAccountEmail(email);
                    String accountId = account.getId();
                    Objects.requireNonNull(accountId);
                    listZikrActivity.getPrefs().setAccountId(accountId);
                    String displayName = account.getDisplayName();
                    Objects.requireNonNull(displayName);
                    listZikrActivity.getPrefs().setAccountDisplay(displayName);
                    // The photo URL is optional, so null is stored when the account has none.
                    listZikrActivity.getPrefs().setAccountPhoto(account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null);
                    Log.d(listZikrActivity.TAG, "Account Display:" + account.getDisplayName());
                    Log.d(listZikrActivity.TAG, "Account ID:" + account.getId());
                    Objects.requireNonNull(account.getIdToken());
                    Log.d(listZikrActivity.TAG, "ID_TOKEN login received");
                    String idToken = account.getIdToken();
                    Objects.requireNonNull(idToken);
                    // This path returns right after handing off the token and does not hide the
                    // progress indicator.
                    listZikrActivity.fetchAccount(idToken);
                    return;
                } catch (ApiException e) {
                    // This path logs the failure and returns without hiding the progress
                    // indicator.
                    Log.w(listZikrActivity.TAG, "Google sign in failed", e);
                    return;
                }
            }
            listZikrActivity.hideProgress();
            return;
        }
        listZikrActivity.hideProgress();
        listZikrActivity.getString(R.string.request_aborted);
        listZikrActivity.getString(R.string.error_code);
        Log.w(listZikrActivity.TAG, "Google sign in failed");
    }

    /**
     * Runs when the deferred auth provider becomes available. It stores the provider instance in
     * the owner's holder through set.
     */
    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        ((AndroidAuthTokenProvider) this.owner).internalAuthProvider.set((InternalAuthProvider) provider.get());
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        ZikrOnlineRepository zikrOnlineRepository = (ZikrOnlineRepository) this.owner;
        DataSnapshot snapshot = (DataSnapshot) obj;
        Log.d(zikrOnlineRepository.logTag, "Delete success: " + snapshot);
        // clears the child named by each returned item
        Iterator<?> it = ((Iterable<?>) snapshot.getChildren()).iterator();
        while (it.hasNext()) {
            DataSnapshot document = (DataSnapshot) it.next();
            String documentId = document.getKey();
            Objects.requireNonNull(documentId);
            // Setting the value to null deletes that child. It is looked up by key under zikrRef,
            // not through the snapshot's own reference.
            zikrOnlineRepository.zikrRef.child(documentId).setValue(null);
        }
    }
}
