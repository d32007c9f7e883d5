// Replacement for the settings screen's row (com.yarolegovich.mp.NewSettingMeterialPreference): a
// plain title and summary row the screen gives its own click listener.
package com.yarolegovich.mp;

import android.content.Context;
import android.util.AttributeSet;

public class NewSettingMeterialPreference extends MaterialStandardPreference {

    public NewSettingMeterialPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
