// Replacement for the material preferences' switch row (com.yarolegovich.mp.MaterialSwitchPreference):
// a row with a switch at its end; a click on the row flips the value, which is stored as a boolean
// under android:key (android:defaultValue while none is stored) and shown by the switch.
package com.yarolegovich.mp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

import com.yarolegovich.mp.io.StorageModule;

public class MaterialSwitchPreference extends AbsMaterialPreference<Boolean> {

    protected Switch checkableWidget;

    public MaterialSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        checkableWidget = new Switch(getContext());
        checkableWidget.setClickable(false);
        checkableWidget.setFocusable(false);
        addView(checkableWidget);
        addPreferenceClickListener(new OnClickListener() {
            public void onClick(View v) {
                setValue(!getValue());
            }
        });
    }

    @Override
    public Boolean getValue() {
        return storageModule.getBoolean(key, Boolean.parseBoolean(defaultValue));
    }

    @Override
    public void setValue(Boolean value) {
        storageModule.saveBoolean(key, value);
        checkableWidget.setChecked(value);
    }

    /** The value lives in the storage module, so the switch shows it once one is attached. */
    @Override
    public void setStorageModule(StorageModule storageModule) {
        super.setStorageModule(storageModule);
        checkableWidget.setChecked(getValue());
    }
}
