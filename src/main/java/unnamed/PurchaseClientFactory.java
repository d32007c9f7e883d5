package unnamed;

import android.content.Context;

import upink.camera.com.adslib.purchase.PurchaseManager;

/**
 * Makes billing clients. The app's purchase manager is the billing service when it is one;
 * otherwise the default service is used.
 */
public class PurchaseClientFactory {
    public static PurchaseClient create(Context context, Object purchaseManager) {
        PurchaseManager service = purchaseManager instanceof PurchaseManager
                ? (PurchaseManager) purchaseManager : PurchaseManager.getInstance();
        return new PurchaseClient(context, service);
    }
}
