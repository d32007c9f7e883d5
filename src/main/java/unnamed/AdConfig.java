/*
 * A plain holder whose public fields are set by whoever builds the config. getInstance goes
 * through AdConfigManager, so every caller reads and changes the same object.
 */
package unnamed;

import java.util.List;

/**
 * Ad settings: the waterfall items with their total weight, the ad ids that override AdIds'
 * package table when non-empty, and the reward-ad usage limit. getInstance() is the config
 * AdConfigManager holds (an empty one until a config is stored).
 */
public class AdConfig {
    public String bannerVzId;
    public String interstitialVzId;
    public String nativeVzId;
    public String adMobBannerUnitId;
    public String adMobInterstitialUnitId;
    public String adMobRewardUnitId;
    public String rewardedUnitId;
    public String facebookBannerId;
    public String facebookInterstitialId;
    public String facebookNativeBannerId;
    public String facebookRewardedId;
    public String facebookVideoId;

    /** When set, a user past rewardLimit reward-ad requests unlocks an item without an ad. */
    public boolean rewardLimitEnabled = false;
    /**
     * Read only while rewardLimitEnabled is true; 3 applies when no config sets another limit.
     */
    public int rewardLimit = 3;

    private int totalWeight;
    private List<AdConfigItem> items;

    /**
     * Stores a new empty config on first use, so this never returns null. Later calls return that
     * same object until setConfig replaces it.
     */
    public static AdConfig getInstance() {
        if (AdConfigManager.getInstance().getConfig() == null) {
            AdConfigManager.getInstance().setConfig(new AdConfig());
        }
        return AdConfigManager.getInstance().getConfig();
    }

    public void setTotalWeight(int totalWeight) {
        this.totalWeight = totalWeight;
    }

    /**
     * Null until setItems runs.
     */
    public List<AdConfigItem> getItems() {
        return items;
    }

    public void setItems(List<AdConfigItem> items) {
        this.items = items;
    }
}
