// Stands in for the Firebase Realtime Database's internal persistent connection: c interrupts it
// for a reason, h resumes it once no reason is left.
package websocket;

import java.util.HashSet;
import java.util.Set;

public class n implements f_2 {
    public final Set<String> interruptReasons = new HashSet<>();

    public void c(String reason) {
        interruptReasons.add(reason);
    }

    public void h(String reason) {
        interruptReasons.remove(reason);
    }
}
