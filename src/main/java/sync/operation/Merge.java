package sync.operation;

import com.google.firebase.database.core.CompoundWrite;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.snapshot.ChildKey;

/**
 * A Merge operation does multiple "Overwrites" at once.
 */
public final class Merge extends Operation {
  /**
   * Writes keyed by paths relative to this operation's path.
   */
  public final CompoundWrite children;

  @Override
  public final Operation operationForChild(ChildKey childName) {
    // At an empty path, this child's part of the compound write decides the result.
    if (path.isEmpty()) {
      CompoundWrite childTree = children.childCompoundWrite(new Path(childName));
      // The result is null if nothing touches the child, an Overwrite if a whole value is set at
      // the child, and otherwise a narrower Merge.
      if (childTree.isEmpty()) {
        // This child is unaffected
        return null;
      } else if (childTree.getRootWrite() != null) {
        // We have a snapshot for the child in question. This becomes an overwrite of the child.
        return new Overwrite(source, Path.getEmptyPath(), childTree.getRootWrite());
      } else {
        // This is a merge at a deeper level
        return new Merge(source, Path.getEmptyPath(), childTree);
      }
    } else if (path.getFront().equals(childName)) {
      // Recurse on child
      return new Merge(source, path.popFront(), children);
    } else {
      // Merge doesn't affect this child
      return null;
    }
  }

  @Override
  public final String toString() {
    return String.format(
        "Merge { path=%s, source=%s, children=%s }", path, source, children);
  }

  public Merge(OperationSource source, Path path, CompoundWrite children) {
    // Type 2 marks a merge.
    super(2, source, path);
    this.children = children;
  }
}
