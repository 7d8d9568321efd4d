package app.billing;

import websocket.f_2;
import websocket.n;
import w6.e_2;

public final class ConnectivityListener implements e_2.a_2 {
    public final f_2 service;

    public ConnectivityListener(f_2 connection) {
        this.service = connection;
    }

    @Override // w6.e_2.a_2
    public final void a(boolean isBackground) {
        if (isBackground) {
            ((n) this.service).c("app_in_background");
        } else {
            ((n) this.service).h("app_in_background");
        }
    }
}
