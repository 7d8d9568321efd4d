// Stands in for a Google Mobile Ads SDK internal input type of the ads component, with a static factory instance.
package m6;

public class u0_2 { public static Object a0; }
