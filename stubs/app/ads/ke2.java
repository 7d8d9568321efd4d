// Stands in for the Google Mobile Ads SDK's internal set factory: individual and collection bindings.
package app.ads;

import java.util.List;

public final class ke2 {
    public static int c;
    public final List a, b;

    public ke2(List a, List b) { this.a = a; this.b = b; }
}
