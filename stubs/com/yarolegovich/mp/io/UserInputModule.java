// Replacement for the material preferences' user-input module (com.yarolegovich.mp.io): how a
// preference row asks the user for a value.
package com.yarolegovich.mp.io;

public interface UserInputModule {

    interface Listener<T> {
        void onInput(T value);
    }

    /** Offers displayItems with the item at selected checked; the chosen item's value goes to listener. */
    void showSingleChoiceInput(String key, CharSequence title, CharSequence[] displayItems,
                               CharSequence[] values, int selected, Listener<String> listener);
}
