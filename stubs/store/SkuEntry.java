// Stand-in for the Play Billing library's SKU-list entry, not served here.
package store;

public final class SkuEntry {
    public final String sku;

    public SkuEntry(String sku) {
        this.sku = sku;
    }
}
