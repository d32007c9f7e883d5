/*
 * Writes directly to the view's offset and scale fields and then calls updateImage to redraw. It
 * remembers the last single-finger point for drags and the last two-finger spacing for pinches.
 * Pointer down and up events reset these values, so moving between one and two fingers does not
 * make the photo jump.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.lorsatec.shareinstagram.HandleBmpView;

/**
 * Moves the photo of a HandleBmpView with one finger and scales it around the fingers' midpoint with two.
 */
public class HandleTouchListener implements View.OnTouchListener {
    private final PointF last = new PointF();
    private float lastSpacing;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The cast means this listener works only on a HandleBmpView.
        HandleBmpView view = (HandleBmpView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Spacing is taken when the second finger lands, so the first pinch move scales
                // relative to that distance.
                lastSpacing = spacing(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger that stays goes on dragging from where it is
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(stays), event.getY(stays));
                // Zero spacing makes the next pinch move only record the spacing, skipping one
                // scale step.
                lastSpacing = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float spacing = spacing(event);
                    if (lastSpacing > 0) {
                        float factor = spacing / lastSpacing;
                        float midX = (event.getX(0) + event.getX(1)) / 2;
                        float midY = (event.getY(0) + event.getY(1)) / 2;
                        // Scaling about the midpoint keeps the point under the fingers fixed. With
                        // offset 100, midpoint 300 and factor 2, the new offset is 300 - (300 -
                        // 100) * 2 = -100.
                        view.offset.x = midX - (midX - view.offset.x) * factor;
                        view.offset.y = midY - (midY - view.offset.y) * factor;
                        view.scale *= factor;
                    }
                    lastSpacing = spacing;
                } else {
                    view.offset.x += event.getX() - last.x;
                    view.offset.y += event.getY() - last.y;
                    last.set(event.getX(), event.getY());
                }
                view.updateImage();
                break;
            default:
                break;
        }
        // Returning true keeps the later events of the gesture coming to this listener.
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
