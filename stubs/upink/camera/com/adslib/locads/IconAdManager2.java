// Stand-in for the maker's icon ad slot. No icon ad is ever available, so its views are hidden.
package upink.camera.com.adslib.locads;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class IconAdManager2 {
    private static IconAdManager2 instance;

    public static IconAdManager2 instance() {
        if (instance == null) {
            instance = new IconAdManager2();
        }
        return instance;
    }

    public void handleConfigViewForCardView(FrameLayout container, TextView textView) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }
}
