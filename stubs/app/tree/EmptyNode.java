// Stands in for firebase-database-collection's LLRBEmptyNode, the empty leaf of every tree.
package app.tree;

import java.util.Comparator;

public final class EmptyNode implements TreeNode {
    public static final EmptyNode INSTANCE = new EmptyNode();

    public Object getKey() { return null; }
    public Object getValue() { return null; }
    public boolean isEmpty() { return true; }
    public TreeNode left() { return this; }
    public TreeNode right() { return this; }
    public TreeNode insert(Object key, Object value, Comparator comparator) { return new RedNode(key, value, this, this); }
    public TreeNode delete(Object key, Comparator comparator) { return this; }
    public TreeNode recolor(Color color, TreeNode left, TreeNode right) { return this; }
}
