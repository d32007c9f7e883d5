package unnamed;

import android.app.Activity;
import android.content.Context;

import upink.camera.com.adslib.purchase.PurchaseManager;

/**
 * The app's billing client over the billing service: the inventory query and the purchase flow.
 * A purchased "alllock" unlocks everything.
 */
public class PurchaseClient {
    public static final String ALL_LOCK = "alllock";

    public interface PurchaseListener {
        void onPurchaseFinished(String sku, boolean purchased);
    }

    private final Context context;
    private final PurchaseManager service;
    private InventoryManager inventory;

    PurchaseClient(Context context, PurchaseManager service) {
        this.context = context.getApplicationContext();
        this.service = service;
    }

    /** Nothing to do: the billing service is in-process and always reachable. */
    public void connect() {
    }

    public InventoryManager getInventoryManager() {
        if (inventory == null) {
            inventory = new InventoryManager(service);
        }
        return inventory;
    }

    public void launchPurchase(Activity activity, String sku, PurchaseListener listener) {
        service.purchase(activity, sku, (item, purchased) -> {
            if (purchased && ALL_LOCK.equals(item)) {
                FilterLockUtil.setAllUnlocked(context, true);
            }
            if (listener != null) {
                listener.onPurchaseFinished(item, purchased);
            }
        });
    }
}
