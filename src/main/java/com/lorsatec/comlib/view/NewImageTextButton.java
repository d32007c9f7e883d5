/*
 * An ImageTextButton that adds no behaviour of its own; its two-argument constructor lets layouts
 * inflate it and passes everything to the superclass.
 */
package com.lorsatec.comlib.view;

import android.content.Context;
import android.util.AttributeSet;

import upink.camera.com.commonlib.view.ImageTextButton;

/**
 * The collage's adjust button: an icon above a label, as ImageTextButton; the collage panel
 * reads the label (getTextView) as the title of the adjust panel it opens.
 */
public class NewImageTextButton extends ImageTextButton {

    public NewImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
