/*
 * Keeps the unlock-limit settings in one shared instance whose public fields are read and set
 * directly, with no locking around them.
 */
package unnamed;

/**
 * The app's unlock limits: when unlockLimitEnabled, a user who has unlocked more than
 * maxUnlockCount items by ads is sent to the VIP page.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public boolean unlockLimitEnabled = false;
    public int maxUnlockCount = 5;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }
}
