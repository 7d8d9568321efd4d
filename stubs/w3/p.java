// Stands in for a Google Mobile Ads SDK internal factory; it takes its dependencies and does nothing else.
package w3;

public class p { public p(Object... a) {} }
