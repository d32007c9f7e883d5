/*
 * Starts the collage screen from whichever activity is current, attaching the given pictures when
 * there are any.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import com.pelbezo.kunicam.activity.CollageActivity
import upink.camera.com.commonlib.activity.BaseActivity

/**
 * Opens the collage screen from the current activity. photos are the pictures handed to it (the
 * selector's pick for request 1213); with null or none, the collage screen asks for pictures itself.
 */
object CollageLauncher {

    @JvmStatic
    fun launch(photos: List<Uri>?) {
        // With no current activity the call does nothing.
        val activity = BaseActivity.currentActivity ?: return
        val intent = Intent(activity, CollageActivity::class.java)
        // An empty list is treated like null, so no extra is sent.
        if (!photos.isNullOrEmpty()) {
            intent.putParcelableArrayListExtra(CollageActivity.EXTRA_PHOTOS, ArrayList(photos))
        }
        activity.startActivity(intent)
    }
}
