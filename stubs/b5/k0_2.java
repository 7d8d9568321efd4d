// Stands in for a Google Mobile Ads SDK internal holder of static factory instances.
package b5;

public class k0_2 { public static Object v, w; }
