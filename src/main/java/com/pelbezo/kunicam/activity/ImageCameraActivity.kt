/*
 * Runs a live filtered camera preview, lets the user stack several blend effects on it, and
 * captures a photo that is either returned filtered or passed to an editor. Every effect choice
 * lives in one BlendFilterConfig, filterConfig. Each change mutates it and then pushes its
 * configString to the GL camera view, and the same string later filters the captured bitmap. Seven
 * secondary adapters call back through LookupDelegate, while the bottom buttons decide which list
 * is shown and which BlendType2 the seek bar edits. Layout changes switch among four
 * ConstraintSets, which updateLayout can fill only after the root has been measured.
 */
package com.pelbezo.kunicam.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.hardware.Camera
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.zaltevan.activity.activity.SinglePhotoSelectorActivity
import com.zaltevan.activity.commonview.NormalTwoLineSeekBar
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener
import com.nature.cam.edit.R

import java.util.Locale

import org.wysaid.camera.CameraInstance
import org.wysaid.nativePort.CGENativeLibrary
import org.wysaid.view.CameraGLSurfaceView
import org.wysaid.view.CameraGLSurfaceViewWithFrameRender

import unnamed.ActivityTracker
import unnamed.AdStats
import unnamed.BasicFilterInfo
import unnamed.BitmapSaver
import unnamed.BlendFilterConfig
import unnamed.BlendType2
import unnamed.ColorBlendFilterInfo
import unnamed.DateFormatter
import unnamed.DensityUtil
import unnamed.DustFilterInfo
import unnamed.ErrorLogger
import unnamed.FilterInfo
import unnamed.FilterLockType
import unnamed.FilterLockUtil
import unnamed.GradientFilterInfo
import unnamed.ImageLoader
import unnamed.ImageRequestOptions
import unnamed.ImageTransitions
import unnamed.LightLeakFilterInfo
import unnamed.LookupDataManager
import unnamed.LookupDelegate
import unnamed.LookupFilterInfo
import unnamed.MaskFilterInfo
import unnamed.PermissionTipDialog
import unnamed.PermissionTipHelper
import unnamed.QualityFormatter
import unnamed.SecondaryFilterAdapter
import unnamed.ThreeDFilterInfo
import unnamed.TintUtil
import unnamed.TransitionHelper
import unnamed.ViewAnimations
import unnamed.ViewIds
import unnamed.ViewUtils

import upink.camera.com.adslib.purchase.AppPurchaseView
import com.pelbezo.kunicam.util.CenterLinearManager
import upink.camera.com.commonlib.TwoLineSeekBar
import upink.camera.com.commonlib.gridview.GridLines
import upink.camera.com.commonlib.view.AnimationImageView
import upink.camera.com.commonlib.view.ImageTextButton
import upink.camera.com.commonlib.view.TypeBtnRecylerView

class ImageCameraActivity : AppBaseActivity(), LookupDelegate {

    // --- Adapters ---
    var filterAdapter: SecondaryFilterAdapter? = null
    /**
     * There is one adapter per effect list, and each is created in its setup method with this
     * activity as delegate, so item taps arrive in onItemClicked and onReset. They stay null until
     * onCreate runs those setup calls, which is why the none button handler uses safe calls on
     * them.
     */
    var leakAdapter: SecondaryFilterAdapter? = null
    var dustAdapter: SecondaryFilterAdapter? = null
    var threeDAdapter: SecondaryFilterAdapter? = null
    var lomoMaskAdapter: SecondaryFilterAdapter? = null
    var gradientAdapter: SecondaryFilterAdapter? = null
    var colorAdapter: SecondaryFilterAdapter? = null

    // --- State ---
    var flashOn = false
    /**
     * Decoded in onCreate before setupThreeDList, which hands it to the 3D adapter as its preview
     * image. Moving the decode after that call would give the adapter null.
     */
    var lookupPreview: Bitmap? = null
    /**
     * Holds the most recent tip dialog from either permission flow, so onPause can dismiss it if
     * it is still showing.
     */
    var permissionDialog: PermissionTipDialog? = null
    /**
     * The last value reported by the seek bar; the intensity that actually drives the preview is
     * stored in filterConfig.
     */
    var seekValue = 0f
    /**
     * Shutter delay in seconds. cycleDelay only ever sets it to 0, 3 or 10, and 0 makes
     * startCountdown capture immediately.
     */
    var delaySeconds = 0
    /**
     * Kept so onDestroy can cancel a countdown that is still running, which would otherwise reach
     * takePicture after the activity is gone.
     */
    var countdown: CountDownTimer? = null
    /**
     * The bottom button whose list is open, or null. selectFilterButton compares a tapped button
     * against it, so a second tap on the same button closes the panel.
     */
    var selectedButton: View? = null

    // --- Filter State ---
    var filterConfig: BlendFilterConfig = BlendFilterConfig()
    /**
     * The item last passed to onItemClicked; applyCurrentFilter switches on its concrete subtype.
     */
    var curFilterInfo: FilterInfo = FilterInfo()
    /**
     * The effect type that the seek bar and syncFilterSeekBar act on. It is set only when a bottom
     * button opens its list, so it keeps its last value after the panel closes.
     */
    var curFilterType: BlendType2 = BlendType2.FILTER_LOOKUP

    // --- Preview Ratio: 0.75f=4:3, 1.0f=1:1 ---
    var previewRatio = 0.75f

