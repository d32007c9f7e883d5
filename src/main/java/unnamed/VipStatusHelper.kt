package unnamed

import android.content.Context

/**
 * Whether the user is VIP.
 */
class VipStatusHelper {
    companion object {
        /** With [countAllUnlock], a user who bought the all-unlock item counts as VIP too. */
        fun isVip(context: Context, countAllUnlock: Boolean): Boolean =
            FilterLockUtil.isVip(context) || (countAllUnlock && FilterLockUtil.isAllUnlocked(context))
    }
}
