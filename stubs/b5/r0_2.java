// Stands in for a Google Mobile Ads SDK internal input type of the ads component.
package b5;

public class r0_2 {}
