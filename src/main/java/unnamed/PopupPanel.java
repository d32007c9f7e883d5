package unnamed;

import android.view.View;

/**
 * A panel laid over a screen that back closes before it leaves the screen. Showing it makes its
 * view visible; hiding it makes the view gone.
 */
public class PopupPanel {

    private final View panel;

    public PopupPanel(View panel) {
        this.panel = panel;
    }

    public boolean isShowing() {
        return panel.getVisibility() == View.VISIBLE;
    }

    public void setShowing(boolean showing) {
        panel.setVisibility(showing ? View.VISIBLE : View.GONE);
    }
}
