package websocket;

public final class OnMessageTask implements Runnable {
    public final WebSocketClient.Listener parent;

    public final String message;

    /**
     * Handles a text message from the server. While no reconnect is pending, a short numeric
     * message only schedules a reconnect; any other message is passed on.
     */
    @Override
    public final void run() {
        WebSocketClient client = parent.client;
        String message = this.message;
        // Once closing, incoming messages are ignored and no reconnect is scheduled.
        if (client.closing) return;

        client.cancelReconnect();
        if (client.reconnectFuture == null) {
            // Up to six characters are tried as a delay, e.g. "30" schedules a reconnect after 30
            // and is not dispatched. "0" or a negative number is also dropped, but schedules
            // nothing.
            if (message.length() <= 6) {
                try {
                    final int delay = Integer.parseInt(message);
                    if (delay > 0) client.scheduleReconnect(delay);
                    message = null;
                } catch (NumberFormatException ignored) {
                    // Short non-numeric text schedules a reconnect after 1 and is still
                    // dispatched.
                    client.scheduleReconnect(1);
                }
            } else {
                client.scheduleReconnect(1);
            }
            // Only a parsed number sets message to null, so it stops here.
            if (message == null) return;
        }

        client.dispatchMessage(message);
    }

    public OnMessageTask(WebSocketClient.Listener listener, String message) {
        this.parent = listener;
        this.message = message;
    }
}
