/*
 * Crop screen over a bitmap shared through QualityFormatter. The ratio buttons either lock the
 * crop window to a fixed width-to-height ratio or unlock it. The rotate button turns the image in
 * 90 degree steps. Confirm replaces the shared bitmap with the cropped result, while close leaves
 * it unchanged; both then finish the activity. The two completion listeners are registered but do
 * nothing, because the crop is taken directly with getCroppedImage.
 */
package com.pelbezo.kunicam.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;

import com.nature.cam.edit.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import unnamed.QualityFormatter;

/**
 * Crops QualityFormatter.sourceBitmap in place: the input is read from it and the result is
 * written back on confirm.
 */
public class ImageCropActivity extends AppBaseActivity implements CropImageView.OnCropImageCompleteListener, CropImageView.OnSetImageUriCompleteListener {

    /**
     * Total rotation in degrees, always one of 0, 90, 180 or 270.
     */
    public int rotation = 0;
    public ImageButton closeButton;
    public ImageButton confirmButton;
    public ImageButton rotateButton;
    public CropImageView cropImageView;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropimage);
        this.closeButton = findViewById(R.id.closebutton);
        this.confirmButton = findViewById(R.id.surebutton);
        this.rotateButton = findViewById(R.id.rotatebutton);
        this.cropImageView = findViewById(R.id.cropImageView);
        this.closeButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ImageCropActivity.this.closeActivity();
            }
        });
        this.confirmButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ImageCropActivity.this.saveCroppedImage();
            }
        });
        this.rotateButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ImageCropActivity.this.rotateImage();
            }
        });
        findViewById(R.id.freebutton).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ImageCropActivity.this.freeAspectCrop();
            }
        });
        findViewById(R.id.oneonebutton).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ImageCropActivity.this.cropSquare();
            }
        });
        findViewById(R.id.twothreebutton).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ImageCropActivity.this.cropTwoThree();
            }
        });
        findViewById(R.id.threetwobutton).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ImageCropActivity.this.cropThreeTwo();
            }
        });
        findViewById(R.id.ninesixteenbutton).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ImageCropActivity.this.cropNineSixteen();
            }
        });
        findViewById(R.id.sixteenninebutton).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ImageCropActivity.this.cropSixteenNine();
            }
        });
        this.cropImageView.setOnSetImageUriCompleteListener(this);
        this.cropImageView.setOnCropImageCompleteListener(this);
        // The shared bitmap is read once here, so later changes to it do not reach this screen.
        this.cropImageView.setImageBitmap(QualityFormatter.sourceBitmap);
    }

    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
    }

    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
    }

    /**
     * Leaves QualityFormatter.sourceBitmap as it was.
     */
    public void closeActivity() {
        finish();
    }

    /**
     * Unlocks the ratio so the crop window can be resized freely.
     */
    public void freeAspectCrop() {
        this.cropImageView.setFixedAspectRatio(false);
    }

    /**
     * In this cropper, setting a ratio also turns fixed ratio back on, so the ratio buttons undo
     * free mode.
     */
    public void cropSquare() {
        this.cropImageView.setAspectRatio(1, 1);
    }

    /**
     * Arguments are width then height, so 2:3 is a portrait window and 3:2 below is a landscape
     * one.
     */
    public void cropTwoThree() {
        this.cropImageView.setAspectRatio(2, 3);
    }

    public void cropThreeTwo() {
        this.cropImageView.setAspectRatio(3, 2);
    }

    public void cropNineSixteen() {
        this.cropImageView.setAspectRatio(9, 16);
    }

    public void cropSixteenNine() {
        this.cropImageView.setAspectRatio(16, 9);
    }

    public void rotateImage() {
        // setRotatedDegrees takes an absolute angle, so the running total is passed each time.
        // Example: 270 plus 90 wraps to 0.
        this.rotation = (this.rotation + 90) % 360;
        this.cropImageView.setRotatedDegrees(this.rotation);
    }

    public void saveCroppedImage() {
        // The result reflects the current crop window and rotation, and it overwrites the shared
        // bitmap before the screen closes.
        QualityFormatter.sourceBitmap = this.cropImageView.getCroppedImage();
        finish();
    }
}
