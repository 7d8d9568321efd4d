// Stands in for a Google Mobile Ads SDK internal holder of static bindings.
package w6;

public class a_2 { public static app.ads.ag0 w; public static Object v; }
