/*
 * Pauses only the shared banner, and only when one exists.
 */
package unnamed;

/**
 * Pauses the running ad views when a screen pauses.
 */
public class AdPauseHelper {
    public static void pause() {
        AdBannerManager.getInstance().pause();
    }
}
