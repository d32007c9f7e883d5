/*
 * Exposes VIP status as a companion function, so it can be called without an instance. The result
 * comes entirely from FilterLockUtil.isVip for the given context.
 */
package unnamed

import android.content.Context

/**
 * Whether the user is VIP.
 */
class VipStatusHelper {
    companion object {
        /**
         * [countPurchase] asks for the all-unlock purchase to count; it is the only VIP status
         * here, so the answer is the same either way.
         */
        @Suppress("UNUSED_PARAMETER")
        fun isVip(context: Context, countPurchase: Boolean): Boolean = FilterLockUtil.isVip(context)
    }
}
