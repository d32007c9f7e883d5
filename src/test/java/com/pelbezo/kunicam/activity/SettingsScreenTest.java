/*
 * Opens the settings screen and taps its rows, checking the intents they start, the dialogs they
 * open and the values they store. tap() is the shared step: it empties the application's record of
 * started activities, clicks, runs the main looper, then returns what the click started. This way
 * each check sees only its own intent. Stored choices are read back either through a newly built
 * screen or through the QualityFormatter and DateFormatter getters.
 */
package com.pelbezo.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.DatePicker;

import org.robolectric.RuntimeEnvironment;

import com.nature.cam.edit.R;
import com.yarolegovich.mp.AbsMaterialPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DateFormatter;
import unnamed.QualityFormatter;

/** The settings rows as a user taps them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private AppConfigsActivity open() {
        return Robolectric.buildActivity(AppConfigsActivity.class).setup().get();
    }

    private Intent tap(AppConfigsActivity screen, int id) {
        // Started activities are read from the application shadow, so intents started through any
        // context are seen. Clearing first keeps an earlier tap's intent from being returned here.
        shadowOf(app).clearNextStartedActivities();
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The feedback and tell-friends rows go through a chooser; this helper asserts that and
     * unwraps the inner intent.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void rowsSendTheirIntentsAndTheVersionIsShown() {
        AppConfigsActivity screen = open();
        // Both the share text and the rating intent must end with the store details path for this
        // package.
        String page = "details?id=" + app.getPackageName();
        // The version row's title joins the current_version string and the version name with ": ".
        assertEquals(app.getString(R.string.current_version) + ": 1.0",
                ((AbsMaterialPreference<?>) screen.findViewById(R.id.currentversion)).getTitle().toString());

        Intent notify = tap(screen, R.id.system_notifi_button);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notify.getAction());
        assertEquals(app.getPackageName(), notify.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        Intent mail = chosen(tap(screen, R.id.feedbackbutton));
        assertEquals("mailto:" + app.getString(R.string.feedback_email), mail.getDataString());
        Intent share = chosen(tap(screen, R.id.tellfriends));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(page));
        assertTrue(tap(screen, R.id.ratefivestarr).getDataString().endsWith(page));
        assertEquals(Intent.ACTION_VIEW, tap(screen, R.id.privacy_policy).getAction());

        tap(screen, R.id.closebutton);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pickedDateIsStoredAndOfferedOnTheNextOpen() {
        tap(open(), R.id.currentyearsetview);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is the fifth month. The values must show up again
        // in a newly built screen, so they are stored outside the activity.
        dialog.updateDate(2019, 4, 17);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        tap(open(), R.id.currentyearsetview);
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals(2019, picker.getYear());
        assertEquals(4, picker.getMonth());
        assertEquals(17, picker.getDayOfMonth());
    }

    @Test
    public void qualityChoiceIsStoredAndShownWithItsSize() {
        tap(open(), R.id.image_quality_preference);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list's third item maps to 3072px. This is read both through QualityFormatter and
        // from the summary of a freshly built row.
        shadowOf(choice).clickOnItem(2);

        assertEquals(3072, QualityFormatter.getMaxImageSize(app));
        AbsMaterialPreference<?> row = open().findViewById(R.id.image_quality_preference);
        assertEquals("Best(3072px)", row.getSummary().toString());
    }

    @Test
    public void cameraRowsStoreWhatTheCameraReads() {
        AppConfigsActivity screen = open();
        // One tap each leaves shutter sound off and front mirror and user orientation on. The
        // orientation list's second item stores 90 degrees.
        tap(screen, R.id.shutter_sound_preference);
        tap(screen, R.id.front_mirror_preference);
        tap(screen, R.id.user_orientation_enabled_preference);
        tap(screen, R.id.user_orientation_preference);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);

        assertFalse(DateFormatter.isShutterSoundOn(app));
        assertTrue(DateFormatter.isFrontMirror(app));
        assertTrue(DateFormatter.isUserOrientationEnabled(app));
        assertEquals(90, DateFormatter.getUserOrientation(app));
    }
}
