/*
 * Immutable sorted map backed by a red-black tree of TreeNode values. Each put or remove returns a
 * new map and leaves this one's root field untouched. Lookups walk down from the root, going left
 * on a negative comparator result and right on a positive one. The nested Builder sorts a key list
 * and derives levels from the binary form of n+1. It then lays a left spine of black and red
 * nodes, each carrying a perfect black subtree on its right.
 */
package app.tree;

import app.tree.AbstractPersistentMap.Builder.KeyAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class PersistentSortedMap<K, V> extends AbstractPersistentMap<K, V> {
    /**
     * Never null: an empty map holds the shared empty node, because isEmpty, size and every lookup
     * call into it directly.
     */
    public TreeNode<K, V> root;
    public Comparator<K> comparator;

    public PersistentSortedMap(TreeNode<K, V> root, Comparator<K> comparator) {
        this.root = root;
        this.comparator = comparator;
    }

    @Override
    public final Iterator<Map.Entry<K, V>> descendingIterator() {
        return new NodeIterator<>(this.root, this.comparator, true);
    }

    @Override
    public final boolean containsKey(K k) {
        return findNode(k) != null;
    }

    @Override
    public final V get(K k) {
        TreeNode<K, V> findNode = findNode(k);
        if (findNode != null) {
            return findNode.getValue();
        }
        return null;
    }

    @Override
    public final Comparator<K> comparator() {
        return this.comparator;
    }

    @Override
    public final boolean isEmpty() {
        return this.root.isEmpty();
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        return new NodeIterator<>(this.root, this.comparator, false);
    }

    @Override
    public final K firstKey() {
        return this.root.min().getKey();
    }

    @Override
    public final K lastKey() {
        return this.root.max().getKey();
    }

    @Override
    public final K lowerKey(K k) {
        // Walks down as findNode does, remembering the last node where the search turned right;
        // that node is the nearest smaller key on the path.
        TreeNode treeNode = this.root;
        TreeNode predecessor = null;
        while (!treeNode.isEmpty()) {
            int compare = this.comparator.compare(k, (K) treeNode.getKey());
            // Once k is found, the answer is the largest key in its left subtree if there is one,
            // otherwise the remembered node, otherwise null. Example: with keys 10, 20, 30 and
            // root 20, lowerKey(30) turns right at 20, finds 30 with no left child, and returns
            // 20.
            if (compare == 0) {
                if (!treeNode.left().isEmpty()) {
                    TreeNode left = treeNode.left();
                    while (!left.right().isEmpty()) {
                        left = left.right();
                    }
                    return (K) left.getKey();
                } else if (predecessor != null) {
                    return (K) predecessor.getKey();
                } else {
                    return null;
                }
            } else if (compare < 0) {
                treeNode = treeNode.left();
            } else {
                TreeNode right = treeNode.right();
                predecessor = treeNode;
                treeNode = right;
            }
        }
        // Reaching an empty node means k is absent, and this method throws rather than returning
        // the nearest smaller key.
        throw new IllegalArgumentException("Couldn't find predecessor key of non-present key: " + k);
    }

    @Override
    public final void traverse(TreeNode.Visitor<K, V> visitor) {
        this.root.traverse(visitor);
    }

    @Override
    public final AbstractPersistentMap<K, V> put(K k, V v) {
        // The new root is recolored black so the tree keeps a black root.
        return new PersistentSortedMap(this.root.insert(k, v, this.comparator).recolor(TreeNode.Color.BLACK, null, null), this.comparator);
    }

    @Override
    public final int size() {
        return this.root.size();
    }

    @Override
    public final AbstractPersistentMap<K, V> remove(K k) {
        // An absent key returns this same instance, so no new tree is built.
        if (!containsKey(k)) {
            return this;
        }
        return new PersistentSortedMap(this.root.delete(k, this.comparator).recolor(TreeNode.Color.BLACK, null, null), this.comparator);
    }

    public final TreeNode<K, V> findNode(K k) {
        TreeNode<K, V> treeNode = this.root;
        while (!treeNode.isEmpty()) {
            int compare = this.comparator.compare(k, treeNode.getKey());
            if (compare < 0) {
                treeNode = treeNode.left();
            } else if (compare == 0) {
                return treeNode;
            } else {
                treeNode = treeNode.right();
            }
        }
        return null;
    }

    public static final class Builder<A, B, C> {
        /**
         * root is the first, highest spine node; tail is the latest one, and its left child
         * receives the next spine node.
         */
        public BuilderNode<A, C> root;
        public BuilderNode<A, C> tail;
        public final List<A> keys;
        public final Map<B, C> values;
        public final AbstractPersistentMap.Builder.KeyAdapter<A, B> adapter;

        /**
         * Sorts the caller's list in place, then works from the top level down. Level i takes 2^i
         * keys for a black spine node, and if bit i of bits is set, another 2^i keys for a red
         * node. Example with 5 keys k0..k4: levelCount is 2 and bits is 2. Level 1 yields black k3
         * over k4, then red k1 over k2. Level 0 yields black k0. Root k3 then has left child k1,
         * with children k0 and k2, and right child k4.
         */
        public static PersistentSortedMap buildFromSorted(List list, Map map, Comparator comparator) {
            Builder builder = new Builder(list, map);
            Collections.sort(list, comparator);
            LevelIterable levelIterable = new LevelIterable(list.size());
            int i = levelIterable.levelCount - 1;
            int size = list.size();
            while (true) {
                int nextLevel = i - 1;
                if (!(i >= 0)) {
                    break;
                }
                boolean blackOnly = (levelIterable.bits & (1 << i)) == 0;
                int pow = (int) Math.pow(2.0d, (double) i);
                i = nextLevel;
                size -= pow;
                builder.appendNode(TreeNode.Color.BLACK, pow, size);
                if (!blackOnly) {
                    size -= pow;
                    builder.appendNode(TreeNode.Color.RED, pow, size);
                }
            }
            TreeNode builderNode = builder.root;
            // With no keys the loop never runs; for example, 0 keys gives levelCount 0, and the
            // map gets the empty node as its root.
            if (builderNode == null) {
                builderNode = EmptyNode.INSTANCE;
            }
            return new PersistentSortedMap(builderNode, comparator);
        }

        /**
         * Builds an all-black perfect tree from i2 keys starting at index i, with the middle key
         * at the root. Callers pass i2 of the form 2^k - 1, which splits evenly; for example, 3
         * keys from index 4 give left k4, root k5 and right k6.
         */
        public final TreeNode<A, C> buildSubtree(int i, int i2) {
            if (i2 == 0) {
                return EmptyNode.INSTANCE;
            }
            if (i2 == 1) {
                A obj = this.keys.get(i);
                return new BlackNode<>(obj, lookupValue(obj), null, null);
            }
            int half = i2 / 2;
            int middle = i + half;
            TreeNode<A, C> left = buildSubtree(i, half);
            TreeNode<A, C> right = buildSubtree(middle + 1, half);
            A obj2 = this.keys.get(middle);
            return new BlackNode<>(obj2, lookupValue(obj2), left, right);
        }

        /**
         * Takes key i2 as the spine node and the next i-1 keys as its right subtree, then links it
         * as the left child of the previous tail, which holds larger keys.
         */
        public final void appendNode(TreeNode.Color color, int i, int i2) {
            TreeNode<A, C> subtree = buildSubtree(i2 + 1, i - 1);
            A obj = this.keys.get(i2);
            BuilderNode node = color == TreeNode.Color.RED ? new RedNode<>(obj, lookupValue(obj), null, subtree) : new BlackNode<>(obj, lookupValue(obj), null, subtree);
            if (this.root == null) {
                this.root = node;
            } else {
                this.tail.setLeft(node);
            }
            this.tail = node;
        }

        /**
         * The key itself indexes the values map; the adapter is only null-checked, which matches
         * the IDENTITY adapter set by the constructor.
         */
        public final C lookupValue(A a) {
            Map<B, C> map = this.values;
            Objects.requireNonNull(this.adapter);
            return map.get(a);
        }

        public Builder(List list, Map map) {
            KeyAdapter adapter = KeyAdapter.IDENTITY;
            this.keys = list;
            this.values = map;
            this.adapter = adapter;
        }

        public static final class LevelIterable implements Iterable<LevelInfo> {
            public final int levelCount;
            public long bits;

            /**
             * levelCount is floor(log2(n+1)), and bits holds the bits of n+1 below its top bit.
             * For n=5: n+1=6 (binary 110), so levelCount is 2 and bits is 2. Black nodes cover
             * 2^L-1 keys and red nodes cover n+1-2^L, which together make n.
             */
            public LevelIterable(int i) {
                this.levelCount = (int) Math.floor(Math.log((double) (i + 1)) / Math.log(2.0d));
                this.bits = ((long) (i + 1)) & (((long) Math.pow(2.0d, (double) this.levelCount)) - 1);
            }

            @Override
            public final Iterator<LevelInfo> iterator() {
                return new Iterator<LevelInfo>() {
                    public int level = LevelIterable.this.levelCount - 1;

                    @Override
                    public final LevelInfo next() {
                        long bits = LevelIterable.this.bits;
                        int level = this.level;
                        LevelInfo info = new LevelInfo();
                        info.isBlack = (bits & 1 << level) == 0L;
                        info.size = (int) Math.pow(2.0, level);
                        this.level--;
                        return info;
                    }

                    @Override
                    public final boolean hasNext() {
                        return level >= 0;
                    }

                    @Override
                    public final void remove() {}
                };
            }
        }

        /**
         * size is the 2^i keys that a spine node at this level covers; isBlack means the level
         * gets only a black node.
         */
        public static final class LevelInfo {
            public int size;
            public boolean isBlack;
        }
    }
}
