/*
 * A lazily created singleton holding one settable config; AdConfig.getInstance fills it with an
 * empty config the first time it is read.
 */
package unnamed;

/**
 * Holds the stored ad config (AdConfig.getInstance()). No config is downloaded, so until one with
 * items is set AdManager falls back to its built-in list.
 */
public class AdConfigManager {
    private static AdConfigManager instance;
    private AdConfig config;

    public static AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    /**
     * Null until setConfig runs or AdConfig.getInstance stores one.
     */
    public AdConfig getConfig() {
        return config;
    }

    public void setConfig(AdConfig config) {
        this.config = config;
    }
}
