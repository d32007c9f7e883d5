/*
 * Immutable holder for one item's price text, set once at construction.
 */
package unnamed;

/**
 * Store details of one item: its price text.
 */
public class SkuInfo {
    public final String price;

    public SkuInfo(String price) {
        this.price = price;
    }
}
