package sync.operation;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.snapshot.ChildKey;

/**
 * An operation on the data at a path, together with where it came from.
 */
public abstract class Operation {
  /**
   * Kind tag set by each subclass constructor: 1 overwrite, 2 merge, 3 ack, 4 listen complete.
   */
  public final int type;
  public final OperationSource source;
  /**
   * Location the operation applies to. Child operations pop its front segment as they descend.
   */
  public final Path path;

  public Operation(int type, OperationSource source, Path path) {
    this.type = type;
    this.source = source;
    this.path = path;
  }

  /**
   * Returns the part of this operation that applies to the given child, or null if the child
   * is not affected.
   *
   * @param childName The name of the child to get the operation for
   * @return The operation for the given child
   */
  public abstract Operation operationForChild(ChildKey childName);
}
