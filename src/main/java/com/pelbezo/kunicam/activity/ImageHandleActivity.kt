/*
 * Runs the photo editing screen: a GL view draws the source image through the config string built
 * from filterConfig, and a row of category buttons swaps in one horizontal list per effect kind.
 * Pressing a button sets curFilterType and shows that category's list, which is built on first
 * use. A tapped item comes back through onItemClicked, which checks its lock, and then
 * applySelectedFilter writes it into filterConfig and sends configString to the GL view. The seek
 * bar changes the intensity of curFilterType in that same config. The source bitmap and a starting
 * config arrive through QualityFormatter statics, which onDestroy clears, and saving reads the
 * rendered bitmap back from the GL view for ImageSaver.
 */
package com.pelbezo.kunicam.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelbezo.kunicam.activity.ImageCropActivity
import com.zaltevan.activity.commonview.NormalTwoLineSeekBar
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.nature.cam.edit.R
import com.pelbezo.kunicam.util.CenterLinearManager
import com.pelbezo.kunicam.view.BlendFilterExtraFunctionView
import com.pelbezo.kunicam.view.LooupFilterListViewContainer
import com.pelbezo.kunicam.view.WaterMarkDateContainerView

import java.io.File
import java.text.DecimalFormat
import java.util.Random

import org.wysaid.view.ImageGLSurfaceView

import unnamed.BasicFilterInfo
import unnamed.BlendType2
import unnamed.AdBannerManager
import unnamed.ColorBlendFilterInfo
import unnamed.DustFilterInfo
import unnamed.DateFormatter
import unnamed.GradientFilterInfo
import unnamed.ErrorLogger
import unnamed.FilterLockType
import unnamed.AdStats
import unnamed.AdjustFilterAdapter
import unnamed.LightLeakFilterInfo
import unnamed.PopupPanel
import unnamed.SecondaryFilterAdapter
import unnamed.LookupHeaderItem
import unnamed.LookupDelegate
import unnamed.FilterLockUtil
import unnamed.ThreeDFilterInfo
import unnamed.AdConfig
import unnamed.ViewIds
import unnamed.WatermarkListener
import unnamed.FilterInfo
import unnamed.LookupDataManager
import unnamed.ViewUtils
import unnamed.QualityFormatter
import unnamed.BlendFilterConfig
import unnamed.MaskFilterInfo
import unnamed.RewardAdHelper
import unnamed.BitmapScaler
import unnamed.PermissionTipDialog
import unnamed.InterstitialAdManager
import unnamed.AdActivityTracker
import unnamed.BitmapLoader
import unnamed.ImageSaver
import unnamed.PermissionTipHelper
import unnamed.FilterResourceCache

import upink.camera.com.adslib.purchase.AppPurchaseView
import upink.camera.com.commonlib.TwoLineSeekBar
import upink.camera.com.commonlib.view.ImageTextButton

/**
 * Implements LookupDelegate so the lookup container and every list adapter can report item taps
 * (onItemClicked) and reset taps (onReset) back to this screen.
 */
class ImageHandleActivity : AppBaseActivity(), LookupDelegate {

    /**
     * Holds every effect choice and intensity, and its configString is what the GL view renders.
     * The random button replaces the whole instance, so holders of the old object must be handed
     * the new one again, as syncAdapters does. The extra-function delegate reads this field on
     * each call.
     */
    private var filterConfig: BlendFilterConfig = BlendFilterConfig()
    /**
     * Chooses which parameter the seek bar, onReset and the extra-function view act on. It starts
     * as FILTER_LOOKUP to match the tab selected in onCreate.
     */
    private var curFilterType: BlendType2 = BlendType2.FILTER_LOOKUP
    /**
     * Remembers the type of the last adjust item (BasicFilterInfo) picked, so the adjust button
     * can restore it. It stays FILTER_NONE until such an item is chosen.
     */
    private var lastFilterType: BlendType2 = BlendType2.FILTER_NONE
    private var filterListContainer: LooupFilterListViewContainer? = null
    private var seekValue: Float = 0f
    /**
     * Preview for the 3D list, scaled so its shorter side is 200 px. It is built once after the
     * first image load.
     */
    private var thumbnailBitmap: Bitmap? = null
    /**
     * Last item reported by onItemClicked; applySelectedFilter branches on its runtime type.
     */
    private var selectedFilterInfo: FilterInfo? = null

    /**
     * Each list adapter stays null until its category is first opened; syncAdapters and
     * updateThumbnails skip the null ones.
     */
    private var colorAdapter: SecondaryFilterAdapter? = null
    private var leakAdapter: SecondaryFilterAdapter? = null
    private var lomoMaskAdapter: SecondaryFilterAdapter? = null
    private var dustAdapter: SecondaryFilterAdapter? = null
    private var threedAdapter: SecondaryFilterAdapter? = null
    private var gradientAdapter: SecondaryFilterAdapter? = null
    private var adjustAdapter: AdjustFilterAdapter? = null  // 可能为 null
    private var pendingAdapter: SecondaryFilterAdapter? = null

    /**
     * Created on the first press of the date button and then only shown or hidden.
     */
    private var dateContainer: WaterMarkDateContainerView? = null
    /**
     * Kept so onPause can dismiss a permission tip that is still showing.
     */
    private var permissionDialog: PermissionTipDialog? = null
    /**
     * loadImage runs every time the GL surface is created, but thumbnails are made only on the
     * first run.
     */
    private var firstLaunch = true

