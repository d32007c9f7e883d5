/*
 * Wraps a PurchaseManager and hands out one InventoryManager, built over it on the first request
 * and returned again on every later call.
 */
package unnamed;

import upink.camera.com.adslib.purchase.PurchaseManager;

/**
 * The app's billing client over the billing service (the app's purchase manager): it gives the
 * inventory that the store is queried through.
 */
public class PurchaseClient {
    private final PurchaseManager service;
    private InventoryManager inventory;

    PurchaseClient(PurchaseManager service) {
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
}
