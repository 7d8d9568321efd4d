// Stands in for a Google Mobile Ads SDK internal holder of a static factory instance.
package b5;

public class h0_2 { public static Object y; }
