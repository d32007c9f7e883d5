// Replacement for the material preferences' default input (com.yarolegovich.mp.io): a plain
// single-choice AlertDialog.
package com.yarolegovich.mp.io;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class StandardUserInputModule implements UserInputModule {

    private final Context context;

    public StandardUserInputModule(Context context) {
        this.context = context;
    }

    @Override
    public void showSingleChoiceInput(String key, CharSequence title, CharSequence[] displayItems,
                                      final CharSequence[] values, int selected, final Listener<String> listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(displayItems, selected, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onInput(values[which].toString());
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
