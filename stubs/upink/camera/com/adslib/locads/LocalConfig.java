// Stand-in for the maker's local (cross-promotion) ad config. There is no network, so
// downloadConfig finds no config and the card's ad views are hidden.
package upink.camera.com.adslib.locads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class LocalConfig {
    private static LocalConfig instance;

    public static LocalConfig instance() {
        if (instance == null) {
            instance = new LocalConfig();
        }
        return instance;
    }

    public void downloadConfig(Context context) {
    }

    public void handleConfigViewForCardView(Context context, ImageView iconView, ImageView imageView, TextView textView) {
        for (View view : new View[]{iconView, imageView, textView}) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
