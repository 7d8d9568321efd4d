// Stand-in for the Play Billing library's service connection, not served here. The Play Store's
// billing protocol is not rebuilt: only the stand-in StoreService binder (which a test registers
// for the bind intent) is spoken to; any other binder leaves billing unavailable.
package store;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingClientStateListener;

public class StoreServiceConnection implements ServiceConnection {
    private final StoreClient client;
    private final BillingClientStateListener listener;

    public StoreServiceConnection(StoreClient client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (!(binder instanceof StoreService)) {
            client.state = 0;
            listener.onBillingSetupFinished(StoreResults.UNAVAILABLE);
            return;
        }
        client.service = (StoreService) binder;
        // The stand-in service acknowledges purchases (billing API 9) and offers nothing more.
        client.apiVersion9Supported = true;
        client.state = 2;
        listener.onBillingSetupFinished(StoreResults.OK);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
        client.state = 0;
        listener.onBillingServiceDisconnected();
    }
}
