/*
 * Counts reward-ad requests in preferences and forwards each request to the rewarded-video
 * manager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Reward-ad requests for locked items, counted in the preferences (AdConfig's reward limit is
 * checked against this count).
 */
public class RewardAdHelper {
    public static final RewardAdHelper shared = new RewardAdHelper();
    private static final String USAGE_KEY = "reward_ad_usage_count";

    public int getUsageCount(Context context) {
        // Stored as a long, read with 0 as the default, and narrowed to int.
        return (int) PrefsStore.get(context, USAGE_KEY, 0L);
    }

    public void resetUsage(Context context) {
        PrefsStore.put(context, USAGE_KEY, 0L);
    }

    /** Counts the request; true when a rewarded video was shown. */
    public boolean showRewardAd(Activity activity) {
        // The request is counted before showing, so one that only starts a load still raises the
        // count; for example, 2 becomes 3.
        PrefsStore.put(activity, USAGE_KEY, getUsageCount(activity) + 1);
        return RewardVideoAdManager.getInstance().show(activity);
    }
}