    /**
     * When set and showing, the back key closes it instead of finishing the screen.
     */
    private var popupPanel: PopupPanel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_polarr_image)

        // Starts with an empty FilterResourceCache; onDestroy empties it again.
        FilterResourceCache.getInstance().clear()
        setupListeners()
        // Image loading waits for this callback, because the GL view can only take a bitmap once
        // its surface exists.
        setupGlCallback()
        val graphBtn = findViewById<ImageTextButton>(ViewIds.filterButton2)
        // Goes through the same path as tapping the filter tab, so the lookup list is built and
        // shown at start.
        updateButtonSelection(graphBtn)

        // copyFrom fills the existing instance in place, so the filter container built just above
        // keeps pointing at the same config object.
        QualityFormatter.sharedConfig?.let { filterConfig.copyFrom(it) }

        // Users for whom isVip is true get the banner area hidden; all others get the banner set
        // up and loaded into it.
        val isLockFilters = FilterLockUtil.isVip(this)
        if (!isLockFilters) {
            AdBannerManager.getInstance().init(this)
            AdBannerManager.getInstance().loadBanner(this, findViewById<FrameLayout>(ViewIds.bannerAdContainer))
        } else {
            findViewById<FrameLayout>(ViewIds.bannerAdContainer).visibility = View.GONE
        }

        InterstitialAdManager.getInstance().register(this)
    }

    override fun onDestroy() {
        AdActivityTracker.shared.unregister(this)
        super.onDestroy()
        // Clears the shared bitmap and config so a later editing session does not start from this
        // image.
        QualityFormatter.sourceBitmap = null
        QualityFormatter.sharedConfig = null
        DateFormatter.release()
        FilterResourceCache.getInstance().clear()
    }

    override fun onPause() {
        super.onPause()
        // The GL view is paused and resumed together with the activity, as a GLSurfaceView needs.
        findViewById<ImageGLSurfaceView>(ViewIds.imageFilterGlView).onPause()
        // A tip left open by the save flow is closed when the screen leaves the foreground.
        permissionDialog?.let { if (it.isShowing) it.dismiss() }
    }

    override fun onResume() {
        super.onResume()
        findViewById<ImageGLSurfaceView>(ViewIds.imageFilterGlView).onResume()
    }

    fun setupListeners() {
        findViewById<TextView>(ViewIds.timetextview).apply {
            typeface = DateFormatter.getDateTypeface(this@ImageHandleActivity)
        }

        // Saving needs both storage permissions. On a denial or a rationale request the tip is
        // kept in permissionDialog, so onPause can dismiss it.
        findViewById<Button>(ViewIds.savebutton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Dexter.withActivity(this@ImageHandleActivity)
                    .withPermissions(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            // shareImage runs only when both storage permissions are granted. Any
                            // denial shows the tip and a toast instead.
                            if (report.areAllPermissionsGranted()) {
                                shareImage()
                            } else {
                                permissionDialog = PermissionTipHelper.showTipDialog(this@ImageHandleActivity)
                                Toast.makeText(this@ImageHandleActivity, "Permission Denied!", Toast.LENGTH_SHORT).show()
                            }
                        }
                        override fun onPermissionRationaleShouldBeShown(
                            permission: List<PermissionRequest>,
                            token: PermissionToken
                        ) {
                            permissionDialog = PermissionTipHelper.showTipDialog(this@ImageHandleActivity)
                            Toast.makeText(this@ImageHandleActivity, "Permission Denied!", Toast.LENGTH_SHORT).show()
                            // Lets Dexter go on to the system prompt after the tip; without this
                            // call the request would stay pending.
                            token.continuePermissionRequest()
                        }
                    }).check()
            }
        })

        findViewById<ImageButton>(ViewIds.backcapturebutton2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        findViewById<ImageTextButton>(ViewIds.dateButton2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Switches to the watermark category; updateButtonSelection then builds and shows
                // the date panel.
                curFilterType = BlendType2.WATERMARK
                val button = findViewById<ImageTextButton>(ViewIds.dateButton2)
                updateButtonSelection(button)
            }
        })

        findViewById<ImageTextButton>(ViewIds.cropButton2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The crop screen edits the shared source bitmap that loadImage draws from.
                launchActivity(Intent(this@ImageHandleActivity, ImageCropActivity::class.java))
            }
        })

        findViewById<ImageTextButton>(ViewIds.filterButton2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                curFilterType = BlendType2.FILTER_LOOKUP
                val button = findViewById<ImageTextButton>(ViewIds.filterButton2)
                updateButtonSelection(button)
            }
        })

        findViewById<ImageTextButton>(ViewIds.leakButton2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                curFilterType = BlendType2.LightLeak
                val button = findViewById<ImageTextButton>(ViewIds.leakButton2)
                updateButtonSelection(button)
            }
        })

        findViewById<ImageTextButton>(ViewIds.adjustButton2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Returns to the last adjust parameter, or to FILTER_NONE when no adjust item has
                // been picked yet.
                curFilterType = lastFilterType
                val button = findViewById<ImageTextButton>(ViewIds.adjustButton2)
                updateButtonSelection(button)
            }
        })

        findViewById<ImageTextButton>(ViewIds.dustbutton2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                curFilterType = BlendType2.Grain
                val button = findViewById<ImageTextButton>(ViewIds.dustbutton2)
                updateButtonSelection(button)
            }
        })

        findViewById<ImageTextButton>(ViewIds.threedButton2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                curFilterType = BlendType2.ThreeD_Effect
                val button = findViewById<ImageTextButton>(ViewIds.threedButton2)
                updateButtonSelection(button)
            }
        })

        findViewById<ImageTextButton>(ViewIds.gradientButton2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                curFilterType = BlendType2.Gradient
                val button = findViewById<ImageTextButton>(ViewIds.gradientButton2)
                updateButtonSelection(button)
            }
        })

        findViewById<ImageTextButton>(ViewIds.colorButton2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                curFilterType = BlendType2.ColorBlend
                val button = findViewById<ImageTextButton>(ViewIds.colorButton2)
                updateButtonSelection(button)
            }
        })

        findViewById<ImageTextButton>(ViewIds.lomomaskbutton2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                curFilterType = BlendType2.MASKILTER
                val button = findViewById<ImageTextButton>(ViewIds.lomomaskbutton2)
                updateButtonSelection(button)
            }
        })

        // Press-and-hold before/after compare. While the finger is down or moving, the plain
        // original image is raised above the GL view. Any other action, such as up or cancel,
        // raises the GL view again.
        findViewById<ImageView>(ViewIds.originImageView).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    findViewById<ImageView>(ViewIds.originImageView).bringToFront()
                } else if (event?.action == MotionEvent.ACTION_MOVE) {
                    findViewById<ImageView>(ViewIds.originImageView).bringToFront()
                } else {
                    findViewById<ImageGLSurfaceView>(ViewIds.imageFilterGlView).bringToFront()
                }
                // These two are raised again after each change so the timestamp and purchase
                // overlay stay above both image views.
                findViewById<TextView>(ViewIds.timetextview).bringToFront()
                findViewById<AppPurchaseView>(ViewIds.apppurchaseview).bringToFront()
                // Returning true keeps the MOVE and UP events coming to this listener after
                // ACTION_DOWN.
                return true
            }
        })

        findViewById<NormalTwoLineSeekBar>(ViewIds.filterSeekBar).setOnSeekChangeListener(object : TwoLineSeekBar.OnSeekChangeListener {
            override fun onSeekStopped(value: Float, step: Float) {
                ViewUtils.hideView(findViewById<TextView>(ViewIds.showProgressTextView))
            }

            override fun onSeekChanged(value: Float, step: Float) {
                seekValue = value
                // Each drag step writes the value into the parameter for the current type and
                // re-renders at once.
                filterConfig.updateIntensity(value, curFilterType, findViewById<ImageGLSurfaceView>(ViewIds.imageFilterGlView))
                // Shows two decimals, so 0.5 displays as "0.50" and 1.3 as "1.30". The label is
                // hidden again in onSeekStopped.
                findViewById<TextView>(ViewIds.showProgressTextView).text = DecimalFormat("##0.00").format(value)
                ViewUtils.showView(findViewById<TextView>(ViewIds.showProgressTextView))
            }

            override fun onSeekStarted() {}
        })

        // Each method reads the live fields, so the view sees a replaced filterConfig or a changed
        // curFilterType without being reset.
        findViewById<BlendFilterExtraFunctionView>(ViewIds.blendfilterextrafuncview).delegate = object : BlendFilterExtraFunctionView.Delegate {
            override fun getGlView(): GLSurfaceView = findViewById<ImageGLSurfaceView>(ViewIds.imageFilterGlView)
            override fun getFilterType(): BlendType2 = curFilterType
            override fun getFilterConfig(): BlendFilterConfig = filterConfig
        }

        findViewById<ImageView>(ViewIds.randombutton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Starts from a fresh config, so all earlier choices are dropped before new random
                // ones are set.
                filterConfig = BlendFilterConfig()
                val random = Random()
                // nextInt(10) returns 0..9, so values 4..9 (6 of 10) add a light leak at 0.7.
                // Otherwise the leak intensity is set to 0.
                if (random.nextInt(10) > 3) {
                    val leakList = LookupDataManager.shared.getLightLeakList(false)
                    // nextInt(size - 1) draws an index from 0 to size-2; with 5 items it picks
                    // from indices 0..3. The list needs at least 2 items, because nextInt needs a
                    // positive bound.
                    val randomItem = leakList[Random().nextInt(leakList.size - 1)]
                    if (randomItem is LightLeakFilterInfo) {
                        filterConfig.setLightLeakFilter(randomItem.filterPath)
                        filterConfig.getFilterParam(BlendType2.LightLeak).curValue = 0.7f
                    }
                } else {
                    filterConfig.getFilterParam(BlendType2.LightLeak).curValue = 0.0f
                }
                // Values 6..9 (4 of 10) give vignette 0.5, and the rest give 0. The contrast draw
                // below splits the same way between 1.3 and 1.15.
                if (random.nextInt(10) > 5) {
                    filterConfig.getFilterParam(BlendType2.VIGNETTE).curValue = 0.5f
                } else {
                    filterConfig.getFilterParam(BlendType2.VIGNETTE).curValue = 0.0f
                }
                if (random.nextInt(10) > 5) {
                    filterConfig.getFilterParam(BlendType2.CONTRAST).curValue = 1.3f
                } else {
                    filterConfig.getFilterParam(BlendType2.CONTRAST).curValue = 1.15f
                }
                // The pick is limited to the first entries of the lookup list. For example, 100
                // entries give 86, which is capped at 75, so the index falls in 1..75; 50 entries
                // give an index in 1..36. Entry 0 is never chosen, and the list needs more than 14
                // entries for nextInt's bound to be positive.
                var count = LookupDataManager.shared.getLookupList(false).size - 14
                if (count > 75) count = 75
                val index = random.nextInt(count) + 1
                val randomFilter = LookupDataManager.shared.getLookupList(false)[index]
                // Only a LookupHeaderItem is applied. Any other kind of entry at that index leaves
                // the lookup at the fresh config's default.
                if (randomFilter is LookupHeaderItem) {
                    filterConfig.setLookupFilter(randomFilter.filterPath)
                    filterConfig.getFilterParam(BlendType2.FILTER_LOOKUP).curValue = 1.0f
                }
                val config = filterConfig.configString
                val imageView = findViewById<ImageGLSurfaceView>(ViewIds.imageFilterGlView)
                imageView?.setFilterWithConfig(config)
                // Moves every built list's highlight to the new config, since the adapters still
                // hold the old instance.
                syncAdapters()
            }
        })
    }

    fun setupGlCallback() {
        findViewById<ImageGLSurfaceView>(ViewIds.imageFilterGlView).setSurfaceCreatedCallback(object : ImageGLSurfaceView.OnSurfaceCreatedCallback {
            override fun surfaceCreated() {
                // View changes inside loadImage are posted with runOnUiThread, so they reach the
                // main thread whichever thread delivers this callback.
                loadImage()
            }
        })
    }

    private fun loadImage() {
        var bitmap: Bitmap? = null
        bitmap = QualityFormatter.sourceBitmap

        // A pending imageUri wins over the shared bitmap, and it is decoded within
        // QualityFormatter.getMaxImageSize on both sides. If decoding fails, the shared bitmap is
        // kept. If both are missing, the bundled drawable is used.
        if (imageUri != null) {
            val decodedBitmap = BitmapLoader.loadBitmap(this, imageUri.toString(), QualityFormatter.getMaxImageSize(this), QualityFormatter.getMaxImageSize(this))
            decodedBitmap?.let { bitmap = it }
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.bitmap1)
        }
        // Kept as the shared bitmap the crop screen edits; later surfaces show it, not imageUri.
        QualityFormatter.sourceBitmap = bitmap
        imageUri = null
        // The date is drawn again for this image's size (e.g. after a crop) before buildConfig, or it
        // would be placed for a different size.
        filterConfig.dateWatermark.setImageSize(bitmap!!.width.toFloat(), bitmap!!.height.toFloat())
        filterConfig.dateWatermark.refresh(this)
        val imageView = findViewById<ImageGLSurfaceView>(ViewIds.imageFilterGlView)
        imageView.setImageBitmap(bitmap)
        // Fill mode with the aspect-ratio constraint below keeps the image filling the GL view
        // without distortion.
        findViewById<ImageGLSurfaceView>(ViewIds.imageFilterGlView).setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FILL)
        val configStr = filterConfig.configString
        // Renders with the whole current config, so effects chosen before a surface rebuild appear
        // again.
        findViewById<ImageGLSurfaceView>(ViewIds.imageFilterGlView).setFilterWithConfig(configStr)
        runOnUiThread(object : Runnable {
            override fun run() {
                (findViewById<ImageGLSurfaceView>(ViewIds.imageFilterGlView).layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "${bitmap!!.width}:${bitmap!!.height}"
                findViewById<ImageView>(ViewIds.originImageView).setImageBitmap(bitmap)
                findViewById<ImageView>(ViewIds.originImageView).scaleType = ImageView.ScaleType.FIT_CENTER
                if (firstLaunch) {
                    firstLaunch = false
                    updateThumbnails(bitmap!!)
                }
            }
        })
    }

    private fun syncAdapters() {
        // Pushes the current config to every list built so far. Lists built later read it in their
        // init methods.
        filterListContainer?.setItemSelected(filterConfig)
        dustAdapter?.setSelectedConfig(filterConfig)
        pendingAdapter?.setSelectedConfig(filterConfig)
        leakAdapter?.setSelectedConfig(filterConfig)
        threedAdapter?.setSelectedConfig(filterConfig)
        gradientAdapter?.setSelectedConfig(filterConfig)
        lomoMaskAdapter?.setSelectedConfig(filterConfig)
        colorAdapter?.setSelectedConfig(filterConfig)
    }

    /**
     * Reloads the seek bar for curFilterType: reset, then the range, then the current value, so
     * the value is set inside the new range.
     */
    fun updateSeekBar() {
        val param = filterConfig.getFilterParam(curFilterType)
        if (param != null) {
            findViewById<NormalTwoLineSeekBar>(ViewIds.filterSeekBar).reset()
            findViewById<NormalTwoLineSeekBar>(ViewIds.filterSeekBar).setRange(param.minValue, param.maxValue, param.defaultValue, param.stepValue)
            findViewById<NormalTwoLineSeekBar>(ViewIds.filterSeekBar).setValue(param.curValue)
            // The bar is shown here only while an adjust parameter is active, that is, when
            // curFilterType equals lastFilterType and is not FILTER_NONE. In other cases its
            // visibility is left alone.
            if (lastFilterType == curFilterType && lastFilterType != BlendType2.FILTER_NONE) {
                ViewUtils.showView(findViewById<NormalTwoLineSeekBar>(ViewIds.filterSeekBar))
            }
        }
    }

    private fun updateButtonSelection(selectedView: View) {
        val buttons = listOf(
            findViewById<View>(ViewIds.lomomaskbutton2),
            findViewById<View>(ViewIds.dustbutton2),
            findViewById<View>(ViewIds.filterButton2),
            findViewById<View>(ViewIds.leakButton2),
            findViewById<View>(ViewIds.threedButton2),
            findViewById<View>(ViewIds.gradientButton2),
            findViewById<View>(ViewIds.colorButton2),
            findViewById<View>(ViewIds.adjustButton2),
            findViewById<View>(ViewIds.dateButton2)
        )
        // Clears the selected state on all nine category buttons and then marks the pressed one,
        // so exactly one tab is highlighted.
        buttons.forEach { it.isSelected = false }
        selectedView.isSelected = true

        // 水印相关
        if (selectedView == findViewById<View>(ViewIds.dateButton2)) {
            initDateView()
            ViewUtils.showView(dateContainer)
        } else {
            dateContainer?.let { ViewUtils.hideView(it) }
        }

        // 颗粒相关
        if (selectedView == findViewById<View>(ViewIds.dustbutton2)) {
            initDustList()
            ViewUtils.showView(findViewById<RecyclerView>(ViewIds.imagedustlistview2))
        } else {
            ViewUtils.hideView(findViewById<RecyclerView>(ViewIds.imagedustlistview2))
        }

        // 调整相关
        if (selectedView == findViewById<View>(ViewIds.adjustButton2)) {
            initAdjustList()
            ViewUtils.showView(findViewById<RecyclerView>(ViewIds.adjustlistview2))
        } else {
            // Leaving the adjust tab also hides the seek bar, which only the adjust path and
            // onReset show again.
            ViewUtils.hideView(findViewById<NormalTwoLineSeekBar>(ViewIds.filterSeekBar))
            ViewUtils.hideView(findViewById<RecyclerView>(ViewIds.adjustlistview2))
        }

        // 滤镜相关
        if (selectedView == findViewById<View>(ViewIds.filterButton2)) {
            initFilterList()
            ViewUtils.showView(filterListContainer)
        } else {
            filterListContainer?.let { ViewUtils.hideView(it) }
        }

        // 漏光相关
        if (selectedView == findViewById<View>(ViewIds.leakButton2)) {
            initLeakList()
            ViewUtils.showView(findViewById<RecyclerView>(ViewIds.leaklistview))
        } else if (findViewById<RecyclerView>(ViewIds.leaklistview) != null) {
            ViewUtils.hideView(findViewById<RecyclerView>(ViewIds.leaklistview))
        }

        // 立体相关
        if (selectedView == findViewById<View>(ViewIds.threedButton2)) {
            initThreedList()
            ViewUtils.showView(findViewById<RecyclerView>(ViewIds.threedlistview2))
        } else {
            ViewUtils.hideView(findViewById<RecyclerView>(ViewIds.threedlistview2))
        }

        // 渐迁色
        if (selectedView == findViewById<View>(ViewIds.gradientButton2)) {
            initGradientList()
            ViewUtils.showView(findViewById<RecyclerView>(ViewIds.imagegradientlistview))
        } else {
            ViewUtils.hideView(findViewById<RecyclerView>(ViewIds.imagegradientlistview))
        }

        // 色彩
        if (selectedView == findViewById<View>(ViewIds.colorButton2)) {
            initColorList()
            ViewUtils.showView(findViewById<RecyclerView>(ViewIds.colorlistview))
        } else {
            ViewUtils.hideView(findViewById<RecyclerView>(ViewIds.colorlistview))
        }

        // 蒙版
        if (selectedView == findViewById<View>(ViewIds.lomomaskbutton2)) {
            initLomoMaskList()
            ViewUtils.showView(findViewById<RecyclerView>(ViewIds.lomomasklistview))
        } else {
            ViewUtils.hideView(findViewById<RecyclerView>(ViewIds.lomomasklistview))
        }
    }

    private fun updateThumbnails(bitmap: Bitmap) {
        // Posted to the UI thread because loadImage already calls this from a posted block.
        this@ImageHandleActivity.runOnUiThread(object : Runnable {
            override fun run() {
                try {
                    val thumbSize = 200
                    var desHeight = thumbSize
                    // The shorter side becomes 200 px, with integer division on the longer side.
                    // For example, 4000x3000 gives 266x200, and 3000x4000 gives 200x266. A square
                    // image takes this default branch and gives 200x200.
                    var desWidth = (bitmap?.width ?: 0) * thumbSize / (bitmap?.height ?: 1)
                    if (bitmap!!.width < bitmap!!.height) {
                        desWidth = thumbSize
                        desHeight = (bitmap?.height ?: 0) * thumbSize / (bitmap?.width ?: 1)
                    }
                    val thumb = BitmapScaler.scale(bitmap, false, desWidth, desHeight)
                    this@ImageHandleActivity.thumbnailBitmap = thumb
                    // If the 3D list is not built yet, its adapter is null here, and
                    // initThreedList passes thumbnailBitmap in when it is built.
                    threedAdapter?.setPreviewBitmap(this@ImageHandleActivity.thumbnailBitmap)
                    threedAdapter?.notifyDataSetChanged()
                } catch (t: Throwable) {
                    // A failed thumbnail is only printed, so the editor stays usable without 3D
                    // previews.
                    t.printStackTrace()
                }
            }
        })
    }

    /**
     * Writes selectedFilterInfo into filterConfig by its runtime type and re-renders, then
     * updateSeekBar reloads the bar for curFilterType.
     */
    fun applySelectedFilter() {
        when (val item = selectedFilterInfo) {
            is LightLeakFilterInfo -> {
                filterConfig.setLightLeakFilter(item.filterPath)
                findViewById<ImageGLSurfaceView>(ViewIds.imageFilterGlView).setFilterWithConfig(filterConfig.configString)
            }
            is BasicFilterInfo -> {
                // An adjust item only moves the target parameter. Nothing is rendered until the
                // seek bar changes the value.
                lastFilterType = item.filterType!!
                curFilterType = lastFilterType
            }
            is DustFilterInfo -> {
                filterConfig.setDustFilter(item.filterPath)
                findViewById<ImageGLSurfaceView>(ViewIds.imageFilterGlView).setFilterWithConfig(filterConfig.configString)
            }
            is LookupHeaderItem -> {
                filterConfig.setLookupFilter(item.filterPath)
                findViewById<ImageGLSurfaceView>(ViewIds.imageFilterGlView).setFilterWithConfig(filterConfig.configString)
            }
            is MaskFilterInfo -> {
                filterConfig.setMaskFilter(item.filterPath)
                val maskConfig = filterConfig.getFilterParam(BlendType2.MASKILTER)
                // A mask, gradient or 3D effect picked while its intensity is 0 starts at 0.5, and
                // a colour blend starts at 1, so the choice is visible at once.
                if (maskConfig.curValue == 0f) {
                    maskConfig.curValue = 0.5f
                }
                findViewById<ImageGLSurfaceView>(ViewIds.imageFilterGlView).setFilterWithConfig(filterConfig.configString)
            }
            is GradientFilterInfo -> {
                filterConfig.setGradientFilter(item.filterPath)
                val gradConfig = filterConfig.getFilterParam(BlendType2.Gradient)
                if (gradConfig.curValue == 0f) {
                    gradConfig.curValue = 0.5f
                }
                findViewById<ImageGLSurfaceView>(ViewIds.imageFilterGlView).setFilterWithConfig(filterConfig.configString)
            }
            is ColorBlendFilterInfo -> {
                filterConfig.setBlendColor(item.getRed(), item.getGreen(), item.getBlue())
                // A reversed colour item sets the blend mode to false, and all other colour items
                // set it to true.
                if (item.isReversed) {
                    filterConfig.setColorBlendMode(false)
                } else {
                    filterConfig.setColorBlendMode(true)
                }
                val colorConfig = filterConfig.getFilterParam(BlendType2.ColorBlend)
                if (colorConfig.curValue == 0f) {
                    colorConfig.curValue = 1f
                }
                findViewById<ImageGLSurfaceView>(ViewIds.imageFilterGlView).setFilterWithConfig(filterConfig.configString)
            }
            is ThreeDFilterInfo -> {
                filterConfig.setThreeDFilter(item)
                val threeDConfig = filterConfig.getFilterParam(BlendType2.ThreeD_Effect)
                if (threeDConfig.curValue == 0f) {
                    threeDConfig.curValue = 0.5f
                }
                findViewById<ImageGLSurfaceView>(ViewIds.imageFilterGlView).setFilterWithConfig(filterConfig.configString)
            }
        }
        updateSeekBar()
    }

    private fun shareImage() {
        val purchaseView = findViewById<AppPurchaseView>(ViewIds.apppurchaseview)
        // While the purchase view is visible, saving is refused with a toast.
        if (purchaseView.visibility == View.VISIBLE) {
            Toast.makeText(this, resources.getString(R.string.please_unlock_all), Toast.LENGTH_SHORT).show()
        } else {
            try {
                // The analytics event records the name of each chosen effect. A failure while
                // building or logging it is only reported, and the save goes ahead.
                val map = hashMapOf(
                    "漏光" to filterConfig.getLightLeakName(),
                    "漏光类型" to filterConfig.getLightLeakTypeName(),
                    "滤镜" to filterConfig.getLookupName(),
                    "划痕" to filterConfig.getDustName(),
                    "蒙版" to filterConfig.getMaskName(),
                    "蒙版类型" to filterConfig.getMaskTypeName(),
                    "渐变色" to filterConfig.getGradientName(),
                    "渐变色类型" to filterConfig.getGradientTypeName(),
                    "颜色类型" to filterConfig.getColorTypeName(),
                    "毛刺" to filterConfig.getGlitchValue().toString()
                )
                AdStats.logEventWithParams(AdStats.saveEventName, map)
            } catch (t: Throwable) {
                ErrorLogger.log(t)
            }

            // The progress dialog is hidden only in the save callback, after both the success and
            // the failure path.
            showProgressDialog("")
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    // Reads back the filtered render at the GL view's image size, and the save is
                    // then started on the UI thread.
                    findViewById<ImageGLSurfaceView>(ViewIds.imageFilterGlView).getResultBitmap(object : ImageGLSurfaceView.QueryResultBitmapCallback {
                        override fun get(bitmap: Bitmap) {
                            this@ImageHandleActivity.runOnUiThread(object : Runnable {
                                override fun run() {
                                    ImageSaver.saveBitmap(this@ImageHandleActivity, bitmap, true, null, object : ImageSaver.SaveCallback {
                                        override fun onSaveFinished(success: Boolean, filePath: String) {
                                            this@ImageHandleActivity.runOnUiThread(object : Runnable {
                                                override fun run() {
                                                    // A successful save opens the share screen with the
                                                    // saved file; a failed save shows a toast.
                                                    if (success) PhotoShareActivity.launch(this@ImageHandleActivity, File(filePath))
                                                    else Toast.makeText(this@ImageHandleActivity, "Save failed!", Toast.LENGTH_SHORT).show()
                                                    hideProgressDialog()
                                                }
                                            })
                                        }
                                    })
                                }
                            })
                        }
                    })
                }
            }, 300L)
        }
    }

    /**
     * An empty lockText is replaced with the names of the locked filters. The lock mark on the
     * save button and the purchase view's lock info appear together and are hidden together.
     */
    fun updateLockState(lockText: String) {
        var text = lockText
        if (DateFormatter.hasLockedFilter()) {
            if (text.isEmpty()) {
                text = DateFormatter.getLockedFilterNames()
            }
            findViewById<ImageView>(ViewIds.savelockview).visibility = View.VISIBLE
            findViewById<AppPurchaseView>(ViewIds.apppurchaseview).showLockInfo(text)
        } else {
            findViewById<AppPurchaseView>(ViewIds.apppurchaseview).hideLockInfo()
            findViewById<ImageView>(ViewIds.savelockview).visibility = View.GONE
        }
    }

    /**
     * The container is created once and added centred at full width in listcontainerview. The date
     * panel is added to the same parent.
     */
    fun initFilterList() {
        if (filterListContainer == null) {
            filterListContainer = LooupFilterListViewContainer(this, null)
            filterListContainer?.setDelegate(this)
            filterListContainer?.setItemSelected(filterConfig)
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            findViewById<FrameLayout>(ViewIds.listcontainerview).addView(filterListContainer, params)
        }
    }

    fun initDateView() {
        if (dateContainer == null) {
            dateContainer = WaterMarkDateContainerView(this, null)
            // The change callbacks only store the new watermark value. onUpdate then measures
            // against the GL view's current image size, redraws the date and re-renders.
            dateContainer?.setCurrentDelegate(object : WatermarkListener {
                override fun onUpdate() {
                    val dateInfo = filterConfig.dateWatermark
                    val glView = findViewById<ImageGLSurfaceView>(ViewIds.imageFilterGlView)
                    dateInfo.setImageSize(glView.imageWidth.toFloat(), glView.imageheight.toFloat())
                    dateInfo.refresh(this@ImageHandleActivity)
                    val configStr = filterConfig.configString
                    findViewById<ImageGLSurfaceView>(ViewIds.imageFilterGlView).setFilterWithConfig(configStr)
                }
                override fun onDateTextChanged(text: String) {
                    filterConfig.dateWatermark.setText(text)
                }
                override fun onColorChanged(color: Int) {
                    filterConfig.dateWatermark.setColor(color)
                }
                override fun onFontChanged(fontPath: String) {
                    filterConfig.dateWatermark.setFontPath(fontPath)
                }
                override fun onScaleChanged(progress: Float) {
                    filterConfig.dateWatermark.setProgress(progress)
                }
            })
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            findViewById<FrameLayout>(ViewIds.listcontainerview).addView(dateContainer, params)
            val dateInfo = filterConfig.dateWatermark
            val glView = findViewById<ImageGLSurfaceView>(ViewIds.imageFilterGlView)
            // Sizes the watermark to the image already in the GL view, so the first date drawn
            // fits that image.
            dateInfo.setImageSize(glView.imageWidth.toFloat(), glView.imageheight.toFloat())
            dateInfo.refresh(this)
        }
    }

    fun initLeakList() {
        if (leakAdapter == null) {
            // With no item animator, selection changes redraw without change animations.
            val layoutManager = CenterLinearManager(this, LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(ViewIds.leaklistview).layoutManager = layoutManager
            leakAdapter = SecondaryFilterAdapter(LookupDataManager.shared.getLightLeakList(true), true)
            findViewById<RecyclerView>(ViewIds.leaklistview).adapter = leakAdapter
            leakAdapter?.setDelegate(this)
            findViewById<RecyclerView>(ViewIds.leaklistview).itemAnimator = null
            leakAdapter?.setSelectedConfig(filterConfig)
        }
    }

    /**
     * Uses the same build-once pattern as initLeakList: a centred horizontal layout, an adapter
     * with this screen as delegate, no item animator, and the current config.
     */
    fun initLomoMaskList() {
        if (lomoMaskAdapter == null) {
            val layoutManager = CenterLinearManager(this, LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(ViewIds.lomomasklistview).layoutManager = layoutManager
            lomoMaskAdapter = SecondaryFilterAdapter(LookupDataManager.shared.getMaskList(), true)
            findViewById<RecyclerView>(ViewIds.lomomasklistview).adapter = lomoMaskAdapter
            lomoMaskAdapter?.setDelegate(this)
            findViewById<RecyclerView>(ViewIds.lomomasklistview).itemAnimator = null
            lomoMaskAdapter?.setSelectedConfig(filterConfig)
        }
    }

    fun initDustList() {
        if (dustAdapter == null) {
            val layoutManager = CenterLinearManager(this, LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(ViewIds.imagedustlistview2).layoutManager = layoutManager
            dustAdapter = SecondaryFilterAdapter(LookupDataManager.shared.getDustList(), true)
            findViewById<RecyclerView>(ViewIds.imagedustlistview2).adapter = dustAdapter
            dustAdapter?.setDelegate(this)
            findViewById<RecyclerView>(ViewIds.imagedustlistview2).itemAnimator = null
            dustAdapter?.setSelectedConfig(filterConfig)
        }
    }

    /**
     * The 3D list keeps the default item animator and gets the thumbnail preview, which is null
     * until updateThumbnails has run.
     */
    fun initThreedList() {
        if (threedAdapter == null) {
            val layoutManager = CenterLinearManager(this, LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(ViewIds.threedlistview2).layoutManager = layoutManager
            threedAdapter = SecondaryFilterAdapter(LookupDataManager.shared.getThreeDList(), false)
            findViewById<RecyclerView>(ViewIds.threedlistview2).adapter = threedAdapter
            threedAdapter?.setDelegate(this)
            threedAdapter?.setPreviewBitmap(thumbnailBitmap)
            threedAdapter?.setSelectedConfig(filterConfig)
        }
    }

    fun initGradientList() {
        if (gradientAdapter == null) {
            val layoutManager = CenterLinearManager(this, LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(ViewIds.imagegradientlistview).layoutManager = layoutManager
            gradientAdapter = SecondaryFilterAdapter(LookupDataManager.shared.getGradientList(), true)
            findViewById<RecyclerView>(ViewIds.imagegradientlistview).adapter = gradientAdapter
            gradientAdapter?.setDelegate(this)
            findViewById<RecyclerView>(ViewIds.imagegradientlistview).itemAnimator = null
            gradientAdapter?.setSelectedConfig(filterConfig)
        }
    }

    /**
     * The adjust adapter is not given the config, here or in syncAdapters.
     */
    fun initAdjustList() {
        if (adjustAdapter == null) {
            val layoutManager = CenterLinearManager(this, LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(ViewIds.adjustlistview2).layoutManager = layoutManager
            adjustAdapter = AdjustFilterAdapter(LookupDataManager.shared.getAdjustList())
            findViewById<RecyclerView>(ViewIds.adjustlistview2).adapter = adjustAdapter
            adjustAdapter?.setDelegate(this)
            findViewById<RecyclerView>(ViewIds.adjustlistview2).itemAnimator = null
        }
    }

    fun initColorList() {
        if (colorAdapter == null) {
            val layoutManager = CenterLinearManager(this, LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(ViewIds.colorlistview).layoutManager = layoutManager
            colorAdapter = SecondaryFilterAdapter(LookupDataManager.shared.getColorList(), true)
            findViewById<RecyclerView>(ViewIds.colorlistview).adapter = colorAdapter
            colorAdapter?.setDelegate(this)
            findViewById<RecyclerView>(ViewIds.colorlistview).itemAnimator = null
            colorAdapter?.setSelectedConfig(filterConfig)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so the purchase view can finish flows it started.
        findViewById<AppPurchaseView>(ViewIds.apppurchaseview).handleActivityResult(requestCode, resultCode, data)
    }

    override fun onItemClicked(item: FilterInfo, position: Int) {
        selectedFilterInfo = item
        // Scrolls the list that owns the tapped item's type so the item moves into view.
        when (selectedFilterInfo) {
            is LightLeakFilterInfo -> findViewById<RecyclerView>(ViewIds.leaklistview).smoothScrollToPosition(position)
            is BasicFilterInfo -> findViewById<RecyclerView>(ViewIds.adjustlistview2).smoothScrollToPosition(position)
            is DustFilterInfo -> findViewById<RecyclerView>(ViewIds.imagedustlistview2).smoothScrollToPosition(position)
            is LookupHeaderItem -> findViewById<RecyclerView>(ViewIds.filterlistview2).smoothScrollToPosition(position)
            is MaskFilterInfo -> findViewById<RecyclerView>(ViewIds.lomomasklistview).smoothScrollToPosition(position)
            is GradientFilterInfo -> findViewById<RecyclerView>(ViewIds.imagegradientlistview).smoothScrollToPosition(position)
            is ColorBlendFilterInfo -> findViewById<RecyclerView>(ViewIds.colorlistview).smoothScrollToPosition(position)
            is ThreeDFilterInfo -> findViewById<RecyclerView>(ViewIds.threedlistview2).smoothScrollToPosition(position)
        }
        // An item that needs an ad and is not yet unlocked is marked locked, and the
        // extra-function view is hidden. Only colour and 3D items can be cleared here: either when
        // the reward limit is on and the usage count is above it, which also resets the count, or
        // when showRewardAd returns true. For example, with a limit of 3, a count of 4 clears the
        // lock without an ad, while a count of 3 tries the ad.
        if (item.lockType == FilterLockType.LOCK_WATCHADVIDEO && !FilterLockUtil.isUnlocked(this, item.lockKey, item.getFilterName())) {
            DateFormatter.setLockedFilter(item, true)
            ViewUtils.hideView(findViewById<BlendFilterExtraFunctionView>(ViewIds.blendfilterextrafuncview))
            try {
                if (item is ColorBlendFilterInfo || item is ThreeDFilterInfo) {
                    if (AdConfig.getInstance().rewardLimitEnabled &&
                        RewardAdHelper.shared.getUsageCount(this) > AdConfig.getInstance().rewardLimit) {
                        RewardAdHelper.shared.resetUsage(this)
                        DateFormatter.setLockedFilter(item, false)
                    } else if (RewardAdHelper.shared.showRewardAd(this)) {
                        DateFormatter.setLockedFilter(item, false)
                    }
                }
            } catch (t: Throwable) {
                ErrorLogger.log(t)
            }
        } else {
            DateFormatter.setLockedFilter(item, false)
        }
        // The filter is applied even while it is locked; the lock only changes the save controls
        // through updateLockState.
        updateLockState("")
        applySelectedFilter()
    }

    override fun onReset() {
        // For the blend-style types, a reset tap toggles the extra-function view and raises the
        // banner area when it shows. For all other types it toggles the seek bar, reloading its
        // range before showing it.
        if (curFilterType == BlendType2.LightLeak || curFilterType == BlendType2.MASKILTER ||
            curFilterType == BlendType2.Gradient || curFilterType == BlendType2.Grain ||
            curFilterType == BlendType2.ColorBlend || curFilterType == BlendType2.ColorBlend) {
            if (findViewById<BlendFilterExtraFunctionView>(ViewIds.blendfilterextrafuncview).visibility == View.VISIBLE) {
                ViewUtils.hideView(findViewById<BlendFilterExtraFunctionView>(ViewIds.blendfilterextrafuncview))
            } else {
                findViewById<BlendFilterExtraFunctionView>(ViewIds.blendfilterextrafuncview).showFilterName(curFilterType.getCurString())
                findViewById<FrameLayout>(ViewIds.bannerAdContainer).bringToFront()
            }
        } else if (findViewById<NormalTwoLineSeekBar>(ViewIds.filterSeekBar).visibility == View.VISIBLE) {
            ViewUtils.hideView(findViewById<NormalTwoLineSeekBar>(ViewIds.filterSeekBar))
        } else {
            updateSeekBar()
            ViewUtils.showView(findViewById<NormalTwoLineSeekBar>(ViewIds.filterSeekBar))
        }
    }

    override fun onBackPressed() {
        val handlerVal = popupPanel
        // Closes a showing popup first; otherwise the screen finishes.
        if (handlerVal != null && handlerVal.isShowing()) {
            popupPanel!!.setShowing(false)
        } else {
            finish()
        }
    }
}
