// Stands in for a Google Mobile Ads SDK internal binding type named by the static holders in w6 and b5.
package app.ads;

public class ag0 {}
