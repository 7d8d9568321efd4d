// Stands in for a Google Mobile Ads SDK internal binding type named by x.d_2.
package app.ads;

public class rr0 {}
