// Stand-in for the maker's native ad view: an empty view; no network, every load is reported as
// not filled, posted on the main looper, to the listener set when the report runs.
package upink.camera.com.adslib.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import unnamed.NativeAdListener;

public class NativeAdView extends FrameLayout {
    private NativeAdListener listener;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onViewAdFailedToLoad("no fill", this);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
