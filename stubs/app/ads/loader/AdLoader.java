// Stand-in for the maker's ad loader, which starts the ad SDKs when the application is created.
// The stand-in SDKs need no start-up, so it does nothing.
package app.ads.loader;

import android.content.Context;

public class AdLoader {
    public static void start(Context context) {
    }
}
