/*
 * Runnable run once the socket opens: it cancels timeoutFuture, marks the client opened and clears
 * any pending reconnect.
 */
package websocket;

public final class OnOpenTask implements Runnable {

    public final WebSocketClient.Listener parent;

    /**
     * Marks the client as opened once the socket is open.
     */
    @Override
    public final void run() {
        WebSocketClient.Listener listener = parent;
        final WebSocketClient webSocketClient = listener.client;
        // cancel(false) lets a timeout task that is already running finish without being
        // interrupted; timeoutFuture must be set before this runs.
        webSocketClient.timeoutFuture.cancel(false);
        webSocketClient.opened = true;
        if (webSocketClient.logger.isDebugEnabled()) {
            listener.client.logger.debug("websocket opened", null);
        }

        listener.client.cancelReconnect();
    }

    public OnOpenTask(WebSocketClient.Listener listener) {
        this.parent = listener;
    }
}
