/*
 * A string list preference that keeps its value through the library's StorageModule. Its summary
 * shows the chosen entry's label followed by a quality text in parentheses. toRepresentation and
 * getItemPosition both match a value against entryValues by linear search; one returns the paired
 * label and the other returns the index. The summary is refreshed when storage is attached and on
 * every save.
 */
package com.pelbezo.kunicam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yarolegovich.mp.AbsMaterialListPreference;
import com.yarolegovich.mp.io.StorageModule;

import unnamed.QualityFormatter;

public class MaterialImageQualityChoicePreference extends AbsMaterialListPreference<String> {

    public MaterialImageQualityChoicePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialImageQualityChoicePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaterialImageQualityChoicePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public String getValue() {
        // Falls back to defaultValue when nothing is stored under key.
        return storageModule.getString(key, defaultValue);
    }

    @Override
    public void setValue(String newValue) {
        storageModule.saveString(key, newValue);
        // Saves first, then refreshes the summary from the new value.
        showNewValueIfNeeded(toRepresentation(newValue));
    }

    @Override
    public CharSequence toRepresentation(String value) {
        // entries and entryValues are parallel arrays, and the first equal value wins. A null
        // value matches nothing and gives null.
        for (int i = 0; i < entryValues.length; i++) {
            if (entryValues[i].equals(value)) {
                return entries[i];
            }
        }
        return null;
    }

    public int getItemPosition(String value) {
        for (int i = 0; i < entryValues.length; i++) {
            if (entryValues[i].equals(value)) {
                return i;
            }
        }
        // Returns -1 when the value is not among entryValues, including when it is null.
        return -1;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
    }

    @Override
    public void onClick(View v) {
        // Opens the single-choice dialog at the current value's index, with this preference
        // receiving the chosen value.
        userInputModule.showSingleChoiceInput(key, getTitle(), entries,
                entryValues, getItemPosition(getValue()), this);
    }

    @Override
    public void setStorageModule(StorageModule storageModule) {
        super.setStorageModule(storageModule);
        // getValue needs storageModule, so the summary can only be filled in once storage is
        // attached.
        showNewValueIfNeeded(toRepresentation(getValue()));
    }

    @Override
    public void showNewValueIfNeeded(CharSequence newValue) {
        // Every summary update, including those from setValue and setStorageModule, passes through
        // here. A label L and quality text Q are shown as "L(Q)" with no space.
        super.showNewValueIfNeeded(newValue + "(" + QualityFormatter.getQualityText(this.getContext()) + ")");
    }
}
