// Replacement for the material preferences' list row (com.yarolegovich.mp.AbsMaterialListPreference):
// a row with entries (android:entries) and their stored values (android:entryValues); the choice
// the user makes comes back through onInput and is stored by setValue, and the row shows it as its
// summary.
package com.yarolegovich.mp;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.yarolegovich.mp.io.UserInputModule;

public abstract class AbsMaterialListPreference<T> extends AbsMaterialPreference<T>
        implements UserInputModule.Listener<T>, View.OnClickListener {

    protected CharSequence[] entries;
    protected CharSequence[] entryValues;

    public AbsMaterialListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsMaterialListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AbsMaterialListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** Values are kept as plain Strings so they compare equal to stored ones. */
    @Override
    protected void onCollectAttributes(TypedArray a) {
        super.onCollectAttributes(a);
        CharSequence[] e = a.getTextArray(index(android.R.attr.entries));
        CharSequence[] v = a.getTextArray(index(android.R.attr.entryValues));
        entries = e != null ? e : new CharSequence[0];
        if (v == null) {
            v = entries;
        }
        entryValues = new CharSequence[v.length];
        for (int i = 0; i < v.length; i++) {
            entryValues[i] = v[i].toString();
        }
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        addPreferenceClickListener(this);
    }

    public abstract CharSequence toRepresentation(T value);

    @Override
    public abstract void onClick(View v);

    /** The user's choice: stored and shown by setValue. */
    @Override
    public void onInput(T value) {
        setValue(value);
    }

    /** Shows the value as the row's summary. */
    public void showNewValueIfNeeded(CharSequence value) {
        setSummary(value);
    }
}
