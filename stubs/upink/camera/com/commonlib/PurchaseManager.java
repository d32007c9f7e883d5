// Stands in for the app-wide Play billing connection that the maker's common library holds
// (the billing service itself is outside code no registry serves). Billing answers unpaid:
// nothing is bought through it, a purchase flow always reports "not purchased", and only a
// test's own call to setPurchased may change the state.
package upink.camera.com.commonlib;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PurchaseManager {

    /** Result of a purchase flow for one product id. */
    public interface PurchaseListener {
        void onPurchaseResult(String sku, boolean purchased);
    }

    private final Context context;
    private final Set<String> purchased = new HashSet<>();
    private final Map<String, String> prices = new HashMap<>();

    public PurchaseManager(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public synchronized boolean isPurchased(String sku) {
        return purchased.contains(sku);
    }

    /** Test hook: the only way the state changes. */
    public synchronized void setPurchased(String sku, boolean isPurchased) {
        if (isPurchased) purchased.add(sku); else purchased.remove(sku);
    }

    /** Price text of a product, or null while the store has given no details. */
    public synchronized String getPrice(String sku) {
        return prices.get(sku);
    }

    /** Test hook for the details a store would return. */
    public synchronized void setPrice(String sku, String price) {
        prices.put(sku, price);
    }

    /** Runs the purchase flow: the stand-in reports the current state, so it answers unpaid. */
    public void purchase(Activity activity, String sku, PurchaseListener listener) {
        boolean result = isPurchased(sku);
        if (listener != null) listener.onPurchaseResult(sku, result);
    }
}
