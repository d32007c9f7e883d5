package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelbezo.kunicam.activity.AppBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;

import upink.camera.com.commonlib.BaseApplication;

/** Issue 3: the preference store and the picture hand-back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CommonStoreTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        QualityFormatter.prefs(context).edit().clear().commit();
    }

    @Test
    public void stampDateIsWrittenInEachPattern() {
        DateFormatter.setYear(context, "1998");
        DateFormatter.setMonth(context, 4);
        DateFormatter.setDay(context, 7);

        assertEquals("05/07/1998", DateFormatter.format("mm/dd/yyyy"));
        assertEquals("1998 05 07", DateFormatter.format("yyyy mm dd"));
        assertEquals("07 May '1998", DateFormatter.formatLocalized(context, "dd mm 'yyyy"));
    }

    @Test
    public void qualityFallsBackToTheDefaultSizeWithoutANumber() {
        assertEquals(QualityFormatter.DEFAULT_MAX_SIZE, QualityFormatter.getMaxImageSize(context));
        QualityFormatter.prefs(context).edit().putString(QualityFormatter.KEY_IMAGE_QUALITY, "high").commit();
        assertEquals(QualityFormatter.DEFAULT_MAX_SIZE, QualityFormatter.getMaxImageSize(context));
    }

    @Test
    public void pictureIsHandedBackToTheCallersUri() throws Exception {
        File file = new File(context.getCacheDir(), "out.jpg");
        Intent intent = new Intent(context, AppBaseActivity.class)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        AppBaseActivity activity = Robolectric.buildActivity(AppBaseActivity.class, intent).setup().get();
        Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);

        activity.hasBitmap(picture);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        Bitmap written;
        try (FileInputStream in = new FileInputStream(file)) {
            written = BitmapFactory.decodeStream(in);
        }
        assertNotNull(written);
        assertEquals(30, written.getWidth());
    }
}
