package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageSaverTest {

    @Test
    public void aRecycledBitmapIsReportedAsNotSavedAndLeavesNoFile() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        bitmap.recycle();
        final boolean[] result = {true};
        final String[] path = {null};
        final CountDownLatch done = new CountDownLatch(1);
        ImageSaver.saveBitmap(RuntimeEnvironment.getApplication(), bitmap, false, "gone.jpg", (success, filePath) -> {
            result[0] = success;
            path[0] = filePath;
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertFalse(result[0]);
        assertFalse(new File(path[0]).exists());
    }
}
