// Replacement for the material preferences' row with a trailing icon
// (com.yarolegovich.mp.MaterialRightIconPreference): a plain row whose android:icon sits at the end.
package com.yarolegovich.mp;

import android.content.Context;
import android.util.AttributeSet;

public class MaterialRightIconPreference extends MaterialStandardPreference {

    public MaterialRightIconPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        LayoutParams params = (LayoutParams) iconView.getLayoutParams();
        params.setMarginEnd(0);
        params.setMarginStart(dp(16));
        removeView(iconView);
        addView(iconView, params);
    }
}
