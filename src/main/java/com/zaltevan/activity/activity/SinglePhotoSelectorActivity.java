/*
 * A picker screen with no layout of its own. onCreate opens the system content picker.
 * onActivityResult then either starts the screen named in EXTRA_TARGET with the picked Uri or
 * returns the Uri as its result, and finishes. The two launch methods choose the mode, either by
 * storing the target class name or by starting for a result.
 */
package com.zaltevan.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Lets the user pick one photo through the system picker and hands its Uri (as the intent data)
 * either to a target screen or back to the caller as the result of its request code.
 */
public class SinglePhotoSelectorActivity extends Activity {
    public static final String EXTRA_TARGET = "selector_target";
    static final int PICK_REQUEST = 7001;

    /** The picked photo opens in the target screen. */
    public static void launch(Activity activity, Class<?> target) {
        Intent intent = new Intent(activity, SinglePhotoSelectorActivity.class);
        intent.putExtra(EXTRA_TARGET, target.getName());
        activity.startActivity(intent);
    }

    /** The picked photo comes back to the activity's onActivityResult for the request code. */
    public static void launch(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SinglePhotoSelectorActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the picker was already started, and starting it again would open a
        // second one.
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(pick, PICK_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_REQUEST) {
            return;
        }
        // A cancelled pick, missing data and a result without a data Uri all end the same way,
        // with RESULT_CANCELED.
        Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
        if (uri == null) {
            setResult(RESULT_CANCELED);
        } else {
            String target = getIntent().getStringExtra(EXTRA_TARGET);
            if (target != null) {
                // In target mode the starting activity gets no result, and this screen still
                // finishes below.
                startActivity(new Intent().setClassName(this, target).setData(uri));
            } else {
                setResult(RESULT_OK, new Intent().setData(uri));
            }
        }
        finish();
    }
}
