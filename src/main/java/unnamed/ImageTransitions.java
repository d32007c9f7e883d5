/*
 * Immutable and created only through defaultTransition; BitmapRequest.into calls show when a
 * transition was applied.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

/** How ImageLoader puts a loaded picture on its target: a cross-fade from what it showed. */
public final class ImageTransitions {

    final int durationMs;

    private ImageTransitions(int durationMs) {
        this.durationMs = durationMs;
    }

    /** A 300 ms cross-fade. */
    public static ImageTransitions defaultTransition() {
        return new ImageTransitions(300);
    }

    void show(ImageView target, Drawable loaded) {
        Drawable previous = target.getDrawable();
        // When the target was empty, a transparent first layer makes the first picture fade in
        // from nothing.
        if (previous == null) {
            previous = new ColorDrawable(Color.TRANSPARENT);
        }
        TransitionDrawable fade = new TransitionDrawable(new Drawable[]{previous, loaded});
        // Cross-fade also fades the old layer out, so transparent parts of the new picture do not
        // show the old one.
        fade.setCrossFadeEnabled(true);
        target.setImageDrawable(fade);
        fade.startTransition(durationMs);
    }
}
