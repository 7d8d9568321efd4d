// Stands in for a Google Mobile Ads SDK internal holder of static factory instances.
package b5;

public class c0_2 { public static Object u, v; }
