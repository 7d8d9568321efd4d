// Stands in for firebase-database-collection's ImmutableSortedMap, the base of PersistentSortedMap.
package app.tree;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractPersistentMap<K, V> implements Iterable<Map.Entry<K, V>> {
    public abstract Iterator<Map.Entry<K, V>> descendingIterator();

    public abstract boolean containsKey(K key);

    public abstract V get(K key);

    public abstract Comparator<K> comparator();

    public abstract boolean isEmpty();

    public abstract K firstKey();

    public abstract K lastKey();

    public abstract K lowerKey(K key);

    public abstract void traverse(TreeNode.Visitor<K, V> visitor);

    public abstract AbstractPersistentMap<K, V> put(K key, V value);

    public abstract AbstractPersistentMap<K, V> remove(K key);

    public abstract int size();

    public static class Builder {
        /**
         * Zero and writable in this stub; the library's tree-building threshold is a fixed
         * constant.
         */
        public static int THRESHOLD;

        // Maps a key of the source map to the key of the built map.
        public interface KeyAdapter<A, B> {
            KeyAdapter IDENTITY = key -> key;

            B translate(A key);
        }
    }
}
