package app.billing;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.elmera.tasbihdigital.ListZikrActivity;
import com.elmera.tasbihdigital.R;

import java.util.Iterator;
import java.util.Objects;

import app.sync.listener.ZikrOnlineRepository;
import app.ui.AppSettings;

public final class GoogleSignInListener implements y7.a_2.a_3, androidx.activity.result.b_2, e5.f_2 {
    public final Object owner;

    public GoogleSignInListener(Object obj) {
        this.owner = obj;
    }

    @Override // androidx.activity.result.b_2
    public final void b(Object obj) {
        ListZikrActivity listZikrActivity = (ListZikrActivity) this.owner;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        StringBuilder builder = androidx.activity.c_2.a("onGoogleSignIn Result: ");
        builder.append(result.s);
        Log.d(listZikrActivity.tag, builder.toString());
        if (result.s == -1) {
            e5.h_2 signInTask = a0.b_2.e(result.t);
            if (signInTask.o()) {
                try {
                    Object taskResult = signInTask.l(f4.b_2.class);
                    Objects.requireNonNull(taskResult);
                    GoogleSignInAccount account = (GoogleSignInAccount) taskResult;
                    Log.d(listZikrActivity.tag, "firebaseAuthWithGoogle:" + account.v);
                    AppSettings prefs = listZikrActivity.getPrefs();
                    String email = account.v;
                    Objects.requireNonNull(email);
                    prefs.setAccountEmail(email);
                    AppSettings prefs2 = listZikrActivity.getPrefs();
                    String accountId = account.t;
                    Objects.requireNonNull(accountId);
                    prefs2.setAccountId(accountId);
                    AppSettings prefs3 = listZikrActivity.getPrefs();
                    String displayName = account.w;
                    Objects.requireNonNull(displayName);
                    prefs3.setAccountDisplay(displayName);
                    listZikrActivity.getPrefs().setAccountPhoto(String.valueOf(account.x));
                    Log.d(listZikrActivity.tag, "Account Display:" + account.w);
                    Log.d(listZikrActivity.tag, "Account ID:" + account.t);
                    Objects.requireNonNull(account.u);
                    Log.d(listZikrActivity.tag, "ID_TOKEN login received");
                    String idToken = account.u;
                    Objects.requireNonNull(idToken);
                    listZikrActivity.fetchAccount(idToken);
                    return;
                } catch (f4.b_2 e) {
                    Log.w(listZikrActivity.tag, "Google sign in failed", e);
                    return;
                }
            }
            listZikrActivity.hideProgress();
            return;
        }
        listZikrActivity.hideProgress();
        listZikrActivity.getString(R.string.request_aborted);
        listZikrActivity.getString(R.string.error_code);
        Log.w(listZikrActivity.tag, "Google sign in failed");
    }

    @Override // y7.a_2.a_3
    public final void a(y7.b_2 task) {
        ((GoogleSignInRepository) this.owner).accountRef.set((d7.b_2) task.get());
    }

    @Override // e5.f_2
    public final void e(Object obj) {
        ZikrOnlineRepository zikrOnlineRepository = (ZikrOnlineRepository) this.owner;
        f7.a_2 snapshot = (f7.a_2) obj;
        Log.d(zikrOnlineRepository.tag, "Delete success: " + snapshot);
        // clears the child named by each returned item
        Iterator<?> it = ((Iterable<?>) snapshot.a()).iterator();
        while (it.hasNext()) {
            f7.e_2 document = (f7.e_2) it.next();
            String documentId = document.j();
            Objects.requireNonNull(documentId);
            zikrOnlineRepository.reference.i(documentId).k(null);
        }
    }
}
