/*
 * Replaces the data at a path with a snapshot node. Narrowing to a child drops the first path
 * segment and keeps the whole snapshot. At the empty path it keeps only that child's part of the
 * snapshot.
 */
package sync.operation;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.database.snapshot.Node;

/**
 * Represents a complete overwrite of the data at the provided path
 */
public final class Overwrite extends Operation {
  public final Node snapshot;

  @Override
  public final Operation operationForChild(ChildKey childName) {
    if (path.isEmpty()) {
      return new Overwrite(source, Path.getEmptyPath(), snapshot.getImmediateChild(childName));
    } else {
      return new Overwrite(source, path.popFront(), snapshot);
    }
  }

  @Override
  public final String toString() {
    return String.format(
        "Overwrite { path=%s, source=%s, snapshot=%s }", path, source, snapshot);
  }

  public Overwrite(OperationSource source, Path path, Node snapshot) {
    super(1, source, path);
    this.snapshot = snapshot;
  }
}
