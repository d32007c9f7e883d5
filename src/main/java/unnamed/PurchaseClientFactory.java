/*
 * create builds a new PurchaseClient over the given purchase manager on every call.
 */
package unnamed;

import android.content.Context;

import upink.camera.com.adslib.purchase.PurchaseManager;

/**
 * Makes billing clients over the app's purchase manager.
 */
public class PurchaseClientFactory {
    public static PurchaseClient create(Context context, PurchaseManager purchaseManager) {
        return new PurchaseClient(purchaseManager);
    }
}
