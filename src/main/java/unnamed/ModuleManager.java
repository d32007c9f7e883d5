package unnamed;

/**
 * Starts the configured modules once per process, each with the application context.
 */
public final class ModuleManager {
    private static ModuleConfig config;

    private ModuleManager() {
    }

    /** Starts every module of the config in order. A second call replaces the config and starts its modules. */
    public static synchronized void init(ModuleConfig moduleConfig) {
        config = moduleConfig;
        for (ModuleConfig.Module module : moduleConfig.getModules()) {
            module.onCreate(moduleConfig.getContext());
        }
    }

    public static ModuleConfig getConfig() {
        return config;
    }
}
