// Replacement for the material preferences' plain row (com.yarolegovich.mp.MaterialStandardPreference):
// a title and summary row that holds no value; clicks go to the listeners added to it.
package com.yarolegovich.mp;

import android.content.Context;
import android.util.AttributeSet;

public class MaterialStandardPreference extends AbsMaterialPreference<Void> {

    public MaterialStandardPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Void getValue() {
        return null;
    }

    @Override
    public void setValue(Void value) {
    }
}
