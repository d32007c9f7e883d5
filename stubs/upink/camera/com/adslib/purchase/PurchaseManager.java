// Stand-in for the maker's billing service. It answers unpaid: nothing is owned and a purchase
// flow ends without payment.
package upink.camera.com.adslib.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class PurchaseManager {
    public interface Callback {
        void onPurchaseFinished(String sku, boolean purchased);
    }

    public static final String PRICE = "$2.99";
    private static PurchaseManager instance;

    public static PurchaseManager getInstance() {
        if (instance == null) {
            instance = new PurchaseManager();
        }
        return instance;
    }

    public boolean isPurchased(String sku) {
        return false;
    }

    public String getPrice(String sku) {
        return PRICE;
    }

    /** The stand-in has no payment screen: the flow ends at once with the item's current state. */
    public void purchase(Activity activity, String sku, Callback callback) {
        boolean purchased = isPurchased(sku);
        new Handler(Looper.getMainLooper()).post(() -> callback.onPurchaseFinished(sku, purchased));
    }

    /** No purchase screen is ever started, so no activity result belongs to billing. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
