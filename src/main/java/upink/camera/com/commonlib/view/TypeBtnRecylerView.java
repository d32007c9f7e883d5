/*
 * Stacks a rounded, translucent button over a RecyclerView in a vertical layout and hands both out
 * through getters. The button's first text may come from the layout attributes. The view sets no
 * adapter, layout manager or click listener itself, so callers wire the list and the button's
 * behaviour through getRecyclerView and getTypeButton.
 */
package upink.camera.com.commonlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nature.cam.edit.R;

/**
 * A filter list with a type button: the button (showing the current blend type, tapped to
 * cycle it) sits above a horizontal RecyclerView. android:text sets the button's first text.
 */
public class TypeBtnRecylerView extends LinearLayout {

    private final TextView typeButton;
    private final RecyclerView recyclerView;

    public TypeBtnRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;

        typeButton = new TextView(context);
        typeButton.setClickable(true);
        typeButton.setAllCaps(true);
        typeButton.setGravity(Gravity.CENTER);
        typeButton.setTextColor(Color.WHITE);
        typeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // 12 dp at the sides and 4 dp at top and bottom: at density 2 that is 24 and 8 pixels.
        int padH = Math.round(12 * density), padV = Math.round(4 * density);
        typeButton.setPadding(padH, padV, padH, padV);
        // A translucent black fill with 12 dp corners; together with the padding, this gives the
        // button its pill shape.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#66000000"));
        bg.setCornerRadius(12 * density);
        typeButton.setBackground(bg);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        buttonParams.bottomMargin = Math.round(4 * density);
        addView(typeButton, buttonParams);

        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // Height 0 with weight 1 gives the list all the height left once the button is laid out.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TypeBtnRecylerView);
            CharSequence text = a.getText(R.styleable.TypeBtnRecylerView_android_text);
            // Without the attribute the button starts with no text.
            if (text != null) typeButton.setText(text);
            a.recycle();
        }
    }

    public TextView getTypeButton() {
        return typeButton;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
