/*
 * Home screen that wires its buttons to the camera, photo editor, collage, square photo, material
 * store and settings screens, logging an AdStats event for each tap. Photo-based entries go
 * through openPhotoSelector, which asks for storage permission with Dexter and then either starts
 * the selector aimed at ImageHandleActivity or hands it a request code that onActivityResult
 * matches afterwards. A denied permission shows a tip dialog whose reference is kept so onPause
 * can dismiss it. The activity also hides ad entries once filters are unlocked, attaches a native
 * ad when one is loaded, releases the ad singletons on destroy, and exits only on a second back
 * press within two seconds.
 */
package com.pelbezo.kunicam.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.zaltevan.activity.activity.SinglePhotoSelectorActivity
import com.zaltevan.activity.activity.store.StoreActivity
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener
import com.nature.cam.edit.R
import com.lorsatec.shareinstagram.SquarePhotoActivity
import java.util.HashMap
import unnamed.AdBannerManager
import unnamed.AdManager
import unnamed.AdPauseHelper
import unnamed.AdStats
import unnamed.CollageLauncher
import unnamed.DensityUtil
import unnamed.DiskCacheStrategy
import unnamed.FilterLockUtil
import unnamed.InterstitialAdManager
import unnamed.NativeAdLibManager
import unnamed.NativeAdListener
import unnamed.PermissionTipDialog
import unnamed.PermissionTipHelper
import unnamed.Priority
import unnamed.RequestOptions
import unnamed.RewardVideoAdManager
import unnamed.StoragePermissionDialog
import unnamed.StoragePermissionHelper
import unnamed.ViewIds
import unnamed.RoundedCorners
import unnamed.CenterCrop
import upink.camera.com.adslib.locads.IconAdManager2
import upink.camera.com.adslib.locads.LocalConfig
import upink.camera.com.adslib.nativead.NativeAdView

class MainActivity: AppBaseActivity() {
    /**
     * Request code for the edit flow: openPhotoSelector compares against it to start the selector
     * aimed at ImageHandleActivity, and onActivityResult opens ImageHandleActivity when a
     * RESULT_OK comes back with it.
     */
    private val imageHandleRequestCode = 4353

    /**
     * Most recent tip dialog from any permission callback; each new denial overwrites it, so
     * onPause can only dismiss the latest one.
     */
    private var permissionDialog: PermissionTipDialog? = null
    /**
     * Created on the first findViewCached call and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * True only inside the two-second window after a first back press; onBackPressed exits when it
     * is already set.
     */
    private var exitPending: Boolean = false
    private var instagramMode: Boolean = false

    fun getImageHandleRequestCode(): Int {
        return imageHandleRequestCode
    }

    /**
     * Shows the storage dialog only when read and write permission are both missing; holding
     * either one skips it. Called once from onCreate.
     */
    private fun checkStoragePermission() {
        if(!StoragePermissionHelper.hasReadPermission(this) && !StoragePermissionHelper.hasWritePermission(this)) {
            StoragePermissionDialog.show(this, false)
        }
    }

    /**
     * Registers a listener that adds the native ad into the nativeadcontainer frame when a load
     * finishes, and adds it at once if the shared manager already holds a loaded ad. A failed load
     * does nothing, leaving the container empty; onResume starts a new load whenever none is
     * loaded.
     */
    private fun loadNativeAd() {
        NativeAdLibManager.getInstance().setAdListener(object : NativeAdListener {
            override fun onViewAdFailedToLoad(msg: String, view: NativeAdView) {

            }

            override fun onViewAdLoaded(view: NativeAdView) {
                NativeAdLibManager.getInstance().addAdView(findViewCached(ViewIds.nativeadcontainer) as FrameLayout)
            }

            override fun onViewAdClicked(view: NativeAdView) {
            }

            override fun onViewAdClosed(view: NativeAdView) {
            }
        });

        if(NativeAdLibManager.getInstance().isAdLoaded()) {
            NativeAdLibManager.getInstance().addAdView(findViewCached(ViewIds.nativeadcontainer) as FrameLayout)
        }
    }

    fun setPermissionDialog(permissionDialog: PermissionTipDialog?) {
        this.permissionDialog = permissionDialog
    }

