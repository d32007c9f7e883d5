/*
 * Static one-line pass-throughs to the reward, promo and VIP helpers, plus the view move
 * AdBannerManager uses for its banner.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small ad and VIP helpers shared by the screens and the ad wrappers.
 */
public class AdHelper {
    /** How many times the user asked to unlock items with a video. */
    public static int getUnlockCount(Context context) {
        return RewardAdHelper.shared.getUsageCount(context);
    }

    /** The VIP page is the pro offer. */
    public static void showVipPage(Activity activity) {
        PromoDialogHelper.INSTANCE.show(activity);
    }

    public static boolean isVip(Context context) {
        return VipStatusHelper.Companion.isVip(context, true);
    }

    /** Moves an ad view into the container, in place of whatever it held. */
    public static void attach(View adView, ViewGroup container) {
        // A view can have only one parent and addView throws otherwise, so the view is taken out
        // of its old parent first.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // The container is cleared even when it already held this view; since the view was removed
        // above, it ends up in the container exactly once.
        container.removeAllViews();
        container.addView(adView);
    }
}
