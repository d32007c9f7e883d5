/*
 * Application class that wires up global services when the process starts. It registers itself
 * with AppContextHelper as soon as a base context is attached, then in onCreate starts the ad
 * loader, gives the CGE native library a callback for loading images and builds the module
 * configuration with a DefaultModule. The callback loads images for the current activity at a size
 * limit that depends on quality.
 */
package com.pelbezo.kunicam;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import app.ads.loader.AdLoader;

import org.wysaid.nativePort.CGENativeLibrary;

import unnamed.AppContextHelper;
import unnamed.BitmapLoader;
import unnamed.DefaultModule;
import unnamed.ModuleConfig;
import unnamed.ModuleManager;
import unnamed.QualityFormatter;

import upink.camera.com.commonlib.BaseApplication;
import upink.camera.com.commonlib.activity.BaseActivity;

public class PolarApplication extends BaseApplication {
    /**
     * The native library calls this to get bitmaps by name; any exception while loading yields
     * null.
     */
    public CGENativeLibrary.LoadImageCallback loadImageCallback = new CGENativeLibrary.LoadImageCallback() {

        @Override
        public Bitmap loadImage(String name, Object arg) {
            try {
                int maxSize = QualityFormatter.getMaxImageSize(BaseActivity.currentActivity);
                // Width and height share one limit, taken from QualityFormatter for the activity
                // in front.
                return BitmapLoader.loadBitmap(BaseActivity.currentActivity, name, maxSize, maxSize);
            } catch (Throwable e) {
            }
            return null;
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            Log.i("libCGE_java", "Loading bitmap over, you can choose to recycle or cache");
        }

        @Override
        public String loadText(String text) {
          // Every text request gets an empty string.
          return "";
        }
    };

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Registering here, before onCreate, makes the context helper ready for anything that
        // starts in onCreate.
        AppContextHelper.attach(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        AdLoader.start(this);
        CGENativeLibrary.setLoadImageCallback(loadImageCallback, null);

        ModuleConfig.Builder builderConfig = ModuleConfig.newBuilder(this);
        builderConfig.addModule(new DefaultModule());


        ModuleManager.init(builderConfig.build());

    }
}
