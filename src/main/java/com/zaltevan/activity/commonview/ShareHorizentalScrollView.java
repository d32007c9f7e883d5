/*
 * A horizontally scrolling row of share buttons, built entirely in code from the TARGETS table.
 * The constructor adds one inner horizontal LinearLayout, because a HorizontalScrollView holds a
 * single child, and then one item per table row. Each item's click passes its tag to the listener
 * that setmCallback set last, and nothing happens while no listener is set.
 */
package com.zaltevan.activity.commonview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nature.cam.edit.R;

/**
 * The strip of share targets on the share screen. Each target is a round icon over its name;
 * a tap reports the target's tag ("sync_instagram", "sync_facebook", ..., "sync_more") to the
 * OnShareItemClickListener.
 */
public class ShareHorizentalScrollView extends HorizontalScrollView {

    public interface OnShareItemClickListener {
        void onShareItemClick(String tag, Object tagdata);
    }

    /** Tag, name and icon colour of each target, in the order shown. */
    private static final Object[][] TARGETS = {
            {"sync_instagram", R.string.common_share_instagram, "#C13584"},
            {"sync_facebook", R.string.common_share_facebook, "#1877F2"},
            {"sync_messenger", R.string.common_share_messenger, "#0084FF"},
            {"sync_whatsapp", R.string.common_share_whatsapp, "#25D366"},
            {"sync_twitter", R.string.common_share_twitter, "#1DA1F2"},
            {"sync_tumblr", R.string.common_share_tumblr, "#36465D"},
            {"sync_more", R.string.common_share_more, "#757575"},
    };

    private final LinearLayout container;
    private OnShareItemClickListener mCallback;

    public ShareHorizentalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        for (Object[] target : TARGETS) {
            addTarget(context, (String) target[0], (Integer) target[1], Color.parseColor((String) target[2]));
        }
    }

    public void setmCallback(OnShareItemClickListener callback) {
        this.mCallback = callback;
    }

    private void addTarget(Context context, final String tag, int nameRes, int color) {
        float density = getResources().getDisplayMetrics().density;
        String name = context.getString(nameRes);

        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        // The tag is also stored on the view, so findViewWithTag can find the item again.
        item.setTag(tag);
        item.setContentDescription(name);
        item.setClickable(true);
        // 8 dp of padding: at a density of 2.5, Math.round(20.0) gives 20 pixels.
        int pad = Math.round(8 * density);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(v -> {
            // The second argument is always null here.
            if (mCallback != null) mCallback.onShareItemClick(tag, null);
        });

        TextView icon = new TextView(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        icon.setBackground(circle);
        icon.setGravity(Gravity.CENTER);
        icon.setTextColor(Color.WHITE);
        icon.setTypeface(Typeface.DEFAULT_BOLD);
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The icon shows the first character of the translated name, so every name string must be
        // non-empty.
        icon.setText(name.substring(0, 1));
        // 44 dp square, so at a density of 3.0 the oval is 132 pixels across.
        int size = Math.round(44 * density);
        item.addView(icon, new LinearLayout.LayoutParams(size, size));

        TextView label = new TextView(context);
        label.setText(name);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        label.setTextColor(Color.parseColor("#616161"));
        label.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = Math.round(4 * density);
        item.addView(label, lp);

        // Items wrap their content, so the row is as wide as its items together and scrolls once
        // it is wider than the view.
        container.addView(item, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
