/*
 * Builds a mail intent from the app name, its version and the device, then hands it to a chooser;
 * it needs an activity because it starts one.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.nature.cam.edit.R

/**
 * The feedback mail: addressed to the app's feedback address, with the app, its version and the
 * device in the subject.
 */
class FeedbackHelper {
    companion object {
        fun sendFeedback(activity: Activity) {
            val subject = "${AppInfoUtils.getAppName(activity)} ${AppInfoUtils.getVersionName(activity)} feedback " +
                    "(${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE})"
            // ACTION_SENDTO with a mailto URI offers only mail apps, and the address is also put
            // in EXTRA_EMAIL for apps that read it there.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)))
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.feedback_email)))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.feedback_chooser)))
        }
    }
}
