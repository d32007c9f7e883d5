/*
 * Builds a scrolling column of text views inside a focusable PopupWindow at construction, then
 * places it on show. The Builder only carries the context and the anchor; asAttachList makes the
 * list right away. show measures the list, caps its height to the room above the anchor and opens
 * it there; a tap on an entry closes the window before the listener hears of it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A list of text entries that opens above an anchor view (the date format picker of the
 * watermark panel). Made through {@link Builder}; picking an entry closes the list and reports it.
 */
public class PopupListBuilder {

    private final PopupWindow window;
    private final View anchor;
    private final LinearLayout list;

    PopupListBuilder(Builder builder, final String[] data, int[] iconIds, final OnItemChosenListener listener) {
        Context context = builder.context;
        this.anchor = builder.anchorView;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // Each row gets 16dp side padding and is at least 40dp tall, even with one line of text.
        int padH = DensityUtil.dpToPx(context, 16);
        int itemHeight = DensityUtil.dpToPx(context, 40);
        for (int i = 0; i < data.length; i++) {
            // A final copy of i for the click listener, which reads the entry's text from data at
            // tap time.
            final int index = i;
            TextView item = new TextView(context);
            item.setText(data[i]);
            item.setTextColor(Color.parseColor("#222222"));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setMinHeight(itemHeight);
            item.setPadding(padH, 0, padH, 0);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing first lets the listener open another popup without this one still on
                    // screen.
                    dismiss();
                    if (listener != null) {
                        listener.onItemChosen(index, data[index]);
                    }
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scroller = new ScrollView(context);
        scroller.addView(list);
        // The last argument makes the window focusable; with outside touches allowed and a
        // background set, a tap outside it closes it.
        window = new PopupWindow(scroller, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
    }

    /** Opens the list above the anchor, shortened to fit the screen. */
    public PopupListBuilder show() {
        if (anchor == null) {
            return this;
        }
        Context context = anchor.getContext();
        int screenW = context.getResources().getDisplayMetrics().widthPixels;
        // Width is bounded by the screen and height left free, so the measured height is the
        // list's full natural height.
        list.measure(View.MeasureSpec.makeMeasureSpec(screenW, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = Math.max(list.getMeasuredWidth(), anchor.getWidth());
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        // Height is capped to the space above the anchor: a 400px list over an anchor at y 300
        // gets 300px and opens at y 0, scrolling; at y 600 it keeps 400px and opens at y 200.
        int height = Math.min(list.getMeasuredHeight(), Math.max(loc[1], 0));
        int x = loc[0];
        int y = loc[1] - height;
        // No room above the anchor, or an empty list, gives 0; the window then wraps its content,
        // and y, computed already, is clamped to 0.
        if (height <= 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        window.setWidth(width);
        window.setHeight(height);
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(x, 0), Math.max(y, 0));
        return this;
    }

    public void dismiss() {
        if (window.isShowing()) {
            window.dismiss();
        }
    }

    public static class Builder {
        final Context context;
        View anchorView;

        public Builder(Context context) {
            this.context = context;
        }

        /** Lists are drawn flat, without a shadow. */
        public Builder setShowShadow(boolean showShadow) {
            return this;
        }

        /** Lists always open above their anchor. */
        public Builder setPosition(PopupPosition position) {
            return this;
        }

        public Builder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        /** A list of data; the watermark panel gives no icons (iconIds is empty). */
        public PopupListBuilder asAttachList(String[] data, int[] iconIds, OnItemChosenListener listener) {
            return new PopupListBuilder(this, data, iconIds, listener);
        }
    }
}
