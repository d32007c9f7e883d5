/*
 * Splash screen that opens MainActivity after one second and, at 300 ms, starts billing, remote
 * config, ad and resource setup. Both tasks are posted on one Handler, so onDestroy can cancel
 * whichever has not run yet. initBilling connects the purchase client and queries the single
 * in-app item "alllock". It stores through FilterLockUtil whether that item is owned and its
 * price, and PhotoShareActivity reads the owned flag to decide whether to show its ad entries.
 */
package com.pelbezo.kunicam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.nature.cam.edit.R;

import java.util.ArrayList;

import unnamed.PurchaseClient;
import unnamed.NativeAdLoader;
import unnamed.AdPreloader;
import unnamed.AppInitializer;
import unnamed.BitmapHolder;
import unnamed.ErrorLogger;
import unnamed.FilterLockUtil;
import unnamed.ResourceManager;
import unnamed.PurchaseClientFactory;
import unnamed.SkuInfo;
import unnamed.InventoryManager;
import unnamed.AdManager;
import unnamed.NativeAdViewManager;

import upink.camera.com.adslib.locads.LocalConfig;
import upink.camera.com.commonlib.BaseApplication;

public class splashScreenActivity extends AppBaseActivity {

    /**
     * Created on the first initBilling call and reused if it runs again.
     */
    public PurchaseClient billingClient = null;
    public InventoryManager inventory = null;
    private final Handler handler = new Handler();

    public final void initBilling() {
        try {
            if (null == billingClient) {
                billingClient = PurchaseClientFactory.create(this, BaseApplication.getInstance().getPurchaseManager());
            }

            billingClient.connect();

            inventory = billingClient.getInventoryManager();
            final ArrayList<String> additionalSkuList = new ArrayList<>();
            additionalSkuList.add("alllock");
            InventoryManager.QueryParams params = InventoryManager.QueryParams.create();
            params.includeDetails();
            params.addSkus("inapp", additionalSkuList);
            // An empty result leaves the stored unlock state unchanged. The price is stored only
            // when details for "alllock" were returned.
            inventory.query(params, result -> {
                try {
                    if (result.size() > 0) {
                        InventoryManager.ItemGroup inappResult = result.getByType("inapp");
                        FilterLockUtil.setAllUnlocked(BaseApplication.appContext, inappResult.isPurchased("alllock"));

                        SkuInfo skuDetails = inappResult.getDetails("alllock");
                        if (null != skuDetails) {
                            FilterLockUtil.setUnlockPrice(BaseApplication.appContext, skuDetails.price);
                        }
                    }

                } catch (Throwable t) {
                    t.printStackTrace();
                }
            });



        } catch (Throwable t) {
            // Any setup failure is logged and does not stop the splash from moving on.
            ErrorLogger.log(t);
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        prepareLayout();


        // Navigation runs after 1000 ms. finish takes the splash out of the back stack, and
        // overridePendingTransition then sets the slide animations for this switch.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(splashScreenActivity.this,
                        MainActivity.class);
                startActivity(i);
                finish();
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_left);
            }
        }, 1000);
        // Setup runs 700 ms before navigation, on the main thread, with the splash activity as the
        // context.
        handler.postDelayed(() -> {
            initBilling();
            AppInitializer.init(splashScreenActivity.this);
            LocalConfig.instance().downloadConfig(splashScreenActivity.this);
            AdManager.getInstance().init(splashScreenActivity.this);
            AdManager.getInstance().requestAd(splashScreenActivity.this);
            NativeAdViewManager.getInstance().setEnabled(true);
            NativeAdViewManager.getInstance().init(splashScreenActivity.this);
            AdPreloader.getInstance().preload();
            NativeAdLoader.getInstance().init(this);
            NativeAdLoader.getInstance().setEnabled(true);
            BitmapHolder.getInstance().reset();
            ResourceManager.getInstance().prepare();

        }, 300);



    }




    public final void prepareLayout(){
    }



    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending runnable on this Handler, so neither navigation nor
        // setup runs after the splash is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
