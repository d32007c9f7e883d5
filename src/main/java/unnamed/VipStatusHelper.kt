package unnamed

import android.content.Context

/**
 * Whether the user is VIP.
 */
class VipStatusHelper {
    companion object {
        /** VIP is the bought all-unlock item; [countAllUnlock] is the callers' form and changes nothing. */
        fun isVip(context: Context, countAllUnlock: Boolean): Boolean = FilterLockUtil.isAllUnlocked(context)
    }
}
