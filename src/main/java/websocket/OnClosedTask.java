/*
 * Runnable that handles a closed socket: it logs at debug level when that is enabled, then passes
 * the listener's client to WebSocketClient.cleanup.
 */
package websocket;

public final class OnClosedTask implements Runnable {
    public final WebSocketClient.Listener parent;

    /**
     * Called when the WebSocket has been closed.
     */
    @Override
    public final void run() {
        WebSocketClient.Listener listener = parent;
        if (listener.client.logger.isDebugEnabled()) {
            listener.client.logger.debug("closed", null);
        }
        WebSocketClient.cleanup(listener.client);
    }

    public OnClosedTask(WebSocketClient.Listener listener) {
        this.parent = listener;
    }
}
