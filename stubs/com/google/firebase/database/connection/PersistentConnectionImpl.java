// Stands in for the Firebase Realtime Database's internal PersistentConnectionImpl: interrupt
// interrupts it for a reason, resume resumes it once no reason is left.
package com.google.firebase.database.connection;

import java.util.HashSet;
import java.util.Set;

public class PersistentConnectionImpl implements PersistentConnection {
    public final Set<String> interruptReasons = new HashSet<>();

    /**
     * Only records the reason; Firebase's class also closes the connection.
     */
    public void interrupt(String reason) {
        interruptReasons.add(reason);
    }

    public void resume(String reason) {
        interruptReasons.remove(reason);
    }
}
