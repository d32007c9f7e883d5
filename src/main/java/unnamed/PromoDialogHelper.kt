/*
 * Keeps at most one dialog: show closes any earlier one before building the next, and ignores a
 * null or finishing activity. The buy button opens the unlock offer only on an AppBaseActivity;
 * elsewhere it just closes the dialog.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import com.nature.cam.edit.R
import com.pelbezo.kunicam.activity.AppBaseActivity

/**
 * The pro offer: a dialog whose button leads to the screen's unlock-all purchase offer. One
 * dialog at a time.
 */
object PromoDialogHelper {
    private var dialog: AlertDialog? = null

    fun show(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        dismiss()
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.ads_promo_title)
            .setMessage(R.string.ads_promo_message)
            .setPositiveButton(R.string.ads_promo_buy) { _, _ -> (activity as? AppBaseActivity)?.showUnlockAllDialog() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun dismiss() {
        dialog?.let { if (it.isShowing) it.dismiss() }
        // Cleared even when the dialog was already closed, so the helper stops holding it and its
        // activity.
        dialog = null
    }
}
