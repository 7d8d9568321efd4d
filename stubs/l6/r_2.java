// Stands in for a Google Mobile Ads SDK internal holder of a static factory instance.
package l6;

public class r_2 { public static Object w; }
