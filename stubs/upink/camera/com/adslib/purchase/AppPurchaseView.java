// Stand-in for the maker's purchase view: shows the lock text it is given, hides itself, and
// forwards activity results to the billing stand-in. It starts hidden.
package upink.camera.com.adslib.purchase;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AppPurchaseView extends FrameLayout {
    public final TextView lockTextView;

    public AppPurchaseView(Context context) {
        this(context, null);
    }

    public AppPurchaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lockTextView = new TextView(context);
        addView(lockTextView);
        setVisibility(GONE);
    }

    public void showLockInfo(String text) {
        lockTextView.setText(text);
        setVisibility(VISIBLE);
    }

    public void hideLockInfo() {
        setVisibility(GONE);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        PurchaseManager.getInstance().handleActivityResult(requestCode, resultCode, data);
    }
}
