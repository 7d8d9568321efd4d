// Stands in for a Google Mobile Ads SDK internal holder of a static binding.
package b5;

public class b0_2 { public static app.ads.ag0 w; }
