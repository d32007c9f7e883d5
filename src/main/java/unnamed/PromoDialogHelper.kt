package unnamed

import android.app.Activity
import android.app.AlertDialog
import com.nature.cam.edit.R
import upink.camera.com.adslib.purchase.PurchaseManager

/**
 * The pro offer: a dialog that offers the all-unlock purchase. One dialog at a time.
 */
object PromoDialogHelper {
    private var dialog: AlertDialog? = null

    fun show(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        dismiss()
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.ads_promo_title)
            .setMessage(R.string.ads_promo_message)
            .setPositiveButton(R.string.ads_promo_buy) { _, _ ->
                PurchaseClientFactory.create(activity, PurchaseManager.getInstance())
                    .launchPurchase(activity, PurchaseClient.ALL_LOCK, null)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun dismiss() {
        dialog?.let { if (it.isShowing) it.dismiss() }
        dialog = null
    }
}
