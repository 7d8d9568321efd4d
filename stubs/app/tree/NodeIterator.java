// Stands in for firebase-database-collection's ImmutableSortedMapIterator: walks the tree in key
// order, or in reverse order when descending.
package app.tree;

import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Deque;
import java.util.Iterator;
import java.util.Map;

public class NodeIterator<K, V> implements Iterator<Map.Entry<K, V>> {
    public final Deque<TreeNode<K, V>> stack = new ArrayDeque<>();
    public final boolean descending;

    /**
     * Ignores the comparator and starts at an end; the library's iterator can also start at a
     * given key.
     */
    public NodeIterator(TreeNode<K, V> root, Comparator<K> comparator, boolean descending) {
        this.descending = descending;
        push(root);
    }

    private void push(TreeNode<K, V> node) {
        for (; !node.isEmpty(); node = descending ? node.right() : node.left()) {
            stack.push(node);
        }
    }

    public boolean hasNext() { return !stack.isEmpty(); }

    public Map.Entry<K, V> next() {
        TreeNode<K, V> node = stack.pop();
        push(descending ? node.left() : node.right());
        return new AbstractMap.SimpleImmutableEntry<>(node.getKey(), node.getValue());
    }
}
