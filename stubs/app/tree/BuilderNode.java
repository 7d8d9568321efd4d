// Stands in for firebase-database-collection's LLRBValueNode, a node holding a key and a value.
// Inserts and deletes copy the path they change; this stand-in does not rebalance.
package app.tree;

import java.util.Comparator;

public class BuilderNode<K, V> implements TreeNode<K, V> {
    public final K key;
    public final V value;
    public final Color color;
    public TreeNode<K, V> left;
    public TreeNode<K, V> right;

    public BuilderNode(K key, V value, TreeNode<K, V> left, TreeNode<K, V> right, Color color) {
        this.key = key;
        this.value = value;
        this.left = left == null ? EmptyNode.INSTANCE : left;
        this.right = right == null ? EmptyNode.INSTANCE : right;
        this.color = color;
    }

    public void setLeft(TreeNode<K, V> left) { this.left = left; }
    public K getKey() { return key; }
    public V getValue() { return value; }
    public boolean isEmpty() { return false; }
    public TreeNode<K, V> left() { return left; }
    public TreeNode<K, V> right() { return right; }

    public TreeNode<K, V> copy(Color color, K key, V value, TreeNode<K, V> left, TreeNode<K, V> right) {
        return color == Color.RED ? new RedNode<>(key, value, left, right) : new BlackNode<>(key, value, left, right);
    }

    /**
     * Keeps this node's color and never rotates, so keys stay in order but depth can reach the key
     * count; the library's LLRBValueNode rebalances after each insert.
     */
    public TreeNode<K, V> insert(K key, V value, Comparator<K> comparator) {
        int compare = comparator.compare(key, this.key);
        if (compare < 0) return copy(color, this.key, this.value, left.insert(key, value, comparator), right);
        if (compare > 0) return copy(color, this.key, this.value, left, right.insert(key, value, comparator));
        return copy(color, key, value, left, right);
    }

    public TreeNode<K, V> delete(K key, Comparator<K> comparator) {
        int compare = comparator.compare(key, this.key);
        if (compare < 0) return copy(color, this.key, this.value, left.delete(key, comparator), right);
        if (compare > 0) return copy(color, this.key, this.value, left, right.delete(key, comparator));
        if (left.isEmpty()) return right;
        if (right.isEmpty()) return left;
        TreeNode<K, V> next = right.min();
        return copy(color, next.getKey(), next.getValue(), left, right.delete(next.getKey(), comparator));
    }

    public TreeNode<K, V> recolor(Color color, TreeNode<K, V> left, TreeNode<K, V> right) {
        return copy(color, key, value, left == null ? this.left : left, right == null ? this.right : right);
    }
}
