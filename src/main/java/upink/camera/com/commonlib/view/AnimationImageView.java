/*
 * startFocus centres the ring on a touch point, shows it fully opaque at 1.5 times its size and
 * shrinks it to normal in 300 ms. finishFocus waits 400 ms, fades it out over 300 ms and then
 * hides it. The focusing flag, set by startFocus and cleared by finishFocus, decides whether the
 * end of the fade may hide the view.
 */
package upink.camera.com.commonlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * The focus ring of the camera. startFocus moves it to the tap (the event's coordinates are
 * taken in the parent, which the preview shares) and shrinks it in; finishFocus fades it out.
 * Without an image it draws a plain ring. It starts hidden.
 */
public class AnimationImageView extends ImageView {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean focusing;

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // The ring shows only from a tap until the focus ends.
        setVisibility(View.INVISIBLE);
    }

    public void startFocus(MotionEvent event) {
        focusing = true;
        animate().cancel();
        // Centres the view on the touch: for an 80-pixel-wide view and a tap at x 200, x becomes
        // 160.
        setX(event.getX() - getWidth() / 2f);
        setY(event.getY() - getHeight() / 2f);
        setAlpha(1f);
        setScaleX(1.5f);
        setScaleY(1.5f);
        setVisibility(View.VISIBLE);
        animate().scaleX(1f).scaleY(1f).setStartDelay(0).setDuration(300).start();
    }

    public void finishFocus() {
        focusing = false;
        animate().cancel();
        animate().alpha(0f).setStartDelay(400).setDuration(300).withEndAction(() -> {
            // Hides only if startFocus has not run since, so a new tap keeps the ring shown.
            if (!focusing) setVisibility(View.INVISIBLE);
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            // Inset by the stroke width so the whole stroke stays inside the view: 60 pixels wide
            // at density 2 gives a 4-pixel stroke and r = 30 - 4 = 26.
            float r = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth();
            if (r > 0) canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, ringPaint);
        }
    }
}
