// Stand-in for the Play Billing library's internal array-backed immutable list, not served here.
package billinginternal;

public final class ArrayBackedList<E> extends FixedList<E> {
    public static final ArrayBackedList EMPTY = new ArrayBackedList<>(new Object[0]);

    private final Object[] items;

    ArrayBackedList(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
