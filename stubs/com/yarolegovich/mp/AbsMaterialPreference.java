// Replacement for the material preferences' base row (com.yarolegovich.mp.AbsMaterialPreference):
// a clickable row with an optional icon, a title and a summary, read from the layout's
// android:icon, android:title, android:summary, android:key and android:defaultValue. Its value
// lives in a StorageModule (the default SharedPreferences unless one is set), and it asks the user
// through a UserInputModule (a plain dialog).
package com.yarolegovich.mp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yarolegovich.mp.io.SharedPreferenceStorageModule;
import com.yarolegovich.mp.io.StandardUserInputModule;
import com.yarolegovich.mp.io.StorageModule;
import com.yarolegovich.mp.io.UserInputModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbsMaterialPreference<T> extends LinearLayout {

    /** The android: attributes the rows read, sorted as obtainStyledAttributes needs. */
    static final int[] ATTRS = sorted(android.R.attr.icon, android.R.attr.title, android.R.attr.summary,
            android.R.attr.key, android.R.attr.defaultValue, android.R.attr.entries, android.R.attr.entryValues);

    protected String key;
    protected String defaultValue;
    protected StorageModule storageModule;
    protected UserInputModule userInputModule;

    protected ImageView iconView;
    protected TextView titleView;
    protected TextView summaryView;
    protected LinearLayout textContainer;

    private final List<OnClickListener> clickListeners = new ArrayList<>();

    public AbsMaterialPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsMaterialPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AbsMaterialPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, defStyleRes);
        try {
            onCollectAttributes(a);
            createRow(a.getDrawable(index(android.R.attr.icon)),
                    a.getText(index(android.R.attr.title)), a.getText(index(android.R.attr.summary)));
        } finally {
            a.recycle();
        }
        onViewCreated();
        if (!isInEditMode()) {
            setUserInputModule(new StandardUserInputModule(context));
            setStorageModule(SharedPreferenceStorageModule.forContext(context));
        }
    }

    /** Reads the key and default value; subclasses read more. */
    protected void onCollectAttributes(TypedArray a) {
        key = a.getString(index(android.R.attr.key));
        defaultValue = a.getString(index(android.R.attr.defaultValue));
    }

    private void createRow(Drawable icon, CharSequence title, CharSequence summary) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setFocusable(true);
        setMinimumHeight(dp(56));
        int pad = dp(16);
        setPadding(pad, dp(8), pad, dp(8));
        TypedValue ripple = new TypedValue();
        if (getBackground() == null
                && getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)
                && ripple.resourceId != 0) {
            setBackgroundResource(ripple.resourceId);
        }

        iconView = new ImageView(getContext());
        iconView.setImageDrawable(icon);
        iconView.setVisibility(icon == null ? GONE : VISIBLE);
        LayoutParams iconParams = new LayoutParams(dp(24), dp(24));
        iconParams.setMarginEnd(pad);
        addView(iconView, iconParams);

        textContainer = new LinearLayout(getContext());
        textContainer.setOrientation(VERTICAL);
        titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.rgb(33, 33, 33));
        summaryView = new TextView(getContext());
        summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        summaryView.setTextColor(Color.rgb(117, 117, 117));
        textContainer.addView(titleView);
        textContainer.addView(summaryView);
        addView(textContainer, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        setTitle(title);
        setSummary(summary);
    }

    /** Called once the row's views exist. */
    public void onViewCreated() {
    }

    public abstract T getValue();

    public abstract void setValue(T value);

    public void setStorageModule(StorageModule storageModule) {
        this.storageModule = storageModule;
    }

    public void setUserInputModule(UserInputModule userInputModule) {
        this.userInputModule = userInputModule;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getSummary() {
        return summaryView.getText();
    }

    public void setSummary(CharSequence summary) {
        summaryView.setText(summary);
        summaryView.setVisibility(TextUtils.isEmpty(summary) ? GONE : VISIBLE);
    }

    /** Adds a listener to the row's clicks; every added listener hears each click. */
    public void addPreferenceClickListener(OnClickListener listener) {
        if (clickListeners.isEmpty()) {
            setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    for (OnClickListener l : new ArrayList<>(clickListeners)) {
                        l.onClick(v);
                    }
                }
            });
        }
        clickListeners.add(listener);
    }

    protected int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    static int index(int attr) {
        return Arrays.binarySearch(ATTRS, attr);
    }

    private static int[] sorted(int... attrs) {
        int[] copy = attrs.clone();
        Arrays.sort(copy);
        return copy;
    }
}
