// Stands in for firebase-database-collection's LLRBBlackValueNode.
package app.tree;

public final class BlackNode<K, V> extends BuilderNode<K, V> {
    public BlackNode(K key, V value, TreeNode<K, V> left, TreeNode<K, V> right) {
        super(key, value, left, right, Color.BLACK);
    }
}
