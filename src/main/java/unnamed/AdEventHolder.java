/*
 * A lazily created singleton with one public field that holds the latest event.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the last Unity ad event, so a subscriber that registers later can replay it. clear()
 * puts an event of no ad type in its place, which replays as nothing.
 */
public class AdEventHolder {
    private static AdEventHolder instance;
    public AdEvent event = new AdEvent(null, null);

    public static AdEventHolder getInstance() {
        if (instance == null) {
            instance = new AdEventHolder();
        }
        return instance;
    }

    /** Keeps the event and posts it to the registered subscribers. */
    public void post(AdEvent adEvent) {
        // Stored before the post, so the kept event is already this one when delivery starts.
        event = adEvent;
        EventBus.getDefault().post(adEvent);
    }

    public void clear() {
        // Both fields are null rather than the event itself, so a reader can check adType without
        // first checking event.
        event = new AdEvent(null, null);
    }
}
