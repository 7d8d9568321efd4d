// Stands in for a Google Mobile Ads SDK internal holder of a static factory instance.
package b1;

public class a_2 { public static Object v; }
