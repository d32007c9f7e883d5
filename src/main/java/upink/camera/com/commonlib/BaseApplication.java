package upink.camera.com.commonlib;

import android.app.Application;
import android.content.Context;

/**
 * Application base of the maker's common library. It keeps the running instance and its
 * context for code that has no context of its own, and the app-wide purchase manager that
 * billing clients are created from.
 */
public class BaseApplication extends Application {

    /** The application context, set as soon as the base context is attached. */
    public static Context appContext;

    private static BaseApplication instance;

    private PurchaseManager purchaseManager;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        appContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
    }

    /** The single purchase manager of the app, created on first use. */
    public synchronized PurchaseManager getPurchaseManager() {
        if (purchaseManager == null) {
            purchaseManager = new PurchaseManager(this);
        }
        return purchaseManager;
    }
}