    /**
     * Builds the screen in a fixed order: camera view setup, the preview bitmap, the seven lists,
     * button bindings, the gallery thumbnail and the seek bar. Layout work is deferred until the
     * root has been measured.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdStats.logEvent("ImageCameraActivity", "OnCreate")
        setContentView(R.layout.activity_image_camera)

        setupCamera()
        lookupPreview = BitmapFactory.decodeResource(resources, R.drawable.lookup_preview_normal)
        setupFilterList()
        setupColorList()
        setupLeakList()
        setupDustList()
        setupThreeDList()
        setupGradientList()
        setupLomoMaskList()
        bindClickListeners()
        loadGalleryThumbnail()
        setupSeekBar()

        // 禁用 RecyclerView 动画
        try {
            (findViewById<RecyclerView>(ViewIds.filterlistview2).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            (findViewById<RecyclerView>(ViewIds.threedlistview2).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            (findViewById<TypeBtnRecylerView>(ViewIds.imagegradientlistcontainer).recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            (findViewById<TypeBtnRecylerView>(ViewIds.leaklistcontianer).recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            (findViewById<RecyclerView>(ViewIds.imagedustlistview2).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            (findViewById<TypeBtnRecylerView>(ViewIds.lomomaskcontianer).recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            (findViewById<TypeBtnRecylerView>(ViewIds.colorlistcontainer).recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        } catch (e: Throwable) { e.printStackTrace() }

        // Starts with the 4:3 look, which uses white icons; updatePreviewRatioLayout switches them
        // to black for 1:1.
        setButtonsTint(Color.WHITE)

        // Posted so it runs after the first layout pass. updateLayout reads the root
        // ConstraintLayout's height, which is still zero during onCreate. The constraint sets must
        // also be filled before selectFilterButton animates the filter list open.
        findViewById<ConstraintLayout>(ViewIds.constraintLayout).post {
            updateLayout()
            val filterBtn = findViewById<ImageTextButton>(ViewIds.filterButton2)
            selectFilterButton(filterBtn)
        }
    }

    /**
     * Stops the shared camera instance first, then releases the GL view and pauses its surface.
     * The tip dialog is dismissed so it is not left showing over a paused activity.
     */
    override fun onPause() {
        super.onPause()
        CameraInstance.getInstance().stopCamera()
        if (findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView) != null) {
            findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).release(null)
            findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).onPause()
        }
        permissionDialog?.let { if (it.isShowing) it.dismiss() }
    }

    /**
     * Hides the capture overlay and countdown text that takePicture leaves visible, so coming back
     * from the editor shows the live preview again. Orientation settings are pushed to the view
     * before its onResume.
     */
    override fun onResume() {
        super.onResume()
        AdStats.logEvent("ImageCameraActivity", "onResume")
        findViewById<FrameLayout>(ViewIds.captureBgContainer).visibility = View.GONE
        findViewById<TextView>(ViewIds.delayTimeContainer).visibility = View.GONE

        if (findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView) != null) {
            findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView)
                .setUserChangePictureOriention(DateFormatter.isUserOrientationEnabled(this), DateFormatter.getUserOrientation(this))
            findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).onResume()
        }

        // Camera permission is rechecked on every resume. A grant needs no action, while a
        // rationale case shows the settings dialog, kept in permissionDialog so onPause can dismiss
        // it.
        Dexter.withActivity(this).withPermission(Manifest.permission.CAMERA)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(r: PermissionGrantedResponse?) {}
                override fun onPermissionDenied(r: PermissionDeniedResponse?) {
                    Toast.makeText(this@ImageCameraActivity, "Permission denied！", Toast.LENGTH_SHORT).show()
                }
                override fun onPermissionRationaleShouldBeShown(request: PermissionRequest?, token: PermissionToken?) {
                    Toast.makeText(this@ImageCameraActivity, "Permission denied！", Toast.LENGTH_SHORT).show()
                    permissionDialog = PermissionTipHelper.showTipDialog(this@ImageCameraActivity)
                }
            }).check()
    }

    /**
     * Cancels the countdown before super, so a pending onFinish cannot call takePicture on a
     * destroyed activity.
     */
    override fun onDestroy() {
        AdStats.logEvent("ImageCameraActivity", "Destory")
        ActivityTracker.instance.release(this)
        countdown?.cancel()
        super.onDestroy()
    }

    override fun onBackPressed() {
        AdStats.logEvent("ImageCameraActivity", "BackPress")
        super.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS,
            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                // Volume and media keys act as a shutter and respect the delay timer. Returning
                // true keeps the system from changing the volume as well.
                startCountdown()
                return true
            }
        }
        // Every other key falls through to the default handling.
        return super.onKeyDown(keyCode, event)
    }

    // ==================== Camera Setup ====================

    fun setupCamera() {
        // Caps the preview size at 1500 px per side and presets a 3:4 recording size three times
        // the screen width. On a 1080 px wide screen that is 3240 x 4320. The front camera is
        // chosen at start, and the view is drawn on top of the window.
        findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setMaxPreviewSize(1500, 1500)
        val recordingWidth = DensityUtil.getDisplayMetrics(this).widthPixels * 3
        findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).presetRecordingSize(recordingWidth, (recordingWidth * 4 / 3.0f).toInt())
        findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).presetCameraForward(true)
        findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setZOrderOnTop(true)
        findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setZOrderMediaOverlay(true)
        // Applies the initial flashOn value, false, to both the view and the flash icon.
        updateFlashMode()
        // No full-view fit and no square crop is the 4:3 start state; updatePreviewRatioLayout
        // later toggles the crop.
        findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setFitFullView(false)
        findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setIsSquarePicture(false, 0)

        // Runs when the GL surface has been created and is posted to the UI thread because it
        // changes layout params. The current config is reapplied, so a filter chosen before
        // creation still shows up.
        findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setOnCreateCallback {
            runOnUiThread {
                adjustPreviewLayout()
                findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setFilterWithConfig(filterConfig.configString)
            }
        }

        // Converts the touch into fractions of the view size before focusing. For example, a tap
        // at (540, 720) on a 1080 x 1440 view gives (0.5, 0.5). Returning true consumes every
        // event, so only ACTION_DOWN triggers focus and later moves do nothing.
        findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                val vw = event.x / findViewById<View>(ViewIds.cameraView).width
                val vh = event.y / findViewById<View>(ViewIds.cameraView).height
                findViewById<AnimationImageView>(ViewIds.mFocusImage).startFocus(event)
                findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).focusAtPoint(vw, vh) { success, camera ->
                    findViewById<AnimationImageView>(ViewIds.mFocusImage).finishFocus()
                    // After a failed focus, the camera is put back into continuous video focus so
                    // it keeps adjusting on its own.
                    if (!success) {
                        findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).cameraInstance().setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)
                    }
                }
            }
            true
        })
    }

    /**
     * Sizes the preview to a fixed 3:4 box at the container's width, regardless of previewRatio;
     * square mode is done by cropping through setIsSquarePicture instead. With a container 1080
     * wide, the view becomes 1080 x 1440. With a max image size of 4000, the preferred picture
     * size is 3000 x 4000.
     */
    fun adjustPreviewLayout() {
        val previewWidth = findViewById<FrameLayout>(ViewIds.cameraPreviewContainer).width
        val maxImageSize = QualityFormatter.getMaxImageSize(this)
        val pictureWidth = (maxImageSize * 0.75f).toInt()
        findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setPreferPictureSize(pictureWidth, maxImageSize)

        val previewHeight = ((previewWidth.toFloat()) / 0.75f).toInt()

        val lp = findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).layoutParams as FrameLayout.LayoutParams
        lp.topMargin = 0
        lp.gravity = Gravity.TOP
        lp.width = previewWidth
        lp.height = previewHeight
        lp.setMargins(0, 0, 0, 0)
        findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).requestLayout()

        // The grid lines are drawn over exactly the preview box computed above.
        findViewById<GridLines>(ViewIds.gridlinesview).setDrawBounds(RectF(0f, 0f, previewWidth.toFloat(), previewHeight.toFloat()))
    }

    // ==================== Filter Panel ====================

    fun setupFilterList() {
        // The lookup list. onItemClicked scrolls it to the clicked position for LookupFilterInfo
        // items.
        findViewById<RecyclerView>(ViewIds.filterlistview2).layoutManager = com.pelbezo.kunicam.util.CenterLinearManager(this, RecyclerView.HORIZONTAL, false)
        filterAdapter = SecondaryFilterAdapter(LookupDataManager.shared.getLookupList(true), true)
        findViewById<RecyclerView>(ViewIds.filterlistview2).adapter = filterAdapter
        filterAdapter!!.setDelegate(this)
    }

    /**
     * Unlike the plain lists, the color list sits in a TypeBtnRecylerView. Its type button cycles
     * filterConfig's color type and pushes the new config at once, so the preview changes without
     * picking another item. The initial label is uppercased with the default locale.
     */
    fun setupColorList() {
        findViewById<TypeBtnRecylerView>(ViewIds.colorlistcontainer).recyclerView.layoutManager = CenterLinearManager(this, RecyclerView.HORIZONTAL, false)
        colorAdapter = SecondaryFilterAdapter(LookupDataManager.shared.getColorList(), true)
        findViewById<TypeBtnRecylerView>(ViewIds.colorlistcontainer).recyclerView.adapter = colorAdapter
        colorAdapter!!.setDelegate(this)

        findViewById<TypeBtnRecylerView>(ViewIds.colorlistcontainer).typeButton.setOnClickListener {
            filterConfig.nextColorType()
            findViewById<TypeBtnRecylerView>(ViewIds.colorlistcontainer).typeButton.text = filterConfig.colorTypeName
            findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setFilterWithConfig(filterConfig.configString)
        }
        findViewById<TypeBtnRecylerView>(ViewIds.colorlistcontainer).typeButton.text = filterConfig.colorTypeName.uppercase(Locale.getDefault())
    }

    /**
     * Follows the same pattern as the color list, but for light leaks; the type button calls
     * switchLightLeakType.
     */
    fun setupLeakList() {
        findViewById<TypeBtnRecylerView>(ViewIds.leaklistcontianer).recyclerView.layoutManager = CenterLinearManager(this, RecyclerView.HORIZONTAL, false)
        leakAdapter = SecondaryFilterAdapter(LookupDataManager.shared.getLightLeakList(true), true)
        findViewById<TypeBtnRecylerView>(ViewIds.leaklistcontianer).recyclerView.adapter = leakAdapter
        leakAdapter!!.setDelegate(this)

        findViewById<TypeBtnRecylerView>(ViewIds.leaklistcontianer).typeButton.setOnClickListener {
            filterConfig.switchLightLeakType()
            findViewById<TypeBtnRecylerView>(ViewIds.leaklistcontianer).typeButton.text = filterConfig.lightLeakTypeName
            findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setFilterWithConfig(filterConfig.configString)
        }
        findViewById<TypeBtnRecylerView>(ViewIds.leaklistcontianer).typeButton.text = filterConfig.lightLeakTypeName.uppercase(Locale.getDefault())
    }

    /**
     * A plain list without a type button; a selection here changes only the dust entry in
     * filterConfig.
     */
    fun setupDustList() {
        findViewById<RecyclerView>(ViewIds.imagedustlistview2).layoutManager = com.pelbezo.kunicam.util.CenterLinearManager(this, RecyclerView.HORIZONTAL, false)
        dustAdapter = SecondaryFilterAdapter(LookupDataManager.shared.getDustList(), true)
        findViewById<RecyclerView>(ViewIds.imagedustlistview2).adapter = dustAdapter
        dustAdapter!!.setDelegate(this)
    }

    /**
     * Built with false as the adapter's second argument, unlike the other lists, and given
     * lookupPreview as its preview bitmap. lookupPreview must already be decoded when this runs.
     */
    fun setupThreeDList() {
        findViewById<RecyclerView>(ViewIds.threedlistview2).layoutManager = com.pelbezo.kunicam.util.CenterLinearManager(this, RecyclerView.HORIZONTAL, false)
        threeDAdapter = SecondaryFilterAdapter(LookupDataManager.shared.getThreeDList(), false)
        threeDAdapter!!.setPreviewBitmap(lookupPreview)
        findViewById<RecyclerView>(ViewIds.threedlistview2).adapter = threeDAdapter
        threeDAdapter!!.setDelegate(this)
    }

    /**
     * The gradient list; its type button switches the gradient type and reapplies the whole
     * config.
     */
    fun setupGradientList() {
        findViewById<TypeBtnRecylerView>(ViewIds.imagegradientlistcontainer).recyclerView.layoutManager = CenterLinearManager(this, RecyclerView.HORIZONTAL, false)
        gradientAdapter = SecondaryFilterAdapter(LookupDataManager.shared.getGradientList(), true)
        findViewById<TypeBtnRecylerView>(ViewIds.imagegradientlistcontainer).recyclerView.adapter = gradientAdapter
        gradientAdapter!!.setDelegate(this)

        findViewById<TypeBtnRecylerView>(ViewIds.imagegradientlistcontainer).typeButton.setOnClickListener {
            filterConfig.switchGradientType()
            findViewById<TypeBtnRecylerView>(ViewIds.imagegradientlistcontainer).typeButton.text = filterConfig.gradientTypeName
            findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setFilterWithConfig(filterConfig.configString)
        }
        findViewById<TypeBtnRecylerView>(ViewIds.imagegradientlistcontainer).typeButton.text = filterConfig.gradientTypeName.uppercase(Locale.getDefault())
    }

    /**
     * Here the label and click handler are set before the adapter. The order has no effect,
     * because the handler only runs on a tap.
     */
    fun setupLomoMaskList() {
        findViewById<TypeBtnRecylerView>(ViewIds.lomomaskcontianer).typeButton.text = filterConfig.maskTypeName.uppercase(Locale.getDefault())
        findViewById<TypeBtnRecylerView>(ViewIds.lomomaskcontianer).typeButton.setOnClickListener {
            filterConfig.nextMaskType()
            findViewById<TypeBtnRecylerView>(ViewIds.lomomaskcontianer).typeButton.text = filterConfig.maskTypeName
            findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setFilterWithConfig(filterConfig.configString)
        }
        findViewById<TypeBtnRecylerView>(ViewIds.lomomaskcontianer).recyclerView.layoutManager = CenterLinearManager(this, RecyclerView.HORIZONTAL, false)
        lomoMaskAdapter = SecondaryFilterAdapter(LookupDataManager.shared.getMaskList(), true)
        findViewById<TypeBtnRecylerView>(ViewIds.lomomaskcontianer).recyclerView.adapter = lomoMaskAdapter
        lomoMaskAdapter!!.setDelegate(this)
    }

    // ==================== Button Bindings ====================

    fun bindClickListeners() {
        findViewById<ImageButton>(ViewIds.camerasettingButton).setOnClickListener { startActivity(Intent(this, AppConfigsActivity::class.java)) }

        // Toggles the grid. Selected means the grid is visible and the icon is tinted with
        // bgcolor; unselected means the grid is hidden and the icon is white. setButtonsTint skips
        // this button while it is selected, so the highlight survives a ratio switch.
        findViewById<ImageButton>(ViewIds.cameraWanggeButton).setOnClickListener {
            val btn = findViewById<ImageButton>(ViewIds.cameraWanggeButton)
            if (btn.isSelected) {
                btn.isSelected = false
                TintUtil.tintWithColorRes(this, findViewById(ViewIds.cameraWanggeButton), com.mopub.mobileads.R.color.white)
                findViewById<GridLines>(ViewIds.gridlinesview).visibility = View.GONE
            } else {
                btn.isSelected = true
                TintUtil.tintWithColorRes(this, findViewById(ViewIds.cameraWanggeButton), org.wysaid.library.R.color.bgcolor)
                findViewById<GridLines>(ViewIds.gridlinesview).visibility = View.VISIBLE
            }
        }

        findViewById<ImageButton>(ViewIds.cameraPreviewButton).setOnClickListener { togglePreviewRatio() }

        // Flips flashOn; updateFlashMode then pushes the matching mode to the camera view and
        // swaps the icon.
        findViewById<ImageButton>(ViewIds.cameraflashButton).setOnClickListener {
            flashOn = !flashOn
            updateFlashMode()
        }

        findViewById<ImageButton>(ViewIds.cameraswitchButton).setOnClickListener {
            if (findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView) != null) {
                findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).switchCamera()
            }
        }

        // Opening the gallery needs both storage permissions. A rationale case shows the tip
        // dialog and still continues the request, so the system prompt follows. If any permission
        // ends up denied, the dialog is shown again instead of the picker.
        findViewById<ImageButton>(ViewIds.gallerybutton).setOnClickListener {
            Dexter.withActivity(this).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionRationaleShouldBeShown(requests: MutableList<PermissionRequest>?, token: PermissionToken?) {
                        permissionDialog = PermissionTipHelper.showTipDialog(this@ImageCameraActivity)
                        token?.continuePermissionRequest()
                    }
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            SinglePhotoSelectorActivity.launch(this@ImageCameraActivity, ImageHandleActivity::class.java)
                        } else {
                            permissionDialog = PermissionTipHelper.showTipDialog(this@ImageCameraActivity)
                        }
                    }
                }).check()
        }

        // The shutter button and the volume or media keys share startCountdown, so both respect
        // the delay setting.
        findViewById<ImageButton>(ViewIds.capturebutton).setOnClickListener { startCountdown() }
        findViewById<ImageButton>(ViewIds.cameradelaytimeButton).setOnClickListener { cycleDelay() }
        findViewById<ImageView>(ViewIds.cameralibbutton).setOnClickListener { onBackPressed() }

        // Every effect button goes through selectFilterButton, which toggles its own list and
        // hides the others.
        findViewById<ImageTextButton>(ViewIds.filterButton2).setOnClickListener { selectFilterButton(findViewById(ViewIds.filterButton2)) }
        findViewById<ImageTextButton>(ViewIds.leakButton2).setOnClickListener { selectFilterButton(findViewById(ViewIds.leakButton2)) }
        findViewById<ImageTextButton>(ViewIds.dustbutton2).setOnClickListener { selectFilterButton(findViewById(ViewIds.dustbutton2)) }
        findViewById<ImageTextButton>(ViewIds.threedButton2).setOnClickListener { selectFilterButton(findViewById(ViewIds.threedButton2)) }
        findViewById<ImageTextButton>(ViewIds.gradientButton2).setOnClickListener { selectFilterButton(findViewById(ViewIds.gradientButton2)) }
        findViewById<ImageTextButton>(ViewIds.colorButton2).setOnClickListener { selectFilterButton(findViewById(ViewIds.colorButton2)) }
        findViewById<ImageTextButton>(ViewIds.lomomaskbutton2).setOnClickListener { selectFilterButton(findViewById(ViewIds.lomomaskbutton2)) }

        // Replaces filterConfig with a fresh default, which drops every effect and every stored
        // intensity at once. It then closes the panel and moves all adapter selections back to
        // position 0. The color adapter is synced from the new config instead, and the lock
        // overlay is hidden.
        findViewById<ImageTextButton>(ViewIds.noneButton2).setOnClickListener {
            filterConfig = BlendFilterConfig()
            findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setFilterWithConfig(filterConfig.configString)
            selectFilterButton(null)
            filterAdapter?.setSelectedPosition(0)
            leakAdapter?.setSelectedPosition(0)
            dustAdapter?.setSelectedPosition(0)
            threeDAdapter?.setSelectedPosition(0)
            gradientAdapter?.setSelectedPosition(0)
            colorAdapter?.setSelectedConfig(filterConfig)
            lomoMaskAdapter?.setSelectedPosition(0)
            DateFormatter.release()
            findViewById<AppPurchaseView>(ViewIds.apppurchaseview).hideLockInfo()
            findViewById<ImageView>(ViewIds.lockView).visibility = View.GONE
        }
    }

    // ==================== Filter Selection ====================

    fun selectFilterButton(button: View?) {
        // A null button closes the panel and clears selectedButton. The checks below still run,
        // and since null matches none of the buttons, every list is hidden.
        if (button == null) {
            selectedButton = null
            animateListPanel(false)
        }

        // All buttons are deselected first, so only the branch for the tapped button can select
        // one again. Each of the seven blocks follows one pattern. A second tap on the open button
        // closes the panel. A tap on another button shows its list, selects it and sets
        // curFilterType, while every non-matching list is hidden. For example, with the filter
        // list open, tapping the leak button hides the filter list and shows the leak list.
        findViewById<ImageTextButton>(ViewIds.filterButton2).isSelected = false
        findViewById<ImageTextButton>(ViewIds.leakButton2).isSelected = false
        findViewById<ImageTextButton>(ViewIds.dustbutton2).isSelected = false
        findViewById<ImageTextButton>(ViewIds.threedButton2).isSelected = false
        findViewById<ImageTextButton>(ViewIds.gradientButton2).isSelected = false
        findViewById<ImageTextButton>(ViewIds.colorButton2).isSelected = false
        findViewById<ImageTextButton>(ViewIds.lomomaskbutton2).isSelected = false

        if (button === findViewById<ImageTextButton>(ViewIds.filterButton2)) {
            if (selectedButton === button) { selectedButton = null; animateListPanel(false) }
            else {
                selectedButton = button
                findViewById<RecyclerView>(ViewIds.filterlistview2).visibility = View.VISIBLE
                animateListPanel(true)
                findViewById<ImageTextButton>(ViewIds.filterButton2).isSelected = true
                curFilterType = BlendType2.FILTER_LOOKUP
            }
        } else {
            findViewById<RecyclerView>(ViewIds.filterlistview2).visibility = View.GONE
        }

        if (button === findViewById<ImageTextButton>(ViewIds.leakButton2)) {
            if (selectedButton === button) { selectedButton = null; animateListPanel(false) }
            else {
                selectedButton = button
                findViewById<TypeBtnRecylerView>(ViewIds.leaklistcontianer).visibility = View.VISIBLE
                animateListPanel(true)
                findViewById<ImageTextButton>(ViewIds.leakButton2).isSelected = true
                curFilterType = BlendType2.LightLeak
            }
        } else {
            findViewById<TypeBtnRecylerView>(ViewIds.leaklistcontianer).visibility = View.GONE
        }

        if (button === findViewById<ImageTextButton>(ViewIds.dustbutton2)) {
            if (selectedButton === button) { selectedButton = null; animateListPanel(false) }
            else {
                selectedButton = button
                findViewById<RecyclerView>(ViewIds.imagedustlistview2).visibility = View.VISIBLE
                animateListPanel(true)
                findViewById<ImageTextButton>(ViewIds.dustbutton2).isSelected = true
                curFilterType = BlendType2.Grain
            }
        } else {
            findViewById<RecyclerView>(ViewIds.imagedustlistview2).visibility = View.GONE
        }

        if (button === findViewById<ImageTextButton>(ViewIds.threedButton2)) {
            if (selectedButton === button) { selectedButton = null; animateListPanel(false) }
            else {
                selectedButton = button
                findViewById<RecyclerView>(ViewIds.threedlistview2).visibility = View.VISIBLE
                animateListPanel(true)
                findViewById<ImageTextButton>(ViewIds.threedButton2).isSelected = true
                curFilterType = BlendType2.ThreeD_Effect
            }
        } else {
            findViewById<RecyclerView>(ViewIds.threedlistview2).visibility = View.GONE
        }

        if (button === findViewById<ImageTextButton>(ViewIds.gradientButton2)) {
            if (selectedButton === button) { selectedButton = null; animateListPanel(false) }
            else {
                selectedButton = button
                findViewById<TypeBtnRecylerView>(ViewIds.imagegradientlistcontainer).visibility = View.VISIBLE
                animateListPanel(true)
                findViewById<ImageTextButton>(ViewIds.gradientButton2).isSelected = true
                curFilterType = BlendType2.Gradient
            }
        } else {
            findViewById<TypeBtnRecylerView>(ViewIds.imagegradientlistcontainer).visibility = View.GONE
        }

        if (button === findViewById<ImageTextButton>(ViewIds.colorButton2)) {
            if (selectedButton === button) { selectedButton = null; animateListPanel(false) }
            else {
                selectedButton = button
                findViewById<TypeBtnRecylerView>(ViewIds.colorlistcontainer).visibility = View.VISIBLE
                animateListPanel(true)
                findViewById<ImageTextButton>(ViewIds.colorButton2).isSelected = true
                curFilterType = BlendType2.ColorBlend
            }
        } else {
            findViewById<TypeBtnRecylerView>(ViewIds.colorlistcontainer).visibility = View.GONE
        }

        if (button === findViewById<ImageTextButton>(ViewIds.lomomaskbutton2)) {
            if (selectedButton === button) { selectedButton = null; animateListPanel(false) }
            else {
                selectedButton = button
                findViewById<TypeBtnRecylerView>(ViewIds.lomomaskcontianer).visibility = View.VISIBLE
                animateListPanel(true)
                findViewById<ImageTextButton>(ViewIds.lomomaskbutton2).isSelected = true
                curFilterType = BlendType2.MASKILTER
            }
        } else {
            findViewById<TypeBtnRecylerView>(ViewIds.lomomaskcontianer).visibility = View.GONE
        }
    }

    /**
     * Changes the layout only when the list container's visibility actually has to change;
     * otherwise it just hides the seek bar. The constraint set depends on previewRatio, matching
     * updatePreviewRatioLayout. In 1:1, opening uses showFilterListConstraints and closing uses
     * hideListConstraints. In 4:3, opening uses showLeakListConstraints and closing uses
     * showListConstraints. The shutter shrinks to 0.9 while the list opens and grows back to 1.0
     * when it closes, over 300 ms each.
     */
    fun animateListPanel(expand: Boolean) {
        if (expand) {
            if (findViewById<FrameLayout>(ViewIds.listcontainerview).visibility != View.VISIBLE) {
                val cs = if (previewRatio == 1.0f) showFilterListConstraints else showLeakListConstraints
                applyConstraints(cs)
                val anim = ViewAnimations.animate(findViewById(ViewIds.capturebutton))
                anim.scale(1.0f, 0.9f)
                anim.duration(300)
                anim.start()
            } else {
                ViewUtils.hideView(findViewById(ViewIds.filterSeekBar))
            }
        } else {
            if (findViewById<FrameLayout>(ViewIds.listcontainerview).visibility == View.VISIBLE) {
                val cs = if (previewRatio == 1.0f) hideListConstraints else showListConstraints
                applyConstraints(cs)
                val anim = ViewAnimations.animate(findViewById(ViewIds.capturebutton))
                anim.scale(0.9f, 1.0f)
                anim.duration(300)
                anim.start()
            } else {
                ViewUtils.hideView(findViewById(ViewIds.filterSeekBar))
            }
        }
    }

    // ==================== SeekBar ====================

    fun setupSeekBar() {
        // Each move writes the new intensity for curFilterType straight into filterConfig and the
        // camera view, so the preview follows the drag; start and stop need no extra work.
        findViewById<NormalTwoLineSeekBar>(ViewIds.filterSeekBar).setOnSeekChangeListener(object : TwoLineSeekBar.OnSeekChangeListener {
            override fun onSeekChanged(value: Float, step: Float) {
                seekValue = value
                filterConfig.updateIntensity(value, curFilterType, findViewById(ViewIds.cameraView))
            }
            override fun onSeekStarted() {}
            override fun onSeekStopped(value: Float, step: Float) {}
        })
    }

    /**
     * Delegate callback that toggles the seek bar. A visible bar is hidden; otherwise the bar is
     * loaded with curFilterType's range and current value before it is shown.
     */
    override fun onReset() {
        if (findViewById<NormalTwoLineSeekBar>(ViewIds.filterSeekBar).visibility == View.VISIBLE) {
            ViewUtils.hideView(findViewById(ViewIds.filterSeekBar))
        } else {
            syncFilterSeekBar()
            ViewUtils.showView(findViewById(ViewIds.filterSeekBar))
        }
    }

    fun syncFilterSeekBar() {
        // Types with no parameter in the config leave the bar as it is. reset comes before
        // setRange so earlier state does not carry over, and the value set last is the stored
        // current value rather than the default.
        val param = filterConfig.getFilterParam(curFilterType) ?: return
        findViewById<NormalTwoLineSeekBar>(ViewIds.filterSeekBar).reset()
        findViewById<NormalTwoLineSeekBar>(ViewIds.filterSeekBar).setRange(param.minValue, param.maxValue, param.defaultValue, param.stepValue)
        findViewById<NormalTwoLineSeekBar>(ViewIds.filterSeekBar).setValue(param.curValue)
    }

    // ==================== Filter Selection Callback ====================

    override fun onItemClicked(filterInfo: FilterInfo, position: Int) {
        // Scrolls the list that owns the clicked item to its position, applies the item, then
        // recomputes the lock state. For BasicFilterInfo the scroll targets adjustlistview2.
        curFilterInfo = filterInfo
        when (curFilterInfo) {
            is LightLeakFilterInfo -> findViewById<TypeBtnRecylerView>(ViewIds.leaklistcontianer).recyclerView.smoothScrollToPosition(position)
            is BasicFilterInfo -> findViewById<RecyclerView>(ViewIds.adjustlistview2).smoothScrollToPosition(position)
            is DustFilterInfo -> findViewById<RecyclerView>(ViewIds.imagedustlistview2).smoothScrollToPosition(position)
            is LookupFilterInfo -> findViewById<RecyclerView>(ViewIds.filterlistview2).smoothScrollToPosition(position)
            is MaskFilterInfo -> findViewById<TypeBtnRecylerView>(ViewIds.lomomaskcontianer).recyclerView.smoothScrollToPosition(position)
            is GradientFilterInfo -> findViewById<TypeBtnRecylerView>(ViewIds.imagegradientlistcontainer).recyclerView.smoothScrollToPosition(position)
            is ColorBlendFilterInfo -> findViewById<TypeBtnRecylerView>(ViewIds.colorlistcontainer).recyclerView.smoothScrollToPosition(position)
            is ThreeDFilterInfo -> findViewById<RecyclerView>(ViewIds.threedlistview2).smoothScrollToPosition(position)
        }

        applyCurrentFilter()

        // An item counts as locked only when its lock type is LOCK_WATCHADVIDEO and FilterLockUtil
        // reports it as not unlocked; every other item is passed to setLockedFilter with false.
        if (curFilterInfo.lockType == FilterLockType.LOCK_WATCHADVIDEO &&
            !FilterLockUtil.isUnlocked(this, curFilterInfo.lockKey, curFilterInfo.getFilterName())
        ) {
            DateFormatter.setLockedFilter(curFilterInfo, true)
        } else {
            DateFormatter.setLockedFilter(curFilterInfo, false)
        }

        // The overlay follows DateFormatter.hasLockedFilter and shows getLockedFilterNames, rather
        // than looking only at the item just clicked.
        if (DateFormatter.hasLockedFilter()) {
            findViewById<AppPurchaseView>(ViewIds.apppurchaseview).showLockInfo(DateFormatter.getLockedFilterNames())
            findViewById<ImageView>(ViewIds.lockView).visibility = View.VISIBLE
        } else {
            findViewById<AppPurchaseView>(ViewIds.apppurchaseview).hideLockInfo()
            findViewById<ImageView>(ViewIds.lockView).visibility = View.GONE
        }
    }

    /**
     * Writes the chosen item into filterConfig and pushes the whole config string, so effects
     * already set stay active. Intensities differ by type. Light leak is reset to 0.7, and lookup
     * and color blend to 1.0, on every pick. Mask, gradient and 3D get 0.5 only while their value
     * is still 0, which keeps an intensity the user already set. Dust keeps whatever value it has,
     * and types not listed here, such as BasicFilterInfo, change nothing.
     */
    fun applyCurrentFilter() {
        when (val cur = curFilterInfo) {
            is LightLeakFilterInfo -> {
                filterConfig.setLightLeakFilter(cur.filterPath)
                filterConfig.getFilterParam(BlendType2.LightLeak).curValue = 0.7f
                findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setFilterWithConfig(filterConfig.configString)
            }
            is DustFilterInfo -> {
                filterConfig.setDustFilter(cur.filterPath)
                findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setFilterWithConfig(filterConfig.configString)
            }
            is LookupFilterInfo -> {
                filterConfig.setLookupFilter(cur.filterPath)
                filterConfig.getFilterParam(BlendType2.FILTER_LOOKUP).curValue = 1.0f
                findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setFilterWithConfig(filterConfig.configString)
            }
            is MaskFilterInfo -> {
                filterConfig.setMaskFilter(cur.filterPath)
                val param = filterConfig.getFilterParam(BlendType2.MASKILTER)
                if (param.curValue == 0f) param.curValue = 0.5f
                findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setFilterWithConfig(filterConfig.configString)
            }
            is GradientFilterInfo -> {
                filterConfig.setGradientFilter(cur.filterPath)
                val param = filterConfig.getFilterParam(BlendType2.Gradient)
                if (param.curValue == 0f) param.curValue = 0.5f
                findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setFilterWithConfig(filterConfig.configString)
            }
            is ColorBlendFilterInfo -> {
                filterConfig.setBlendColor(cur.getRed(), cur.getGreen(), cur.getBlue())
                // A reversed color item sets the blend mode with false; any other item sets it
                // with true.
                if (cur.isReversed) filterConfig.setColorBlendMode(false) else filterConfig.setColorBlendMode(true)
                filterConfig.getFilterParam(BlendType2.ColorBlend).curValue = 1.0f
                findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setFilterWithConfig(filterConfig.configString)
            }
            is ThreeDFilterInfo -> {
                filterConfig.setThreeDFilter(cur)
                val param = filterConfig.getFilterParam(BlendType2.ThreeD_Effect)
                if (param.curValue == 0f) param.curValue = 0.5f
                findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setFilterWithConfig(filterConfig.configString)
            }
        }
    }

    // ==================== UI Helpers ====================

    fun setButtonsTint(color: Int) {
        // The grid button keeps its bgcolor tint while selected, so it is retinted only when
        // unselected.
        if (!findViewById<ImageButton>(ViewIds.cameraWanggeButton).isSelected) {
            TintUtil.tint(findViewById(ViewIds.cameraWanggeButton), color)
        }
        TintUtil.tint(findViewById(ViewIds.cameradelaytimeButton), color)
        TintUtil.tint(findViewById(ViewIds.cameraswitchButton), color)
        TintUtil.tint(findViewById(ViewIds.cameraflashButton), color)
        TintUtil.tint(findViewById(ViewIds.camerasettingButton), color)
        TintUtil.tint(findViewById(ViewIds.cameraPreviewButton), color)
        findViewById<ImageButton>(ViewIds.cameraWanggeButton).setBackgroundResource(R.drawable.bg_btn_ripple)
        findViewById<ImageButton>(ViewIds.cameradelaytimeButton).setBackgroundResource(R.drawable.bg_btn_ripple)
        findViewById<ImageButton>(ViewIds.cameraswitchButton).setBackgroundResource(R.drawable.bg_btn_ripple)
        findViewById<ImageButton>(ViewIds.cameraflashButton).setBackgroundResource(R.drawable.bg_btn_ripple)
        findViewById<ImageButton>(ViewIds.cameraPreviewButton).setBackgroundResource(R.drawable.bg_btn_ripple)
        findViewById<ImageButton>(ViewIds.camerasettingButton).setBackgroundResource(R.drawable.bg_btn_ripple)
    }

    /**
     * Only the on and off modes are used, and the icon is changed together with the mode, so the
     * two always match flashOn.
     */
    fun updateFlashMode() {
        if (flashOn) {
            findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setFlashLightMode(Camera.Parameters.FLASH_MODE_ON)
            findViewById<ImageButton>(ViewIds.cameraflashButton).setImageResource(R.drawable.flash_on)
        } else {
            findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setFlashLightMode(Camera.Parameters.FLASH_MODE_OFF)
            findViewById<ImageButton>(ViewIds.cameraflashButton).setImageResource(R.drawable.flash_off)
        }
    }

    /**
     * The text view doubles as the countdown display. With no delay it shows "N" and captures at
     * once. Otherwise a timer with one-second ticks runs. With 3 seconds, for example, a tick with
     * 2400 ms left shows 2400 / 1000 + 1 = 3, and onFinish hides the text and captures.
     */
    fun startCountdown() {
        findViewById<TextView>(ViewIds.delayTimeContainer).text = ""
        findViewById<TextView>(ViewIds.delayTimeContainer).visibility = View.VISIBLE
        if (delaySeconds == 0) {
            findViewById<TextView>(ViewIds.delayTimeContainer).text = "N"
            takePicture()
        } else {
            countdown = object : CountDownTimer((delaySeconds * 1000).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    findViewById<TextView>(ViewIds.delayTimeContainer).text = (millisUntilFinished / 1000 + 1).toString()
                }
                override fun onFinish() {
                    findViewById<TextView>(ViewIds.delayTimeContainer).visibility = View.GONE
                    takePicture()
                }
            }.start()
        }
    }

    /**
     * Cycles through 0, 3 and 10, then back to 0, updating the icon each time; any other value is
     * left unchanged.
     */
    fun cycleDelay() {
        when (delaySeconds) {
            0 -> { delaySeconds = 3; findViewById<ImageButton>(ViewIds.cameradelaytimeButton).setImageResource(R.drawable.timer_3) }
            3 -> { delaySeconds = 10; findViewById<ImageButton>(ViewIds.cameradelaytimeButton).setImageResource(R.drawable.timer_10) }
            10 -> { delaySeconds = 0; findViewById<ImageButton>(ViewIds.cameradelaytimeButton).setImageResource(R.drawable.timer_0) }
        }
    }

    /**
     * 在 4:3 与 1:1 预览比例之间切换
     */
    fun togglePreviewRatio() {
        // Exact float comparison works here because previewRatio only ever holds the literals
        // 0.75f and 1.0f.
        previewRatio = if (previewRatio == 0.75f) 1.0f else 0.75f
        updatePreviewRatioLayout()
    }

    /**
     * Square mode crops the 3:4 picture to a square starting 45 dp from the top and draws the grid
     * over that square. At a density of 3 that offset is 135 px, so on a 1080 px screen the grid
     * spans y 135 to 1215. 4:3 mode removes the crop and covers the full 1080 x 1440 area. Icons
     * turn black in square mode and white in 4:3.
     */
    fun updatePreviewRatioLayout() {
        val screenWidth = DensityUtil.getDisplayMetrics(this).widthPixels
        val fullH = (screenWidth * 4 / 3.0f)

        val tempLp = findViewById<View>(ViewIds.tempContainer).layoutParams as ConstraintLayout.LayoutParams

        if (previewRatio == 1.0f) {
            findViewById<ImageButton>(ViewIds.cameraPreviewButton).setImageResource(R.drawable.icon_oneone)
            val cropY = DensityUtil.dpToPx(this, 45f)
            findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setIsSquarePicture(true, cropY)
            val topY = cropY.toFloat()
            findViewById<GridLines>(ViewIds.gridlinesview).setDrawBounds(RectF(0f, topY, screenWidth.toFloat(), topY + screenWidth.toFloat()))
            setButtonsTint(Color.BLACK)
        } else {
            findViewById<ImageButton>(ViewIds.cameraPreviewButton).setImageResource(R.drawable.icon_threefour)
            findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).setIsSquarePicture(false, 0)
            findViewById<GridLines>(ViewIds.gridlinesview).setDrawBounds(RectF(0f, 0f, screenWidth.toFloat(), fullH))
            setButtonsTint(Color.WHITE)
        }

        // 根据列表容器的可见性选择对应约束集
        val targetCs = if (previewRatio == 1.0f) {
            if (findViewById<FrameLayout>(ViewIds.listcontainerview).visibility == View.VISIBLE) {
                showFilterListConstraints
            } else {
                hideListConstraints
            }
        } else {
            if (findViewById<FrameLayout>(ViewIds.listcontainerview).visibility == View.VISIBLE) {
                showLeakListConstraints
            } else {
                showListConstraints
            }
        }
        // Keeps the panel open or closed as it was and only swaps in the constraint set that
        // belongs to the new ratio.
        applyConstraints(targetCs)
    }

    // ==================== Load Thumbnails ====================

    fun loadGalleryThumbnail() {
        // Shows a bundled drawable on the gallery button through the image loader's default
        // options and transition.
        ImageLoader.with(this).asBitmap().load(R.drawable.bitmap1).apply(ImageRequestOptions.defaultOptions()).transition(ImageTransitions.defaultTransition()).into(findViewById<ImageButton>(ViewIds.gallerybutton))
    }

    // ==================== Photo Taking ====================

    fun takePicture() {
        // The capture overlay is shown on top, then the view is asked for a picture. The callback
        // logs the effects in use, routes the bitmap and finally stops the preview.
        if (findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView) != null) {
            // A non-null empty callback only when shutter sound is enabled, since
            // android.hardware.Camera plays the shutter sound only when a shutter callback is
            // supplied.
            val shutterCallback = if (DateFormatter.isShutterSoundOn(this)) Camera.ShutterCallback { } else null
            // Brought to front so it covers the preview during capture; onResume hides it again.
            findViewById<FrameLayout>(ViewIds.captureBgContainer).visibility = View.VISIBLE
            findViewById<FrameLayout>(ViewIds.captureBgContainer).bringToFront()

            findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).takePicture(
                CameraGLSurfaceView.TakePictureCallback { bitmap ->
                    try {
                        // Usage stats are built and sent inside try, so a failure while reading
                        // any name or logging the event never blocks saving or opening the photo.
                        val stats = HashMap<String, String>()
                        stats["漏光"] = filterConfig.lightLeakName
                        stats["漏光类型"] = filterConfig.lightLeakTypeName
                        stats["滤镜"] = filterConfig.lookupName
                        stats["划痕"] = filterConfig.dustName
                        stats["蒙版"] = filterConfig.maskName
                        stats["蒙版类型"] = filterConfig.maskTypeName
                        stats["渐变色"] = filterConfig.gradientName
                        stats["渐变色类型"] = filterConfig.gradientTypeName
                        stats["颜色类型"] = filterConfig.colorTypeName
                        stats["毛刺"] = filterConfig.glitchValue.toString()
                        AdStats.logEventWithParams(AdStats.filterUsageEvent, stats)
                    } catch (e: Throwable) { ErrorLogger.log(e) }

                    if (bitmap != null) {
                        // Auto-save filters the bitmap on a new thread with the same config string
                        // at intensity 1.0 and shows a toast on the UI thread when it is done. It
                        // runs alongside the branch below, not instead of it.
                        if (QualityFormatter.isAutoSaveEnabled(this)) {
                            Thread {
                                val filteredBitmap = CGENativeLibrary.filterImage_MultipleEffects(bitmap, filterConfig.configString, 1.0f)
                                BitmapSaver.save(this, filteredBitmap, true, null)
                                runOnUiThread { Toast.makeText(this, R.string.photo_save_success, Toast.LENGTH_SHORT).show() }
                            }.start()
                        }
                        // With imageUri set, the filtered bitmap is returned through returnBitmapToCaller.
                        // Otherwise the raw bitmap goes to the editor together with a copy of the
                        // config.
                        if (this.imageUri != null) {
                            // This path filters inside the picture callback itself rather than on
                            // a separate thread.
                            val filteredBitmap = CGENativeLibrary.filterImage_MultipleEffects(bitmap, filterConfig.configString, 1.0f)
                            returnBitmapToCaller(filteredBitmap)
                        } else {
                            openImageHandler(bitmap)
                        }
                    }
                    // Runs whether or not a bitmap arrived, so every capture attempt ends with the
                    // preview stopped and the countdown text hidden.
                    findViewById<CameraGLSurfaceViewWithFrameRender>(ViewIds.cameraView).stopPreview()
                    findViewById<TextView>(ViewIds.delayTimeContainer).visibility = View.GONE
                }, shutterCallback, "", 1.0f, DateFormatter.isFrontMirror(this)
            )
        }
    }

    /**
     * Passes a copy of filterConfig, so changes to the handed-over config do not reach the
     * camera's config. Both the bitmap and the config travel through QualityFormatter's static
     * fields rather than the Intent.
     */
    fun openImageHandler(bmp: Bitmap?) {
        val config = BlendFilterConfig()
        config.copyFrom(filterConfig)
        QualityFormatter.sourceBitmap = bmp
        QualityFormatter.sharedConfig = config
        launchActivity(Intent(this, ImageHandleActivity::class.java))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the purchase view.
        findViewById<AppPurchaseView>(ViewIds.apppurchaseview).handleActivityResult(requestCode, resultCode, data)
    }

    // ==================== Layout ====================

    val hideListConstraints = ConstraintSet()
    /**
     * Four layouts derived from the root. showListConstraints is the measured layout, with only
     * the list anchoring possibly changed. hideListConstraints also gives tempContainer a 1:1
     * ratio. The Filter and Leak variants are copies of these two with the list container made
     * visible.
     */
    val showListConstraints = ConstraintSet()
    val showFilterListConstraints = ConstraintSet()
    val showLeakListConstraints = ConstraintSet()

    /**
     * Both base sets start as clones of the current root layout. If the space below a 3:4 preview
     * is less than the 200 dp list height, the list container is pinned above bottombgcontainer
     * instead of by its top. At density 3 on a 1080 px screen the preview is 1440 tall. A root
     * 1900 px tall leaves 460 px, below 600, so the list is pinned. A root 2200 px tall leaves 760
     * px and keeps the original anchoring.
     */
    fun updateLayout() {
        showListConstraints.clone(findViewById<ConstraintLayout>(ViewIds.constraintLayout))
        hideListConstraints.clone(findViewById<ConstraintLayout>(ViewIds.constraintLayout))

        val listHeight = DensityUtil.dpToPx(this, 200f)
        val fm = DensityUtil.getDisplayMetrics(this)
        val dw = fm.widthPixels
        val dh = dw * 4 / 3
        val ch = findViewById<ConstraintLayout>(ViewIds.constraintLayout).height
        if (ch - dh < listHeight) {
            hideListConstraints.clear(R.id.listcontainerview, ConstraintSet.TOP)
            hideListConstraints.connect(R.id.listcontainerview, ConstraintSet.BOTTOM, R.id.bottombgcontainer, ConstraintSet.TOP, 0)
            showListConstraints.clear(R.id.listcontainerview, ConstraintSet.TOP)
            showListConstraints.connect(R.id.listcontainerview, ConstraintSet.BOTTOM, R.id.bottombgcontainer, ConstraintSet.TOP, 0)
        }

        // For square mode, tempContainer takes a 1:1 ratio and topbgview loses its bottom
        // constraint.
        hideListConstraints.setDimensionRatio(R.id.tempContainer, "1:1")
        hideListConstraints.clear(R.id.topbgview, ConstraintSet.BOTTOM)

        // Cloned after the changes above, so each visible variant inherits its base set's
        // anchoring and ratio.
        showFilterListConstraints.clone(hideListConstraints)
        showFilterListConstraints.setVisibility(R.id.listcontainerview, View.VISIBLE)

        showLeakListConstraints.clone(showListConstraints)
        showLeakListConstraints.setVisibility(R.id.listcontainerview, View.VISIBLE)
    }

    /**
     * Starts a transition on the root before applying, so the constraint change is animated rather
     * than instant.
     */
    fun applyConstraints(cs: ConstraintSet) {
        TransitionHelper.beginTransition(findViewById(ViewIds.constraintLayout))
        cs.applyTo(findViewById(ViewIds.constraintLayout))
    }
}
