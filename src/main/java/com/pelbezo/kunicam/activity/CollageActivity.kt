/*
 * Collage editing screen. Photos arrive as a Uri list in EXTRA_PHOTOS or, when there is none, from
 * the system picker. addPhotos and layoutPhotos keep the bitmaps, their BlendFilterConfig objects
 * and their ImageViews in three lists that share indexes. As the AdjustDelegate of the filter and
 * adjust panels, it answers getCurrentFilter and getFilterList from selectedIndex and the config
 * list, and requestRender redraws the edited photos through CGENativeLibrary. Back closes an open
 * panel before it leaves the screen.
 */
package com.pelbezo.kunicam.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.bridaren.view.collageview.TcollageImageFilterContainerView
import com.nature.cam.edit.R
import com.zaltevan.activity.commonview.TCollageAdjustContainerView
import org.wysaid.nativePort.CGENativeLibrary
import unnamed.AdjustDelegate
import unnamed.BitmapLoader
import unnamed.BlendFilterConfig
import unnamed.DensityUtil
import unnamed.FilterInfo

/**
 * The collage screen: the photos handed to it (or picked here when none were), one
 * BlendFilterConfig each. Tapping a photo selects it, tapping it again clears the selection; the
 * two panels edit the selected photo's config, or every config while none is selected, and the
 * edited photos are rendered again through CGE.
 */
class CollageActivity : AppBaseActivity(), AdjustDelegate {

    companion object {
        const val EXTRA_PHOTOS = "collage_photos"
        const val REQUEST_PICK_PHOTOS = 1214
        /**
         * Width and height bounds passed to BitmapLoader for every photo.
         */
        private const val PREVIEW_SIZE = 1024
        /**
         * Photos per row, so five photos give rows of 2, 2 and 1.
         */
        private const val COLUMNS = 2
    }

