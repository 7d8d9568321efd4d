/*
 * Orders two objects by the first one's compareTo; arguments that are not Comparable throw
 * ClassCastException.
 */
package app.tree;

import java.util.Comparator;

public final class NaturalComparator<A extends Comparable<A>> implements Comparator {
    public static NaturalComparator INSTANCE = new NaturalComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Comparable) obj).compareTo((Comparable) obj2);
    }
}
