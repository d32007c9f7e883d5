/*
 * Common base for the app's screens, built on BaseActivity. onCreate picks the working image Uri
 * from the starting intent, and returnBitmapToCaller later writes to that Uri. The progress dialog
 * lives in one field, so repeated show calls update the same dialog and onDestroy can dismiss it.
 * The unlock-all dialog hands the purchase to the application's PurchaseManager and records a
 * completed purchase through FilterLockUtil.
 */
package com.pelbezo.kunicam.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.nature.cam.edit.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import unnamed.FilterLockUtil;
import upink.camera.com.adslib.purchase.PurchaseManager;
import upink.camera.com.commonlib.BaseApplication;
import upink.camera.com.commonlib.activity.BaseActivity;

/**
 * Base of the app's screens: the image uri a screen was opened with, opening the next screen,
 * returning a picture to a caller, the progress dialog and the unlock-all offer.
 */
public class AppBaseActivity extends BaseActivity {

    /** The product that unlocks every filter. */
    public static final String SKU_UNLOCK_ALL = "alllock";

    /**
     * The image this screen works on: where a caller wants a picture written
     * (MediaStore.EXTRA_OUTPUT), else the photo it was opened with (the intent's data).
     */
    public Uri imageUri;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // The output extra wins over the data Uri, so a caller that passes both gets the
            // picture written to the output Uri and not over its input.
            Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            imageUri = output != null ? output : intent.getData();
        }
    }

    /** Opens the next screen of the flow. */
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Hands the finished picture back to the caller that asked for one: it is written as JPEG
     * to imageUri and the screen finishes with RESULT_OK (RESULT_CANCELED if it can't be written).
     */
    public void returnBitmapToCaller(Bitmap bitmap) {
        boolean written = false;
        if (bitmap != null && imageUri != null) {
            // A file: Uri is opened as a plain file path; every other scheme goes through the
            // ContentResolver, whose stream may be null, which is checked below.
            try (OutputStream out = ContentResolver.SCHEME_FILE.equals(imageUri.getScheme())
                    ? new FileOutputStream(imageUri.getPath())
                    : getContentResolver().openOutputStream(imageUri)) {
                // Quality 95 of 100. When compress returns false the write counts as failed, the
                // same as an exception.
                written = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } catch (IOException | RuntimeException e) {
                written = false;
            }
        }
        setResult(written ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    public void showProgressDialog(String message) {
        // A late call on a screen that is already finishing opens nothing.
        if (isFinishing()) return;
        // A second call while a dialog is up only changes its text, so one dialog stays open
        // however often this is called.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(message);
            return;
        }
        // Indeterminate and not cancelable: the user cannot dismiss it, so each show needs a
        // matching hideProgressDialog.
        progressDialog = ProgressDialog.show(this, "", message, true, false);
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Dismiss can throw once the window is gone; the error is swallowed and the field is
            // cleared in either case.
            try {
                progressDialog.dismiss();
            } catch (RuntimeException ignored) {
            }
        }
        progressDialog = null;
    }

    /**
     * Offers the unlock-all purchase. Buy runs the purchase flow of the app's purchase manager;
     * only a completed purchase unlocks the filters, anything else leaves the lock as it is.
     */
    public void showUnlockAllDialog() {
        final PurchaseManager manager = BaseApplication.getInstance().getPurchaseManager();
        String price = FilterLockUtil.getUnlockPrice(this);
        String message = getString(R.string.common_unlock_all_message);
        // An empty price leaves the message as it is; a price of "$1.99" appends " ($1.99)".
        if (!price.isEmpty()) message = message + " (" + price + ")";
        new AlertDialog.Builder(this)
                .setTitle(R.string.common_unlock_all_title)
                .setMessage(message)
                .setPositiveButton(R.string.common_unlock_buy, (dialog, which) ->
                        manager.purchase(this, SKU_UNLOCK_ALL, (sku, purchased) -> onUnlockAllResult(purchased)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void onUnlockAllResult(boolean purchased) {
        if (purchased) {
            FilterLockUtil.setAllUnlocked(this, true);
            Toast.makeText(this, R.string.common_unlock_done, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.common_unlock_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the screen is torn down, so the dialog does not stay attached to a
        // destroyed window.
        hideProgressDialog();
        super.onDestroy();
    }
}
