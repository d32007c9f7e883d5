/*
 * Shows a tabbed store whose pages are all StoreItemFragment instances, opened through start()
 * with a starting tab index. onCreate styles the system bars, reads that index from the intent and
 * builds the page list. It then binds the ViewPager to the SmartTabLayout and either hides or
 * loads the ad banner. View lookups go through findCachedView, which remembers findViewById
 * results by id.
 */
package com.zaltevan.activity.activity.store

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.viewpager.widget.ViewPager

import com.ogaclejapan.smarttablayout.SmartTabLayout

import java.util.HashMap

import unnamed.ActivityLifecycleTracker
import unnamed.AdBannerManager
import unnamed.BlendType2
import unnamed.FilterFactory
import unnamed.FilterLockUtil
import unnamed.PagerItems
import unnamed.ResBool
import unnamed.ResColor
import unnamed.ResId
import unnamed.ResLayout
import unnamed.ResString
import unnamed.StatusBarUtil
import unnamed.StoreItemFragment
import unnamed.StorePagerAdapter

import upink.camera.com.commonlib.activity.BaseActivity

class StoreActivity : BaseActivity() {

    /**
     * Tab index to open, read from the ITEM_NUM_KEY extra; stays 0 when the extra is absent.
     */
    private var initialItem = 0

    /**
     * Single exit path shared by the back button and onBackPressed, so both only finish the
     * activity.
     */
    fun closeActivity() {
        finish()
    }

    override fun onBackPressed() {
        closeActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResLayout.activity_piclayout_store)
        // Failures of any kind while styling the bars are printed and swallowed, so the rest of
        // setup still runs.
        try {
            StatusBarUtil.setStatusBarColor(this, resources.getColor(ResColor.collage_bgcolor))
            StatusBarUtil.setNavigationBarColor(this, resources.getColor(ResColor.collage_bgcolor))
            StatusBarUtil.setStatusBarDarkFont(this, resources.getBoolean(ResBool.collage_darkfont))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        if (intent != null) {
            if (intent.hasExtra(ITEM_NUM_KEY))
                initialItem = intent.getIntExtra(ITEM_NUM_KEY, 0)
        }
        (findCachedView(ResId.backbutton) as ImageButton).setOnClickListener {
            closeActivity()
        }
        // Sticker comes first and background and font last; filter, glitch and light-leak pages
        // are added only when FilterFactory returns a filter for that type. The count therefore
        // ranges from 3 to 6 and later indexes shift: with all present background is index 4,
        // without glitch it is 3.
        val pages = PagerItems.with(this)
        pages.add(ResString.sticker_new, StoreItemFragment::class.java)
        if (FilterFactory.getFilter(BlendType2.FILTER_LOOKUP) != null)
            pages.add(ResString.filter_new, StoreItemFragment::class.java)
        if (FilterFactory.getFilter(BlendType2.GLITCH) != null)
            pages.add("Glitch", StoreItemFragment::class.java)
        if (FilterFactory.getFilter(BlendType2.LightLeak) != null)
            pages.add(ResString.LIGHT_LEAK, StoreItemFragment::class.java)
        pages.add(ResString.bg_new, StoreItemFragment::class.java)
        pages.add(ResString.font_new, StoreItemFragment::class.java)
        val adapter = StorePagerAdapter(supportFragmentManager, pages.build())
        val viewPager = findCachedView(ResId.viewpager) as ViewPager
        viewPager.adapter = adapter
        // Only indexes 0 to 3 are applied; a larger value leaves the pager on its first page.
        if (initialItem < 4)
            viewPager.currentItem = initialItem
        val viewPagerTab = findCachedView(ResId.viewpagertab) as SmartTabLayout
        viewPagerTab.setViewPager(viewPager)
        // When everything is unlocked the banner container is set to GONE. Otherwise the banner
        // manager is initialised before the banner is loaded into that same container.
        if (FilterLockUtil.isAllUnlocked(this)) {
            (findCachedView(ResId.adbannercontainer) as FrameLayout).visibility = View.GONE
        } else {
            AdBannerManager.getInstance().init(this)
            AdBannerManager.getInstance().loadBanner(this, findCachedView(ResId.adbannercontainer) as FrameLayout?)
        }
    }

    /**
     * The tracker is notified before super.onDestroy runs.
     */
    override fun onDestroy() {
        ActivityLifecycleTracker.onActivityDestroyed(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }


    companion object {
        val ITEM_NUM_KEY = "STORE_ITEM_NUM"

        fun getKey(): String = ITEM_NUM_KEY

        /**
         * Stores item under ITEM_NUM_KEY, which onCreate reads back, and launches for a result
         * tagged with requestCode.
         */
        fun start(activity: Activity, item: Int, requestCode: Int) {
            val intent = Intent(activity, StoreActivity::class.java)
            intent.putExtra(getKey(), item)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    // Caches view lookups by id
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Creates the map on first use. A null from findViewById is stored too, but reads back as a
     * miss, so such ids are looked up again on every call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

}
