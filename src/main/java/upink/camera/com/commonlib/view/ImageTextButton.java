package upink.camera.com.commonlib.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nature.cam.edit.R;

/**
 * A tab button: an icon above a label. Icon and label take the text colour of the current
 * state, so a selected button shows in the selected colour. Layout attributes: android:src,
 * android:text, android:textColor (a colour or a selector with state_selected).
 */
public class ImageTextButton extends LinearLayout {

    private static final int NORMAL_COLOR = Color.parseColor("#9E9E9E");
    private static final int SELECTED_COLOR = Color.parseColor("#FF8A00");

    private final ImageView imageView;
    private final TextView textView;

    public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        imageView = new ImageView(context);
        // 24 dp in pixels: at density 3 the icon is 72 by 72.
        int icon = Math.round(24 * getResources().getDisplayMetrics().density);
        addView(imageView, new LayoutParams(icon, icon));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The selected state set comes first because a ColorStateList takes the first entry that
        // matches; the empty set matches every state and serves as the fallback.
        ColorStateList colors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{SELECTED_COLOR, NORMAL_COLOR});
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageTextButton);
            Drawable src = a.getDrawable(R.styleable.ImageTextButton_android_src);
            if (src != null) imageView.setImageDrawable(src);
            CharSequence text = a.getText(R.styleable.ImageTextButton_android_text);
            if (text != null) textView.setText(text);
            ColorStateList custom = a.getColorStateList(R.styleable.ImageTextButton_android_textColor);
            // A colour attribute replaces the default list wholly, so the selected colour must
            // then come from that attribute as well.
            if (custom != null) colors = custom;
            a.recycle();
        }
        setColors(colors);
    }

    public TextView getTextView() {
        return textView;
    }

    /** The colours of icon and label by state (state_selected picks the selected one). */
    public void setColors(ColorStateList colors) {
        textView.setTextColor(colors);
        // With the default tint mode, the icon keeps its shape but takes the state colour.
        imageView.setImageTintList(colors);
    }
}
