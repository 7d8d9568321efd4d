/*
 * Marks that a listen at a path has finished, from a non-user source. Narrowing to a child keeps
 * the source and drops the first path segment.
 */
package sync.operation;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.utilities.Utilities;
import com.google.firebase.database.snapshot.ChildKey;

/** Operation marking a listen as complete. */
public final class ListenComplete extends Operation {
  @Override
  public final Operation operationForChild(ChildKey childName) {
    // An empty path already covers every child, so the copy stays at the empty path.
    if (path.isEmpty()) {
      return new ListenComplete(source, Path.getEmptyPath());
    } else {
      return new ListenComplete(source, path.popFront());
    }
  }

  @Override
  public final String toString() {
    return String.format("ListenComplete { path=%s, source=%s }", path, source);
  }

  public ListenComplete(OperationSource source, Path path) {
    super(4, source, path);

    Utilities.hardAssert(
        !source.isUserSource(), "Can't have a listen complete from a user source");
  }
}
