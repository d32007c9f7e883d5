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
 * A list of text entries that opens beside an anchor view (the date format picker of the
 * watermark panel). Made through {@link Builder}; picking an entry closes the list and reports it.
 */
public class PopupListBuilder {

    private final PopupWindow window;
    private final View anchor;
    private final PopupPosition position;
    private final LinearLayout list;
    private final ScrollView scroller;

    PopupListBuilder(Builder builder, final String[] data, int[] iconIds, final OnItemChosenListener listener) {
        Context context = builder.context;
        this.anchor = builder.anchorView;
        this.position = builder.position;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int padH = dp(context, 16);
        int itemHeight = dp(context, 40);
        for (int i = 0; i < data.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(data[i]);
            item.setTextColor(Color.parseColor("#222222"));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setMinHeight(itemHeight);
            item.setPadding(padH, 0, padH, 0);
            if (iconIds != null && i < iconIds.length && iconIds[i] != 0) {
                item.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                item.setCompoundDrawablePadding(padH / 2);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onItemChosen(index, data[index]);
                    }
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        scroller = new ScrollView(context);
        scroller.addView(list);
        window = new PopupWindow(scroller, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
        if (builder.showShadow) {
            window.setElevation(dp(context, 8));
        }
    }

    /** Opens the list on the builder's side of the anchor, shortened to fit the screen. */
    public PopupListBuilder show() {
        if (anchor == null) {
            return this;
        }
        Context context = anchor.getContext();
        int screenW = context.getResources().getDisplayMetrics().widthPixels;
        int screenH = context.getResources().getDisplayMetrics().heightPixels;
        list.measure(View.MeasureSpec.makeMeasureSpec(screenW, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = Math.max(list.getMeasuredWidth(), anchor.getWidth());
        int height = list.getMeasuredHeight();
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int x = loc[0];
        int y = loc[1];
        switch (position) {
            case Top:
                height = Math.min(height, Math.max(loc[1], 0));
                y = loc[1] - height;
                break;
            case Left:
                x = loc[0] - width;
                height = Math.min(height, screenH - loc[1]);
                break;
            case Right:
                x = loc[0] + anchor.getWidth();
                height = Math.min(height, screenH - loc[1]);
                break;
            case Bottom:
            default:
                y = loc[1] + anchor.getHeight();
                height = Math.min(height, screenH - y);
                break;
        }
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

    private static int dp(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        final Context context;
        boolean showShadow = true;
        PopupPosition position = PopupPosition.Bottom;
        View anchorView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShowShadow(boolean showShadow) {
            this.showShadow = showShadow;
            return this;
        }

        public Builder setPosition(PopupPosition position) {
            this.position = position;
            return this;
        }

        public Builder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        /** A list of data, with iconIds[i] (a drawable id, 0 for none) before entry i where given. */
        public PopupListBuilder asAttachList(String[] data, int[] iconIds, OnItemChosenListener listener) {
            return new PopupListBuilder(this, data, iconIds, listener);
        }
    }
}
