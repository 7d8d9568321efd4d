// Stands in for a Google Mobile Ads SDK internal holder of a static binding.
package x;

public class d_2 { public static app.ads.rr0 w; }