    /**
     * photos, filterConfigs and photoViews stay index-aligned: entry i of each belongs to the same
     * photo, and requestRender relies on that.
     */
    private val photos = ArrayList<Bitmap>()
    private val filterConfigs = ArrayList<BlendFilterConfig>()
    private val photoViews = ArrayList<ImageView>()
    /**
     * -1 means no photo is selected, and edits then go to every config.
     */
    private var selectedIndex = -1
    private var filterPanel: TcollageImageFilterContainerView? = null
    private var adjustPanel: TCollageAdjustContainerView? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One shared Runnable, so showTipText and onDestroy can cancel the pending hide by identity.
     */
    private val hideTip = Runnable { findViewById<TextView>(R.id.collagetiptext).visibility = View.GONE }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collage)
        findViewById<View>(R.id.collagefilterbutton).setOnClickListener { showFilterPanel() }
        findViewById<View>(R.id.collageblendbutton).setOnClickListener { showBlendPanel() }
        findViewById<View>(R.id.collageclosebutton).setOnClickListener { finish() }

        val handed = intent.getParcelableArrayListExtra<Uri>(EXTRA_PHOTOS)
        // With no photos handed in, the picker opens for one or more images, and the result
        // arrives in onActivityResult.
        if (handed.isNullOrEmpty()) {
            val pick = Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            startActivityForResult(pick, REQUEST_PICK_PHOTOS)
        } else {
            addPhotos(handed)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK_PHOTOS) return
        val picked = ArrayList<Uri>()
        if (resultCode == Activity.RESULT_OK && data != null) {
            val clip = data.clipData
            // A multi-selection comes back as ClipData, while a single pick may only set the data
            // Uri, so both are read.
            if (clip != null) {
                for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { picked.add(it) }
            } else {
                data.data?.let { picked.add(it) }
            }
        }
        // Called on a cancel too, with an empty list, so a screen that has no photos yet closes
        // with a toast.
        addPhotos(picked)
    }

    /** Loads each photo at preview size; a screen left without any photo closes. */
    private fun addPhotos(uris: List<Uri>) {
        for (uri in uris) {
            // A photo that fails to load is skipped together with its config, which keeps the
            // lists aligned.
            val bitmap = BitmapLoader.loadBitmap(this, uri.toString(), PREVIEW_SIZE, PREVIEW_SIZE) ?: continue
            photos.add(bitmap)
            filterConfigs.add(BlendFilterConfig())
        }
        // Counts every photo loaded so far, not only this batch.
        if (photos.isEmpty()) {
            Toast.makeText(this, R.string.collage_no_photo, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        layoutPhotos()
    }

    /** The photos in rows of COLUMNS, each in its own ImageView. */
    private fun layoutPhotos() {
        val container = findViewById<LinearLayout>(R.id.collagephotocontainer)
        // The grid is rebuilt from scratch, so the container's views and photoViews always match
        // the current photo list.
        container.removeAllViews()
        photoViews.clear()
        val margin = DensityUtil.dpToPx(this, 2f)
        var row: LinearLayout? = null
        for (i in photos.indices) {
            // A new row starts at indexes 0, 2, 4 and so on, and weight 1 gives each row an equal
            // share of the container's height.
            if (i % COLUMNS == 0) {
                row = LinearLayout(this)
                container.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            }
            val imageView = ImageView(this)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setPadding(margin, margin, margin, margin)
            imageView.setImageBitmap(photos[i])
            // i is captured per iteration, so each view selects its own index.
            imageView.setOnClickListener { selectPhoto(i) }
            val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            params.setMargins(margin, margin, margin, margin)
            // Not null here, because index 0 always opens a row first.
            row!!.addView(imageView, params)
            photoViews.add(imageView)
        }
    }

    /** Tapping the selected photo again clears the selection, so edits go to every photo. */
    fun selectPhoto(index: Int) {
        // Tapping index 1 with nothing selected gives 1, tapping 1 again gives -1, and tapping 0
        // then moves the selection to 0.
        selectedIndex = if (selectedIndex == index) -1 else index
        for (i in photoViews.indices) {
            photoViews[i].setBackgroundColor(if (i == selectedIndex) resources.getColor(R.color.collage_selected) else Color.TRANSPARENT)
        }
        // Panels already created reload their controls for the new target; panels never opened are
        // skipped.
        filterPanel?.refreshTypeButtons()
        adjustPanel?.refreshAdapters()
    }

    fun showFilterPanel() {
        var panel = filterPanel
        if (panel == null) {
            // Created on first use and kept; later calls only show it again.
            panel = TcollageImageFilterContainerView(this)
            findViewById<FrameLayout>(R.id.collagepanelcontainer).addView(panel)
            panel.setAdjustDelegate(this)
            // Needs at least one loaded photo, because photos[0] is the panel's preview whichever
            // photo is selected.
            panel.setRenderBmp(photos[0])
            panel.selectTitle(getString(R.string.filter_new))
            filterPanel = panel
        }
        showPanel(panel)
    }

    fun showBlendPanel() {
        var panel = adjustPanel
        if (panel == null) {
            panel = TCollageAdjustContainerView(this, null)
            findViewById<FrameLayout>(R.id.collagepanelcontainer).addView(panel)
            panel.setAdjustDelegate(this)
            panel.setRenderBmp(photos[0])
            adjustPanel = panel
        }
        showPanel(panel)
    }

    /** One of the two panels, or the tool bar, is shown at a time. */
    private fun showPanel(panel: View?) {
        // Compared by identity: passing null hides both panels and shows the toolbar again.
        filterPanel?.visibility = if (panel === filterPanel) View.VISIBLE else View.GONE
        adjustPanel?.visibility = if (panel === adjustPanel) View.VISIBLE else View.GONE
        findViewById<View>(R.id.collagetoolbar).visibility = if (panel == null) View.VISIBLE else View.GONE
    }

    override fun onBackPressed() {
        // When hideAdjustPanel returns true, the press is used inside the filter panel. A later
        // press closes the panel itself, and only a press with no panel shown leaves the screen.
        if (filterPanel?.visibility == View.VISIBLE && filterPanel!!.hideAdjustPanel()) return
        if (filterPanel?.visibility == View.VISIBLE || adjustPanel?.visibility == View.VISIBLE) {
            onFilterComplete()
            return
        }
        super.onBackPressed()
    }

    /**
     * getOrNull turns -1 into null, which tells the panels to edit every config.
     */
    override fun getCurrentFilter(): BlendFilterConfig? = filterConfigs.getOrNull(selectedIndex)

    override fun getFilterList(): List<BlendFilterConfig> = filterConfigs

    /** Renders the selected photo, or every photo while none is selected, with its config. */
    override fun requestRender(force: Boolean) {
        // An index outside the photo range, such as -1, renders every photo: with three photos and
        // none selected, photos 0, 1 and 2 are redrawn.
        val targets = if (selectedIndex in photos.indices) listOf(selectedIndex) else photos.indices.toList()
        for (i in targets) {
            // Each render starts from the unedited source bitmap, so configs never stack on
            // earlier renders.
            val rendered = CGENativeLibrary.filterImage_MultipleEffects(photos[i], filterConfigs[i].configString, 1.0f)
            // When the native call returns null, the unfiltered photo is shown.
            photoViews[i].setImageBitmap(rendered ?: photos[i])
        }
    }

    /** A shown tip hides itself after two seconds. */
    override fun showTipText(text: String?, show: Boolean) {
        val tip = findViewById<TextView>(R.id.collagetiptext)
        // Any pending hide is cancelled first, so a new tip gets its own full two seconds and an
        // earlier timer cannot hide it early.
        handler.removeCallbacks(hideTip)
        if (show && !text.isNullOrEmpty()) {
            tip.text = text
            tip.visibility = View.VISIBLE
            handler.postDelayed(hideTip, 2000)
        } else {
            tip.visibility = View.GONE
        }
    }

    override fun onFilterSelected(info: FilterInfo?) {
        showTipText(info?.filterName, true)
    }

    override fun onFilterComplete() {
        showPanel(null)
    }

    override fun onDestroy() {
        // Drops a pending hide so it cannot run after the screen is gone.
        handler.removeCallbacks(hideTip)
        super.onDestroy()
    }
}
