package unnamed;

/**
 * Holds the stored waterfall config. Nothing is stored until setConfig is called (no config is
 * downloaded), so AdManager falls back to its built-in list.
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

    public AdConfig getConfig() {
        return config;
    }

    public void setConfig(AdConfig config) {
        this.config = config;
    }
}
