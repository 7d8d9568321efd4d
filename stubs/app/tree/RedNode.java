// Stands in for firebase-database-collection's LLRBRedValueNode.
package app.tree;

public final class RedNode<K, V> extends BuilderNode<K, V> {
    public RedNode(K key, V value, TreeNode<K, V> left, TreeNode<K, V> right) {
        super(key, value, left, right, Color.RED);
    }
}
