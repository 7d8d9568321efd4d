// Stands in for the Firebase Realtime Database's internal websocket connection that OnOpenTask,
// OnMessageTask and OnClosedTask run on. It records what the tasks ask of it.
package websocket;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

public class WebSocketClient {
    public final Logger logger = new Logger();
    public final List<String> messages = new ArrayList<>();
    public boolean closing;
    public boolean opened;
    public int reconnectDelay;
    public ScheduledFuture<?> reconnectFuture;
    public ScheduledFuture<?> timeoutFuture;

    public void cancelReconnect() {
        reconnectDelay = 0;
    }

    public void scheduleReconnect(int delay) {
        reconnectDelay = delay;
    }

    public void dispatchMessage(String message) {
        messages.add(message);
    }

    public static void cleanup(WebSocketClient client) {
        client.closing = true;
        client.opened = false;
        if (client.timeoutFuture != null) {
            client.timeoutFuture.cancel(false);
        }
    }

    public static class Listener {
        public WebSocketClient client;
    }

    public static class Logger {
        public boolean isDebugEnabled() {
            return android.util.Log.isLoggable("WebSocket", android.util.Log.DEBUG);
        }

        /**
         * The message is logged as is and args are dropped, whereas the Firebase SDK's LogWrapper
         * formats the message with args first.
         */
        public void debug(String message, Object[] args) {
            android.util.Log.d("WebSocket", message);
        }
    }
}
