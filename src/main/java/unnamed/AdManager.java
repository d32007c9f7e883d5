/*
 * Runs a waterfall of interstitial ad loads across AdMob, Facebook Audience Network, AdColony,
 * IronSource, AppLovin and Unity Ads, following the network order and weights in the ad config.
 * requestAd starts at the first config entry, and each network's load-failure handler calls
 * tryNextNetwork. That method advances adIndex until a load starts, or reports onAllFailed once
 * the list runs out. All SDK listeners share the loading flag and forward to the single
 * AdCallback, and show plays whichever network holds a ready ad, in a fixed priority.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import upink.camera.com.commonlib.BaseApplication;
import upink.camera.com.commonlib.activity.BaseActivity;

public class AdManager {
  public static AdManager instance;
  /**
   * Set when a network load starts and cleared by that network's loaded, failed, opened, clicked
   * or closed event; requestAd will not start a new waterfall while it is true.
   */
  public boolean loading = false;
  public com.google.android.gms.ads.InterstitialAd adMobAd;
  /**
   * Receives the forwarded events of every network; once release sets it to null, events are only
   * logged and counted.
   */
  public AdCallback callback;
  /**
   * Index of the next config entry that tryNextNetwork will try; startWaterfall resets it to 0,
   * and each attempt increments it, whether the entry is loaded or skipped.
   */
  public int adIndex = 0;
  public InterstitialAd facebookAd;
  /**
   * Set only when AdColony fills a request; isAdReady and show treat it as usable until it has
   * expired.
   */
  public AdColonyInterstitial adColonyAd;
  public AdColonyInterstitialListener adColonyListener;
  public AppLovinAd appLovinAd;

  public static AdManager getInstance() {
    if (AdManager.instance == null) {
      AdManager.instance = new AdManager();
    }
    return AdManager.instance;
  }

  /**
   * Builds the AdMob interstitial once, bound to the activity current at that moment; later calls
   * reuse it, so the unit id and listener are fixed at first creation.
   */
  public final void initAdMob() {
    try {

      if (adMobAd == null) {
        adMobAd = new com.google.android.gms.ads.InterstitialAd(BaseActivity.currentActivity);

        adMobAd.setAdUnitId(AdIds.getAdMobVideoUnitId(BaseActivity.currentActivity));

        adMobAd.setAdListener(new AdListener() {


          @Override
          public void onAdClicked() {
            super.onAdClicked();
            loading = false;
            if (callback != null) {
              callback.onClicked();
            }
            AdStats.record(AdStats.ADMOB, AdStats.SCREEN_AD, AdStats.CLICK);


            AdLog.log("admob adslib screenad clicked");
          }


          @Override
          public void onAdClosed() {
            super.onAdClosed();
            if (callback != null) {
              callback.onClosed();
            }
            loading = false;
            AdStats.record(AdStats.ADMOB, AdStats.SCREEN_AD, "DISMISS");

            AdLog.log("admob adslib screenad close");
          }

          @Override
          public void onAdFailedToLoad(int error) {
            super.onAdFailedToLoad(error);

            AdLog.log("admob adslib screenad loadfailed " + error);


            loading = false;
            AdStats.record(AdStats.ADMOB, AdStats.SCREEN_AD, AdStats.LOAD_FAILED);

            // A single network's failure is not forwarded to the callback; the waterfall simply
            // moves on to the next config entry.
            tryNextNetwork();
          }



          @Override
          public void onAdLoaded() {
            super.onAdLoaded();
            loading = false;
            if (callback != null) {
              callback.onLoaded();
            }
            // Stamps the load time under this network's key, the same key that canShowAd reads.
            recordAdLoadTime(BaseApplication.appContext, AdNetwork.Admob);
            AdStats.record(AdStats.ADMOB, AdStats.SCREEN_AD, AdStats.LOADED);

            AdLog.log("admob adslib screenad laoded");
          }


          @Override
          public void onAdOpened() {
            super.onAdOpened();
            loading = false;
            if (callback != null) {
              callback.onOpened();
            }
            AdLog.log("admob adslib screenad open");
            AdStats.record(AdStats.ADMOB, AdStats.SCREEN_AD, AdStats.OPENED);


          }
        });
      }

    } catch (Throwable tr) {
      tr.printStackTrace();
    }
  }

  /**
   * Creates and initialises the AppLovin ad once; a repeat call leaves the existing instance and
   * listener untouched.
   */
  public final void initAppLovin() {
    try {
      if (appLovinAd == null) {
        appLovinAd = AppLovinAdHelper.create();
        AppLovinAdHelper.setListener(appLovinAd, new AppLovinAdListener() {

          @Override
          public void onAdLoaded() {
            loading = false;
            if (callback != null) {
              callback.onLoaded();
            }

            AdLog.log("AD_APPLOVIN adslib screenad SUCCESS");

            recordAdLoadTime(BaseApplication.appContext, AdNetwork.AppLovin);
          }

          @Override
          public void onAdLoadFailed() {

            loading = false;
            AdLog.log("AD_APPLOVIN adslib screenad FAILED");
            // As with the other SDKs, an AppLovin load failure continues the waterfall rather than
            // reporting to the caller.
            tryNextNetwork();
          }


          @Override
          public void onAdDisplayed() {


          }

          @Override
          public void onAdClicked() {
            loading = false;
            if (callback != null) {
              callback.onClicked();
            }
          }

          @Override
          public void onAdClosed() {
            if (callback != null) {
              callback.onClosed();
            }
            loading = false;
          }

          @Override
          public void onAdOpened() {
            loading = false;
            if (callback != null) {
              callback.onOpened();
            }
          }
        });
        AppLovinAdHelper.init(appLovinAd, BaseActivity.currentActivity, AdSlotType.AppLovinScreenAdMunal);
      }
    } catch (Throwable tr) {
      tr.printStackTrace();
    }
  }

  /**
   * Creates the Facebook interstitial once, with its placement id taken from the current activity;
   * later calls reuse it.
   */
  public final void initFacebook() {
    try {

      if (facebookAd == null) {
        facebookAd = new InterstitialAd(BaseActivity.currentActivity, AdIds.getFacebookInterstitialId(BaseActivity.currentActivity));
        facebookAd.setAdListener(new InterstitialAdListener() {
          @Override
          public void onAdClicked(Ad ad) {
            if (callback != null) {
              callback.onClicked();
            }
            loading = false;

            AdStats.record(AdStats.FACEBOOK, AdStats.SCREEN_AD, AdStats.CLICK);

            AdLog.log("facebook adslib screenad clicked");
          }

          @Override
          public void onAdLoaded(Ad ad) {

            loading = false;
            if (callback != null) {
              callback.onLoaded();
            }

            recordAdLoadTime(BaseApplication.appContext, AdNetwork.Facebook);

            AdStats.record(AdStats.FACEBOOK, AdStats.SCREEN_AD, AdStats.LOADED);

            AdLog.log("facebook adslib screenad loaded");
          }

          @Override
          public void onError(Ad ad, AdError error) {

            AdStats.record(AdStats.FACEBOOK, AdStats.SCREEN_AD, AdStats.LOAD_FAILED);

            AdLog.log("facebook adslib screenad loadfailed " + error.getErrorMessage());

            loading = false;
            tryNextNetwork();
          }



          @Override
          public void onInterstitialDismissed(Ad ad) {
            if (callback != null) {
              callback.onClosed();
            }
            loading = false;

            AdStats.record(AdStats.FACEBOOK, AdStats.SCREEN_AD, "DISMISS");

            AdLog.log("facebook adslib screenad dismiss");
          }

          // Facebook's display event is what the caller receives as onOpened.
          @Override
          public void onInterstitialDisplayed(Ad ad) {
            AdLog.log("facebook adslib screenad display");
            if (callback != null) {
              callback.onOpened();
            }

            AdStats.record(AdStats.FACEBOOK, AdStats.SCREEN_AD, AdStats.OPENED);


            loading = false;
          }

          // Impressions are counted but not forwarded to the callback.
          @Override
          public void onLoggingImpression(Ad ad) {
            AdStats.record(AdStats.FACEBOOK, AdStats.SCREEN_AD, "Impression");
          }
        });
      }
    } catch (Throwable tr) {
      tr.printStackTrace();
    }
  }

  public IronSourceInterstitialListener ironSourceListener;

  /**
   * Unlike the other init methods, this calls IronSource.init and setInterstitialListener on every
   * call; only the listener object is built once.
   */
  public final void initIronSource() {
    try {
      IronSource.init(BaseActivity.currentActivity, AdIds.getShortAnalyticsId(BaseActivity.currentActivity),
              IronSource.AD_UNIT.INTERSTITIAL);
      if (ironSourceListener == null) {
        ironSourceListener = new IronSourceInterstitialListener() {

          @Override
          public void onInterstitialAdReady() {
            // Each forwarded IronSource event is posted to the current activity's UI thread, so
            // loading and callback change on the main thread, as in the EventBus handler.
            BaseActivity.currentActivity.runOnUiThread(() -> {
              loading = false;
              if (callback != null) {
                callback.onLoaded();
              }

              AdLog.log("IronSource adslib screenad SUCCESS");

              recordAdLoadTime(BaseApplication.appContext, AdNetwork.IronSource);
            });
          }

          @Override
          public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
            BaseActivity.currentActivity.runOnUiThread(() -> {
              loading = false;

              AdLog.log("IronSource adslib screenad FAILED " + ironSourceError.getErrorMessage());

              tryNextNetwork();
            });
          }

          @Override
          public void onInterstitialAdOpened() {
            BaseActivity.currentActivity.runOnUiThread(() -> {
              loading = false;
              if (callback != null) {
                callback.onOpened();
              }
            });
          }

          @Override
          public void onInterstitialAdClosed() {
            BaseActivity.currentActivity.runOnUiThread(() -> {
              if (callback != null) {
                callback.onClosed();
              }
              loading = false;
            });
          }


          // Show results and clicks from IronSource are neither forwarded nor counted.
          @Override
          public void onInterstitialAdShowSucceeded() {
          }

          @Override
          public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
          }

          @Override
          public void onInterstitialAdClicked() {
          }

        };
      }
      IronSource.setInterstitialListener(ironSourceListener);
    } catch (Throwable throwable) {
      ErrorLogger.log(throwable);
    }
  }

  /**
   * Stops the load timer and drops the Facebook, AdColony, AppLovin and IronSource state, the held
   * Unity event, the EventBus registration and the callback. The AdMob ad object is kept, so a
   * later loadAdMob reuses it.
   */
  public void release() {
    try {
      LoadTimer.instance.stop();
      loading = false;
      if (facebookAd != null) {
        facebookAd.destroy();
        facebookAd = null;
      }
      if (adColonyAd != null) {
        adColonyAd.destroy();
        adColonyAd = null;
      }
      if (appLovinAd != null) {
        AppLovinAdHelper.release(appLovinAd);
        appLovinAd = null;
      }
      if (ironSourceListener != null) {
        // Detaching the SDK listener stops IronSource events from reaching this manager.
        IronSource.setInterstitialListener(null);
        ironSourceListener = null;
      }
      AdEventHolder.getInstance().clear();
      if (EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().unregister(this);
      }
      callback = null;
    } catch (Throwable tr) {
      tr.printStackTrace();
    }
  }

  /**
   * Returns the stored config. If it or its item list is null, returns a new default listing
   * facebook, admob, adcolony and AppLovin in that order with a total weight of 100. The default
   * items set no weight, so each entry's chance rests on AdConfigItem's default weight. A new
   * default is built on every call, and any exception yields a bare new AdConfig.
   */
  public final AdConfig getConfig() {
    try {
      AdConfig conf = AdConfigManager.getInstance().getConfig();

      // init default
      if (conf == null || conf.getItems() == null) {
        conf = new AdConfig();
        conf.setTotalWeight(100);
        ArrayList<AdConfigItem> list = new ArrayList<>();
        AdConfigItem item = new AdConfigItem();
        item.setNetwork("facebook");

        list.add(item);

        item = new AdConfigItem();
        item.setNetwork("admob");

        list.add(item);

        item = new AdConfigItem();
        item.setNetwork("adcolony");

        list.add(item);

        item = new AdConfigItem();
        item.setNetwork("AppLovin");

        list.add(item);

        conf.setItems(list);
      }
      return conf;
    } catch (Throwable tr) {
      return new AdConfig();
    }
  }

  /**
   * True if any network holds a usable ad. Unity counts only while this manager is registered on
   * EventBus, that is, after loadUnityAd and before show or release unregisters it. Any exception
   * gives false.
   */
  public boolean isAdReady() {
    try {
      return (facebookAd != null && facebookAd.isAdLoaded())
              || (adMobAd != null && adMobAd.isLoaded())
              || (adColonyAd != null && !adColonyAd.isExpired())
              || AppLovinAdHelper.isReady(appLovinAd)
              || (EventBus.getDefault().isRegistered(this) && UnityAds.isReady("screenad"))

              || IronSource.isInterstitialReady();
    } catch (Throwable tr) {
      tr.printStackTrace();
    }
    return false;
  }

  public final void loadAdColony() {
    try {
      // A new listener is built on every load, and the request's result arrives in its
      // onRequestFilled or onRequestNotFilled.
      initAdColonyListener();

      if (adColonyListener != null) {

        String zoneId = AdIds.getInterstitialVzId(BaseActivity.currentActivity);

        AdLog.log("Adcolony adslib screenad start:" + zoneId);

        AdStats.record(AdStats.ADCOLONY, AdStats.SCREEN_AD, AdStats.LOAD_START);

        loading = true;

        final AdColonyUserMetadata userMetadata = new AdColonyUserMetadata();

        final AdColonyAdOptions adOptions = new AdColonyAdOptions().setUserMetadata(userMetadata);

        AdColony.requestInterstitial(zoneId, adColonyListener, adOptions);

      }
    } catch (Throwable tr) {
      tr.printStackTrace();
    }
  }

  public final void loadAdMob() {
    try {
      // loading is cleared first, so if an ad is already loaded the method returns with loading
      // false and sends no request; otherwise a load starts and loading is set.
      loading = false;
      initAdMob();
      if (adMobAd != null) {
        if (adMobAd.isLoaded()) {
          return;
        }
        AdStats.record(AdStats.ADMOB, AdStats.SCREEN_AD, AdStats.LOAD_START);
        AdRequest.Builder builder = new AdRequest.Builder();

        adMobAd.loadAd(builder.build());

        AdLog.log("admob adslib screenad startload");
        loading = true;
      }
    } catch (Throwable tr) {
      tr.printStackTrace();
    }
  }

  public final void loadAppLovin() {
    try {
      initAppLovin();
      if (appLovinAd != null) {
        AdLog.log("AD_APPLOVIN adslib screenad start");
        AdStats.record(AdStats.APPLOVIN, AdStats.SCREEN_AD, AdStats.LOAD_START);
        loading = true;
        AppLovinAdHelper.load(appLovinAd, BaseActivity.currentActivity);
      }
    } catch (Throwable tr) {
      tr.printStackTrace();
    }
  }

  public final void loadFacebook() {
    try {
      // Same pattern as loadAdMob: an ad that is already loaded returns early with loading false,
      // and only a real load sets loading.
      loading = false;
      initFacebook();
      if (facebookAd != null) {
        if (facebookAd.isAdLoaded()) {
          return;
        }
        AdStats.record(AdStats.FACEBOOK, AdStats.SCREEN_AD, AdStats.LOAD_START);
        facebookAd.loadAd();
        loading = true;
        AdLog.log("facebook adslib screenad startload");

      }
    } catch (Throwable tr) {
      tr.printStackTrace();
    }
  }

  /**
   * Restarts from the first config entry; an earlier run's adIndex is discarded.
   */
  public final void startWaterfall() {
    adIndex = 0;
    tryNextNetwork();
  }

  public final void loadIronSource() {
    try {
      // Calling initIronSource here re-runs the SDK init and re-attaches the listener before each
      // load.
      initIronSource();
      AdLog.log("IronSource adslib screenad start");
      AdStats.record(AdStats.IRONSOURCE, AdStats.SCREEN_AD, AdStats.LOAD_START);
      loading = true;
      IronSource.loadInterstitial();
    } catch (Throwable tr) {
      tr.printStackTrace();
    }
  }

  /**
   * Takes the entry at adIndex, advances the index and draws cur from 0 to 99. The entry's network
   * loads only if cur < weight; otherwise the method recurses to the next entry. For example,
   * weight 30 loads when cur is 0 to 29, about 30% of the time, and weight 100 or more always
   * loads. Once adIndex reaches the item count, onAllFailed is sent.
   */
  public final void tryNextNetwork() {
    try {
      // Guards against an item list that is still null, for example on the bare AdConfig that
      // getConfig returns after an exception.
      if (getConfig() == null || getConfig().getItems() == null) {
        if (callback != null) {
          callback.onAllFailed();
        }
        return;
      }
      if (adIndex >= getConfig().getItems().size()) {

        if (callback != null) {
          callback.onAllFailed();
        }
        return;
      }

      AdConfigItem item = getConfig().getItems().get(adIndex);

      // The index is advanced before the load starts, so an asynchronous failure that re-enters
      // this method starts at the following entry.
      adIndex++;

      Random random = new Random();

      int cur = random.nextInt(100);

      // Network names are compared with each AdNetwork's curString, ignoring case; an unrecognised
      // name is skipped like a failed roll.
      if (item.getNetwork().equalsIgnoreCase(AdNetwork.Facebook.curString())) {
        // Facebook is also gated by canShowAd: it is skipped if its last successful load was
        // within three minutes, even when the weight roll passes.
        if (cur < item.getWeight() && canShowAd(BaseApplication.appContext, AdNetwork.Facebook)) {
          loadFacebook();
        } else {
          tryNextNetwork();
        }
      } else if (item.getNetwork().equalsIgnoreCase(AdNetwork.Admob.curString())) {
        if (cur < item.getWeight()) {
          loadAdMob();
        } else {
          tryNextNetwork();
        }
      } else if (item.getNetwork().equalsIgnoreCase(AdNetwork.Adcolony.curString())) {
        if (cur < item.getWeight()) {
          loadAdColony();
        } else {
          tryNextNetwork();
        }
      } else if (item.getNetwork().equalsIgnoreCase(AdNetwork.UnityAD.curString())) {
        if (cur < item.getWeight()) {
          loadUnityAd();
        } else {
          tryNextNetwork();
        }
      } else if (item.getNetwork().equalsIgnoreCase(AdNetwork.IronSource.curString())) {
        if (cur < item.getWeight()) {
          loadIronSource();
        } else {
          tryNextNetwork();
        }
      } else if (item.getNetwork().equalsIgnoreCase(AdNetwork.AppLovin.curString())) {
        if (cur < item.getWeight()) {
          loadAppLovin();
        } else {
          tryNextNetwork();
        }
      } else {
        tryNextNetwork();
      }
    } catch (Throwable tr) {
      ErrorLogger.log(tr);
    }
  }

  /**
   * Handles Unity Ads state changes republished through EventBus and delivered on the main thread;
   * only events whose adType is screenad are acted on.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(AdEvent event) {
    if ("screenad".equalsIgnoreCase(event.adType)) {
      switch (event.type) {
        case AdLoadStart: {
          AdLog.log("UnityAD adslib screenad start");
          break;
        }
        case AdLoadSuccess: {
          loading = false;
          if (callback != null) {
            callback.onLoaded();
          }

          recordAdLoadTime(BaseApplication.appContext, AdNetwork.UnityAD);

          AdStats.record(AdStats.UNITY, AdStats.SCREEN_AD, AdStats.LOADED);

          AdLog.log("UnityAD adslib screenad laoded");
          break;
        }
        case AdWatchFailed: {
          loading = false;
          if (callback != null) {
            callback.onOpened();
          }
          AdLog.log("UnityAD adslib screenad open");
          AdStats.record(AdStats.UNITY, AdStats.SCREEN_AD, AdStats.OPENED);

          break;
        }
        case AdWatchFinish: {
          loading = false;
          break;
        }
        // Like the SDK listeners, a Unity load failure continues the waterfall.
        case AdLoadFailed: {
          AdLog.log("UnityAD adslib screenad loadfailed ");
          loading = false;
          AdStats.record(AdStats.UNITY, AdStats.SCREEN_AD, AdStats.LOAD_FAILED);
          tryNextNetwork();
          break;
        }
      }
    }
  }

  /**
   * Subscribes this manager to EventBus, then passes the event currently held by AdEventHolder
   * through onMessageEvent, so the Unity state already reached is handled at once. Unlike the
   * other loaders, it does not set loading.
   */
  public final void loadUnityAd() {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);

    }
    onMessageEvent(AdEventHolder.getInstance().event);
  }

  public final void initAdColonyListener() {
    try {

      adColonyListener = new AdColonyInterstitialListener() {


        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
          loading = false;
          if (callback != null) {
            callback.onLoaded();
          }

          // The filled ad is kept so that isAdReady and show can use it.
          adColonyAd = ad;

          recordAdLoadTime(BaseApplication.appContext, AdNetwork.Adcolony);


          AdStats.record(AdStats.ADCOLONY, AdStats.SCREEN_AD, AdStats.LOADED);

          AdLog.log("Adcolony adslib screenad laoded");
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
          AdLog.log("Adcolony adslib screenad loadfailed ");

          loading = false;

          AdStats.record(AdStats.ADCOLONY, AdStats.SCREEN_AD, AdStats.LOAD_FAILED);

          tryNextNetwork();
        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
          loading = false;
          if (callback != null) {
            callback.onOpened();
          }

          AdLog.log("Adcolony adslib screenad open");
          AdStats.record(AdStats.ADCOLONY, AdStats.SCREEN_AD, AdStats.OPENED);

        }

        // AdColony expiry reaches the caller as a close and is counted as DISMISS.
        @Override
        public void onExpiring(AdColonyInterstitial ad) {
          if (callback != null) {
            callback.onClosed();
          }

          loading = false;


          AdStats.record(AdStats.ADCOLONY, AdStats.SCREEN_AD, "DISMISS");

          AdLog.log("Adcolony adslib screenad close");
        }


      };
    } catch (Throwable tr) {
      tr.printStackTrace();
    }
  }

  /**
   * Does nothing when all filters are unlocked; otherwise it starts the load timer at 0 and calls
   * requestAd, ignoring its result, then returns this for chaining.
   */
  public AdManager init(Activity activity) {
    if (FilterLockUtil.isAllUnlocked(activity)) {
      return this;
    }
    LoadTimer.instance.start(0L);
    requestAd(activity);
    return this;
  }


  /**
   * Plays the first ready ad in the order Facebook, AdMob, AdColony, IronSource, AppLovin, Unity.
   * If none is ready, nothing is shown, but loading is cleared and the timer is stopped either
   * way.
   */
  public void show(Activity activity) {
    try {
      loading = false;
      if (facebookAd != null && facebookAd.isAdLoaded()) {
        facebookAd.show();
      } else if (adMobAd != null && adMobAd.isLoaded()) {
        adMobAd.show();
      } else if (adColonyAd != null && !adColonyAd.isExpired()) {
        adColonyAd.show();
      } else if (IronSource.isInterstitialReady()) {
        IronSource.showInterstitial();
      } else if (AppLovinAdHelper.isReady(appLovinAd)) {
        AppLovinAdHelper.show(appLovinAd, BaseActivity.currentActivity);
      } else if (UnityAds.isReady("screenad")) {
        UnityAds.show(BaseActivity.currentActivity, "screenad");
        // Showing the Unity ad ends the EventBus subscription, which also makes isAdReady stop
        // counting Unity.
        if (EventBus.getDefault().isRegistered(this)) {
          EventBus.getDefault().unregister(this);
        }
      }
      LoadTimer.instance.stop();
    } catch (Throwable tr) {
      tr.printStackTrace();
    }
  }


  /**
   * @return true if a new load was started
   */
  public boolean requestAd(Context context) {
    if (FilterLockUtil.isAllUnlocked(context)) {
      return false;
    }
    // A waterfall in progress, or an ad already waiting, returns false without starting another.
    if (loading) {
      return false;
    }
    if (isAdReady()) {

      return false;
    }
    startWaterfall();
    return true;
  }

  /**
   * Reads the last load time that recordAdLoadTime stored for this network; a missing entry reads
   * as 0, so the first check passes. The window is strict: 180000 ms after a stamp gives false,
   * and 180001 ms gives true.
   */
  public boolean canShowAd(Context context, AdNetwork adnetwork) {
    String id = "watchadloading_lasttime" + adnetwork.curString();

    long last = PrefsStore.get(context, id, 0L);

    long curt = System.currentTimeMillis();

    if (curt - last > 180 * 1000) {
      // over 3 minutes, can load
      return true;
    }

    return false;
  }

  /**
   * Stores the current time under the same per-network key, and is called from each network's
   * loaded handler.
   */
  public void recordAdLoadTime(Context context, AdNetwork adnetwork) {
    String id = "watchadloading_lasttime" + adnetwork.curString();

    PrefsStore.put(context, id, System.currentTimeMillis());
  }

}
