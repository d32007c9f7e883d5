/*
 * Only forwards the context to LinearSmoothScroller; all scrolling behaviour is inherited.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * The smooth scroller that the app's layout managers tune.
 */
public class BaseSmoothScroller extends LinearSmoothScroller {

    public BaseSmoothScroller(Context context) {
        super(context);
    }
}
