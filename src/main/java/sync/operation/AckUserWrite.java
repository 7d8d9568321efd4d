package sync.operation;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.utilities.ImmutableTree;
import com.google.firebase.database.core.utilities.Utilities;
import com.google.firebase.database.snapshot.ChildKey;

/** Represents the acknowledgment of a user's write. */
public final class AckUserWrite extends Operation {
  // The set of paths whose pending write was acked or reverted.
  public final ImmutableTree<Boolean> affectedTree;

  /** Whether the write was reverted. */
  public final boolean revert;

  @Override
  public final Operation operationForChild(ChildKey childName) {
    // While the path has segments, the ack reaches only the child named by its front segment. That
    // child gets the same affected tree with the segment popped.
    if (!path.isEmpty()) {
      Utilities.hardAssert(
          path.getFront().equals(childName), "operationForChild called for unrelated child.");
      return new AckUserWrite(path.popFront(), affectedTree, revert);
    } else if (affectedTree.getValue() != null) {
      Utilities.hardAssert(
          affectedTree.getChildren().isEmpty(),
          "affectedTree should not have overlapping affected paths.");
      // All child locations are affected as well; just return same operation.
      return this;
    } else {
      // Only this child's part of the affected paths carries down. It may be empty.
      ImmutableTree<Boolean> childTree = affectedTree.subtree(new Path(childName));
      return new AckUserWrite(Path.getEmptyPath(), childTree, revert);
    }
  }

  @Override
  public final String toString() {
    return String.format(
        "AckUserWrite { path=%s, revert=%s, affectedTree=%s }", path, revert, affectedTree);
  }

  public AckUserWrite(Path path, ImmutableTree<Boolean> affectedTree, boolean revert) {
    // Type 3 marks an ack, which always has the user source.
    super(3, OperationSource.USER_SOURCE, path);
    this.affectedTree = affectedTree;
    this.revert = revert;
  }
}
