// Stands in for firebase-database-collection's LLRBNode, a node of the persistent sorted map.
package app.tree;

import java.util.Comparator;

public interface TreeNode<K, V> {
    enum Color { RED, BLACK }

    interface Visitor<K, V> {
        void visit(K key, V value);
    }

    K getKey();

    V getValue();

    boolean isEmpty();

    TreeNode<K, V> left();

    TreeNode<K, V> right();

    TreeNode<K, V> insert(K key, V value, Comparator<K> comparator);

    TreeNode<K, V> delete(K key, Comparator<K> comparator);

    TreeNode<K, V> recolor(Color color, TreeNode<K, V> left, TreeNode<K, V> right);

    default TreeNode<K, V> min() {
        return left().isEmpty() ? this : left().min();
    }

    default TreeNode<K, V> max() {
        return right().isEmpty() ? this : right().max();
    }

    default int size() {
        return isEmpty() ? 0 : left().size() + 1 + right().size();
    }

    default void traverse(Visitor<K, V> visitor) {
        if (!isEmpty()) {
            left().traverse(visitor);
            visitor.visit(getKey(), getValue());
            right().traverse(visitor);
        }
    }
}
