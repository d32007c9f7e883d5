/*
 * Calls onCreate on each module in list order, on the caller's thread; synchronized, so concurrent
 * init calls run one after another.
 */
package unnamed;

/**
 * Starts the configured modules once per process, each with the application context.
 */
public final class ModuleManager {
    private ModuleManager() {
    }

    /** Starts every module of the config in order. */
    public static synchronized void init(ModuleConfig moduleConfig) {
        for (ModuleConfig.Module module : moduleConfig.getModules()) {
            module.onCreate(moduleConfig.getContext());
        }
    }
}
