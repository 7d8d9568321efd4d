package lambdas;

/**
 * Common base of the app's small function objects (lazy view lookups, dialog actions); it carries
 * no state of its own.
 */
public abstract class LazyValue {
}
