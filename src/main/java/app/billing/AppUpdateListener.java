package app.billing;

import android.util.Log;

import java.util.concurrent.Executor;

import app.sync.listener.ZikrOnlineRepository;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import k7.g_2;
import k7.t0_2;

public final class AppUpdateListener implements OnFailureListener, OnCompleteListener {
    public final Object owner;

    public AppUpdateListener(Object obj) {
        this.owner = obj;
    }

    @Override // e5.d_2
    public final void onComplete(Task task) {
        ZikrOnlineRepository repository = (ZikrOnlineRepository) this.owner;
        Log.d(repository.logTag, "Update complete");
    }

    @Override // e5.e_2
    public final void onFailure(Exception ex) {
        t0_2.a_2 callback = (t0_2.a_2) this.owner;
        String msg = ex.getMessage();
        g_2 wrapper = (g_2) callback;
        Executor executor = wrapper.a;
        i7.c_2.a_2 listener = wrapper.b;
        executor.execute(() -> listener.b(msg));
    }
}
