// Stands in for a Google Mobile Ads SDK internal holder of a static factory instance.
package c6;

public class e_2 { public static Object v; }
