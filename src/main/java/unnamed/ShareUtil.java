/*
 * Sends an image to one named app package through an explicit ACTION_SEND intent. The public
 * shareTo methods differ only in the target and in whether they pass text or a callback. All of
 * them route through share, which builds the intent, and start, which launches it and reports
 * whether it started. shareBitmapToInstagram first writes the bitmap to a cache file and turns
 * that file into a content URI through FileProvider.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shares an image with one app: an ACTION_SEND intent to that app's package holding the image's content URI, and
 * the share text when there is one. The callback hears whether the app could be started.
 */
public final class ShareUtil {

    /**
     * Must equal the FileProvider authority declared in the manifest, or getUriForFile throws.
     */
    public static final String AUTHORITY = "com.camerafilter.kedakcam.insta.yellowsun.retrofilter.provider";

    public interface ShareCallback {
        /**
         * success reports whether an activity was started; the calls in this class always pass
         * pending as false.
         */
        void onShareFinished(boolean success, boolean pending);
    }

    private ShareUtil() {
    }

    private static boolean share(Activity activity, Uri uri, String packageName, String text, ShareCallback callback) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A wildcard image type, so the receiving app takes the stream whatever its format.
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Null or empty text is left out rather than sent as an empty extra.
        if (text != null && text.length() > 0) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // Without this flag the target app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Limits the intent to that package; if the package is not installed, startActivity throws
        // ActivityNotFoundException.
        intent.setPackage(packageName);
        return start(activity, intent, callback);
    }

    private static boolean start(Activity activity, Intent intent, ShareCallback callback) {
        boolean started;
        try {
            activity.startActivity(intent);
            started = true;
        } catch (ActivityNotFoundException e) {
            started = false;
        }
        if (callback != null) {
            callback.onShareFinished(started, false);
        }
        return started;
    }

    /** Writes the bitmap to the cache and shares that file. */
    public static void shareBitmapToInstagram(Activity activity, Bitmap bitmap, String tag, Object tagdata,
                                              String shareTag, ShareCallback callback) {
        // The file name is fixed, so each share overwrites the previous file.
        File file = new File(activity.getCacheDir(), "share_instagram.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 on the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            if (callback != null) {
                callback.onShareFinished(false, false);
            }
            return;
        }
        // getUriForFile needs the provider's configured paths to cover the cache directory.
        shareToInstagram(activity, FileProvider.getUriForFile(activity, AUTHORITY, file), tag, tagdata, shareTag, callback);
    }

    public static void shareToInstagram(Activity activity, Uri uri, String tag, Object tagdata, String shareTag,
                                        ShareCallback callback) {
        // shareTag is sent as the EXTRA_TEXT.
        share(activity, uri, "com.instagram.android", shareTag, callback);
    }

    public static void shareToFacebook(Activity activity, Uri uri, String tag, Object tagdata, String shareTag,
                                       ShareCallback callback) {
        share(activity, uri, "com.facebook.katana", shareTag, callback);
    }

    public static void shareToTwitter(Activity activity, Uri uri, String tag, Object tagdata, String shareTag,
                                      ShareCallback callback) {
        share(activity, uri, "com.twitter.android", shareTag, callback);
    }

    public static void shareToTumblr(Activity activity, Uri uri, String tag, Object tagdata, String shareTag,
                                     ShareCallback callback) {
        share(activity, uri, "com.tumblr", shareTag, callback);
    }

    public static void shareToSina(Activity activity, Uri uri, String tag, Object tagdata, String shareTag,
                                   ShareCallback callback) {
        share(activity, uri, "com.sina.weibo", shareTag, callback);
    }

    public static void shareToQzone(Activity activity, Uri uri, String tag, Object tagdata, String shareTag,
                                    ShareCallback callback) {
        share(activity, uri, "com.qzone", shareTag, callback);
    }

    public static void shareToQqWeibo(Activity activity, Uri uri, String tag, Object tagdata, String shareTag,
                                      ShareCallback callback) {
        share(activity, uri, "com.tencent.WBlog", shareTag, callback);
    }

    public static void shareToQq(Activity activity, Uri uri, String tag, Object tagdata, String shareTag,
                                 ShareCallback callback) {
        share(activity, uri, "com.tencent.mobileqq", shareTag, callback);
    }

    /** WeChat's moments take the image through their own screen. */
    public static void shareToMoment(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // An explicit component is used instead of a package, so the intent goes to that one
        // screen; whether it started is ignored.
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        start(activity, intent, null);
    }

    public static void shareToWechat(Activity activity, Uri uri) {
        // Sent without text, and no callback hears the result.
        share(activity, uri, "com.tencent.mm", null, null);
    }

    public static void shareToWhatsapp(Activity activity, Uri uri, String tag, Object tagdata, ShareCallback callback) {
        // No share text is passed for this app.
        share(activity, uri, "com.whatsapp", null, callback);
    }

    public static void shareToMessenger(Activity activity, Uri uri, ShareCallback callback) {
        share(activity, uri, "com.facebook.orca", null, callback);
    }
}