    fun setExitPending(exitPending: Boolean) {
        this.exitPending = exitPending
    }

    fun setInstagramMode(instagramMode: Boolean) {
        this.instagramMode = instagramMode
    }

    /**
     * Needs WRITE_EXTERNAL_STORAGE. On denial the tip dialog is kept in permissionDialog so onPause
     * can dismiss it.
     */
    fun openPhotoSelector(requestCode: Int) {
        // A rationale request continues straight away without showing anything; only a denial
        // shows the tip dialog.
        Dexter.withContext(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(object : PermissionListener {
                    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken?) {
                        token?.continuePermissionRequest()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                        permissionDialog = PermissionTipHelper.showTipDialog(this@MainActivity)
                    }

                    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                        // The edit code opens the selector aimed at ImageHandleActivity; any other
                        // code, such as 1213 from singlecollagebutton or 1212 from
                        // instagrambutton, is handed to the selector as it is and checked again in
                        // onActivityResult.
                        if(requestCode == getImageHandleRequestCode()) {
                            SinglePhotoSelectorActivity.launch(this@MainActivity, ImageHandleActivity::class.java)
                        } else {
                            SinglePhotoSelectorActivity.launch(this@MainActivity, requestCode)
                        }
                    }
                }).check()
    }

    /**
     * Acts only on RESULT_OK; the three checks are independent, so a code matching none of them is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == imageHandleRequestCode && resultCode == Activity.RESULT_OK) {
            startActivity(Intent(this, ImageHandleActivity::class.java))
        }
        // A null intent or uri passes null to CollageLauncher.launch, the same argument the
        // multi-collage button uses; otherwise the single uri is wrapped in a one-item list.
        if(requestCode == 1213 && resultCode == Activity.RESULT_OK) CollageLauncher.launch(data?.data?.let { listOf(it) })
        // The picked uri travels as the intent data of SquarePhotoActivity; a missing uri leaves
        // the data null.
        if(requestCode == 1212 && resultCode == Activity.RESULT_OK) startActivity(Intent(this, SquarePhotoActivity::class.java).setData(data?.data))
    }

    /**
     * The first press shows a toast and opens a 2000 ms window; a second press inside it calls
     * super and leaves. Example: presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s
     * just show the toast twice.
     */
    override fun onBackPressed() {
        if (exitPending) {
            super.onBackPressed()
            return
        }
        Toast.makeText(this, R.string.press_again_exit, Toast.LENGTH_SHORT).show()
        exitPending = true
        // The handler posts on the calling thread's looper, here the main thread, so the reset
        // runs on the same thread as onBackPressed.
        Handler().postDelayed(Runnable { exitPending = false }, 2000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewCached call, since every lookup goes through
        // findViewById on this content.
        setContentView(R.layout.activity_main)

        val options = RequestOptions()
            .override(200, 200)
            .priority(Priority.NORMAL)
            .placeholder(R.drawable.coffee_new).diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(CenterCrop(), RoundedCorners(DensityUtil.dpToPx(this, 5.5f)))
        (findViewCached(ViewIds.mainsettingbutton) as ImageButton).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(this@MainActivity, AppConfigsActivity::class.java)
                AdStats.logEvent("设置")
                startActivity(intent)
            }
        })

        (findViewCached(ViewIds.maincambutton) as CardView).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                AdStats.logEvent("相机")

                // Camera and storage are requested together; the camera screen opens only when
                // every one of them is granted.
                var permissions = ArrayList<String>();
                permissions.add(Manifest.permission.CAMERA);
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);


                Dexter.withContext(this@MainActivity)
                    .withPermissions(permissions)
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                            // A null report is handled like a denial.
                            if(report == null) {
                                permissionDialog = PermissionTipHelper.showTipDialog(this@MainActivity)
                                return
                            }

                            if(report.areAllPermissionsGranted()) {
                                val intent = Intent(this@MainActivity, ImageCameraActivity::class.java)

                                startActivity(intent)
                            } else {
                                permissionDialog = PermissionTipHelper.showTipDialog(this@MainActivity)
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: MutableList<PermissionRequest>?,
                            token: PermissionToken?
                        ) {
                            // Shows the tip dialog as the rationale, then asks again.
                            permissionDialog = PermissionTipHelper.showTipDialog(this@MainActivity)
                            token?.continuePermissionRequest()

                        }
                    }).check()
            }
        })

        (findViewCached(ViewIds.editbutton) as CardView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                AdStats.logEvent("编辑")
                // The edit button clears instagramMode before opening the selector; the instagram
                // button sets it to true.
                setInstagramMode(false)
                openPhotoSelector(imageHandleRequestCode)
            }
        })

        (findViewCached(ViewIds.singlecollagebutton) as CardView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                AdStats.logEvent("贴纸")
                openPhotoSelector(1213)
            }
        })

        (findViewCached(ViewIds.multicollagebutton) as CardView).setOnClickListener(CollageClickListener)

        (findViewCached(ViewIds.instagrambutton) as CardView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                AdStats.logEvent("自由拼图")
                setInstagramMode(true)
                openPhotoSelector(1212)
            }
        })

        (findViewCached(ViewIds.unlockallbutton) as ImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                AdStats.logEvent("解锁")
                showUnlockAllDialog()
            }
        })

        // Unlocked users get the unlock button and both ad cards and labels hidden. This is
        // checked only here, so an unlock during the activity's life shows up only after it is
        // recreated.
        if(FilterLockUtil.isUnlocked(this)) {
            (findViewCached(ViewIds.unlockallbutton) as ImageView).visibility = View.GONE
            (findViewCached(ViewIds.adsbutton) as CardView).visibility = View.GONE
            (findViewCached(ViewIds.adsbutton2) as CardView).visibility = View.GONE
            (findViewCached(ViewIds.adstextview) as TextView).visibility = View.GONE
            (findViewCached(ViewIds.adstextview2) as TextView).visibility = View.GONE
        }

        loadNativeAd()
        checkStoragePermission()
        (findViewCached(ViewIds.storebutton) as CardView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                AdStats.logEvent("素材库")
                val intent = Intent(this@MainActivity, StoreActivity::class.java)
                startActivity(intent)
            }
        })

        // The same localadImageView is passed for both image arguments; adstextview is the label
        // that the unlock check above may already have hidden.
        LocalConfig.instance().handleConfigViewForCardView(this, findViewCached(ViewIds.localadImageView) as ImageView?, findViewCached(ViewIds.localadImageView) as ImageView?, findViewCached(ViewIds.adstextview) as TextView?);
        IconAdManager2.instance().handleConfigViewForCardView(findViewCached(ViewIds.localadscontainer2) as FrameLayout?, findViewCached(ViewIds.adstextview2) as TextView?);
    }

    /**
     * Holds no activity reference; it launches the collage with null rather than a picked uri.
     */
    object CollageClickListener: View.OnClickListener {
        override fun onClick(view: View) {
            AdStats.logEvent("拼图")
            CollageLauncher.launch(null)
        }
    }


    /**
     * Releases each ad singleton before the base onDestroy runs.
     */
    override fun onDestroy() {
        InterstitialAdManager.getInstance().release()
        AdManager.getInstance().release()
        NativeAdLibManager.getInstance().destroy()
        RewardVideoAdManager.getInstance().release()
        AdBannerManager.getInstance().destroyAds()
        super.onDestroy()
    }

    /**
     * Dismisses the latest tip dialog if it is still showing; earlier dialogs that were replaced
     * in permissionDialog are not tracked.
     */
    override fun onPause() {
        super.onPause()
        AdPauseHelper.pause()
        if(permissionDialog != null && permissionDialog!!.isShowing) {
            permissionDialog!!.dismiss()
        }
    }

    /**
     * Starts a native ad load when none is loaded; the listener set in onCreate attaches the ad
     * once it arrives.
     */
    override fun onResume() {
        super.onResume()
        if(!NativeAdLibManager.getInstance().isAdLoaded()) {
            NativeAdLibManager.getInstance().loadAd(this)
        }
    }


    /**
     * Looks a view up once and caches it by id. A null result is stored too, but since the check
     * is on the cached value, a missing id is searched again on every call.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
