/*
 * Keeps static handles to the running application. attachBaseContext sets them as early as
 * possible, so code that runs before onCreate, such as content providers, already finds them set.
 * onCreate sets them again, this time with the application context. getPurchaseManager only
 * forwards to PurchaseManager's singleton.
 */
package upink.camera.com.commonlib;

import android.app.Application;
import android.content.Context;

import upink.camera.com.adslib.purchase.PurchaseManager;

/**
 * Application base of the maker's common library. It keeps the running instance and its
 * context for code that has no context of its own, and hands out the app's purchase manager
 * that billing clients are created from.
 */
public class BaseApplication extends Application {

    /** The application context, set as soon as the base context is attached. */
    public static Context appContext;

    /**
     * This is null until the framework attaches the application's base context, and it is set only
     * when the manifest names this class or a subclass as the application.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        // Before onCreate the application object itself serves as the context. onCreate then
        // stores getApplicationContext(), which is normally the same object.
        appContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
    }

    /** The app's purchase manager (the billing service that billing clients are made from). */
    public PurchaseManager getPurchaseManager() {
        return PurchaseManager.getInstance();
    }
}
