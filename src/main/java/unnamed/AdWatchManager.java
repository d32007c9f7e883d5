/*
 * A lazily created singleton. showUnlockDialog asks the user first and calls showAd from its
 * positive button. showAd stores the item's lock key on RewardVideoAdManager before asking
 * RewardAdHelper to show a video.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.nature.cam.edit.R;

/**
 * Unlocking an item by watching a rewarded video: the offer dialog, and the video itself. When no
 * video is ready the user is told so (and one is requested).
 */
public class AdWatchManager {
    private static AdWatchManager instance;

    public static AdWatchManager getInstance() {
        if (instance == null) {
            instance = new AdWatchManager();
        }
        return instance;
    }

    public void showUnlockDialog(Activity activity, FilterItemData item) {
        // No dialog is shown over a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.ads_unlock_with_video)
                .setPositiveButton(R.string.ads_watch_video, (dialog, which) -> showAd(activity, item))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void showAd(Activity activity, FilterItemData item) {
        // The key is stored even when no video ends up shown; a null item clears it.
        RewardVideoAdManager.getInstance().rewardKey = item == null ? null : item.getLockKey();
        // A null activity skips both the show and the toast.
        if (activity != null && !RewardAdHelper.shared.showRewardAd(activity)) {
            Toast.makeText(activity, R.string.ads_no_video, Toast.LENGTH_SHORT).show();
        }
    }
}
