package unnamed;

/**
 * Store details of one item: its id, type ("inapp" or "subs") and price text.
 */
public class SkuInfo {
    public final String sku;
    public final String type;
    public final String price;

    public SkuInfo(String sku, String type, String price) {
        this.sku = sku;
        this.type = type;
        this.price = price;
    }
}
