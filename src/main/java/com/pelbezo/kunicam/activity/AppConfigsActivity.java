/*
 * Settings screen that binds each row and button to a single action. These actions are opening
 * notification settings, sending feedback, closing the screen, choosing a date and storing it
 * through DateFormatter, sharing a store link, rating, and opening the privacy policy. The version
 * row's title is filled from the package info when the screen is created.
 */
package com.pelbezo.kunicam.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;

import com.nature.cam.edit.R;
import com.yarolegovich.mp.MaterialRightIconPreference;
import com.yarolegovich.mp.MaterialStandardPreference;
import com.yarolegovich.mp.NewSettingMeterialPreference;

import unnamed.AppInfoUtils;
import unnamed.DateFormatter;
import unnamed.FeedbackHelper;
import unnamed.NotificationHelper;
import unnamed.ShareUtils;
import unnamed.UrlOpener;
import unnamed.TintUtil;

public class AppConfigsActivity extends AppBaseActivity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_config);

        ((MaterialStandardPreference) findViewById(R.id.system_notifi_button)).addPreferenceClickListener(new OnClickListener() {
            public void onClick(View v) {
                NotificationHelper.openSettings();
            }
        });
        findViewById(R.id.feedbackbutton).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
              FeedbackHelper.Companion.sendFeedback(AppConfigsActivity.this);
            }
        });
        ImageView closebutton = findViewById(R.id.closebutton);
        // Tints the close icon with the dark gray color resource before it is shown.
        TintUtil.tintWithColorRes(this, closebutton, R.color.bgcolor_gray_depth);
        closebutton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
              AppConfigsActivity.this.finish();
            }
        });
        ((NewSettingMeterialPreference) findViewById(R.id.currentyearsetview)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The picker opens at the year, month and day read from DateFormatter, and the
                // chosen values are written back. The year is stored as a string, and the month is
                // passed on as DatePicker gives it, zero-based.
                new DatePickerDialog(AppConfigsActivity.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        DateFormatter.setYear(AppConfigsActivity.this, String.valueOf(year));
                        DateFormatter.setDay(AppConfigsActivity.this, dayOfMonth);
                        DateFormatter.setMonth(AppConfigsActivity.this, month);
                    }
                }, DateFormatter.getYear(AppConfigsActivity.this), DateFormatter.getMonth(AppConfigsActivity.this), DateFormatter.getDay(AppConfigsActivity.this)).show();
            }
        });
        MaterialStandardPreference currentversion = (MaterialStandardPreference) findViewById(R.id.currentversion);

        try {
            // Reads this app's own version name. If the package lookup fails, the exception is
            // only logged and the title keeps its layout value.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            currentversion.setTitle(getResources().getString(R.string.current_version) + ": " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
            Button tellfriends = findViewById(R.id.tellfriends);
            tellfriends.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    try {
                        String packageName = AppConfigsActivity.this.getPackageName();
                        // The shared text is the app's name followed by a store link built from
                        // this package's name; any failure is logged and nothing is shared.
                        ShareUtils.shareText(AppConfigsActivity.this, "Download " + AppInfoUtils.getAppName(AppConfigsActivity.this) + " for free in Google play \uff1a" + ("https://play.google.com/store/apps/details?id=" + packageName));
                    } catch (Throwable e) { e.printStackTrace();
                    }
                }
            });
            Button ratefivestarr = findViewById(R.id.ratefivestarr);
            ratefivestarr.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    UrlOpener.open(AppConfigsActivity.this);
                }
            });
            // Both buttons use the typeface that DateFormatter supplies.
            tellfriends.setTypeface(DateFormatter.getTypeface(this));
            ratefivestarr.setTypeface(DateFormatter.getTypeface(this));
            ((MaterialRightIconPreference) findViewById(R.id.privacy_policy)).setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Opens the privacy policy page through a VIEW intent, which lets the system
                    // choose a browser.
                    AppConfigsActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://privacy-policy.example/")));
                }
            });
        }


    /**
     * The action bar's home button closes the screen; other items go to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
