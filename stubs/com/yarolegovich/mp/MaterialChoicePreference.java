// Replacement for the material preferences' single-choice row (com.yarolegovich.mp.MaterialChoicePreference):
// a click offers android:entries; the chosen entry's value is stored as text under android:key
// (android:defaultValue while none is stored) and the row shows its entry as the summary.
package com.yarolegovich.mp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yarolegovich.mp.io.StorageModule;

import java.util.Arrays;

public class MaterialChoicePreference extends AbsMaterialListPreference<String> {

    public MaterialChoicePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getValue() {
        return storageModule.getString(key, defaultValue);
    }

    @Override
    public void setValue(String value) {
        storageModule.saveString(key, value);
        showNewValueIfNeeded(toRepresentation(value));
    }

    /** The entry of the value, or null when the value is not among entryValues. */
    @Override
    public CharSequence toRepresentation(String value) {
        int position = Arrays.asList(entryValues).indexOf(value);
        return position < 0 ? null : entries[position];
    }

    @Override
    public void onClick(View v) {
        userInputModule.showSingleChoiceInput(key, getTitle(), entries, entryValues,
                Arrays.asList(entryValues).indexOf(getValue()), this);
    }

    /** The value lives in the storage module, so the summary is shown once one is attached. */
    @Override
    public void setStorageModule(StorageModule storageModule) {
        super.setStorageModule(storageModule);
        showNewValueIfNeeded(toRepresentation(getValue()));
    }
}
