/*
 * Records where an operation came from: type 1 is the local user and type 2 the server. A server
 * source can carry query parameters and be tagged. The two shared constants cover the untagged
 * cases, and forTaggedQuery builds a tagged server source for a query.
 */
package sync.operation;



import com.google.firebase.database.core.utilities.Utilities;
import com.google.firebase.database.core.view.QueryParams;

/** Where the operation came from */
public final class OperationSource {
  // Operations from the local client
  public static final OperationSource USER_SOURCE = new OperationSource(1, null, false);
  // Operations from the server
  public static final OperationSource SERVER_SOURCE = new OperationSource(2, null, false);

  public final QueryParams queryParams;
  public final int type;
  public final boolean tagged;

  @Override
  public final String toString() {
    return "OperationSource{"
        + "source="
        + (type == 1 ? "User" : "Server")
        + ", queryParams="
        + this.queryParams
        + ", tagged="
        + this.tagged
        + '}';
  }

  public OperationSource(int type, QueryParams queryParams, boolean tagged) {
    this.type = type;
    this.queryParams = queryParams;
    this.tagged = tagged;
    // A tagged source must be a server source, e.g. new OperationSource(1, q, true) fails this
    // assertion.
    Utilities.hardAssert(!tagged || isServerSource());
  }

  public static OperationSource forTaggedQuery(QueryParams query) {
    return new OperationSource(2, query, true);
  }

  public final boolean isUserSource() {
    return type == 1;
  }

  public final boolean isServerSource() {
    return type == 2;
  }
}
