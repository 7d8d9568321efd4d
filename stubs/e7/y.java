// Stands in for Firebase's internal OptionalProvider. No optional component is registered here,
// so handlers wait and get() gives null.
package e7;

import java.util.ArrayList;
import java.util.List;

import y7.a_2;
import y7.b_2;

public class y<T> implements a_2<T>, b_2 {
    public final List<a_2.a_3> handlers = new ArrayList<>();

    public Object get() {
        return null;
    }

    public void a(a_2.a_3 handler) {
        handlers.add(handler);
    }
}
