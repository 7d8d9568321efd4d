// Stand-in for the Play Billing library's internal immutable list, not served here.
package billinginternal;

import java.util.AbstractList;
import java.util.Collections;

public abstract class FixedList<E> extends AbstractList<E> {
    public static final FixedListIterator EMPTY_ITERATOR = new FixedListIterator<>(Collections.emptyList(), 0);

    @Override
    public FixedListIterator<E> listIterator(int index) {
        return new FixedListIterator<>(this, index);
    }
}
