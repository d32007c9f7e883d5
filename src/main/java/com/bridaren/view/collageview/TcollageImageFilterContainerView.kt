/*
 * A ConstraintLayout panel that lets the user pick and tune image filters for a collage and passes
 * every choice to an AdjustDelegate. Taps on the title tabs go through onTitleClick to
 * showFilterPage, which shows one list (lookup, adjust buttons, light leak, 3D, dust or gradient)
 * and hides the others. Taps on list items come back through onFilterItemClick, which checks the
 * item's lock state. applyFilterInfo then writes the choice into the delegate's current filter or,
 * when there is none, into every config in its filter list, and rebinds the intensity seek bar.
 * Adjust buttons open a per-type view inside adjustviewcontainer, setCurSliderState opens the seek
 * bar container, and hideAdjustPanel closes whichever of the two is open. setAdjustDelegate must
 * be called after construction, because until then every delegate call is skipped through a
 * null-safe call.
 */
package com.bridaren.view.collageview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer.AdjustColorBalanceFilterContainerView
import com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer.AdjustColorMulFilterContainerView
import com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer.AdjustColorlevelGammaFilterContainerView
import com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer.AdjustHSLFilterContainerView
import com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer.AdjustHSVFilterContainerView
import com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer.AdjustHazeFilterContainerView
import com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer.AdjustNormalFilterContainerView
import com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer.AdjustShadowHighlightFilterContainerView
import com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer.AdjustVignetteFilterContainerView
import com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer.AdjustWhitebalanceFilterContainerView
import com.lorsatec.comlib.view.NewImageTextButton
import java.text.DecimalFormat
import java.util.Locale
import unnamed.AdHelper
import unnamed.AdWatchManager
import unnamed.AdjustDelegate
import unnamed.BasicFilterInfo
import unnamed.BitmapUtils
import unnamed.BlendFilterConfig
import unnamed.BlendType2
import unnamed.ColorBlendFilterInfo
import unnamed.ConfigManager
import unnamed.DustFilterInfo
import unnamed.ErrorLogger
import unnamed.FilterCache
import unnamed.FilterFactory
import unnamed.FilterInfo
import unnamed.FilterItemClickListener
import unnamed.FilterItemData
import unnamed.FilterListAdapter
import unnamed.FilterLockType
import unnamed.FilterLockUtil
import unnamed.GlitchFilterInfo
import unnamed.GradientFilterInfo
import unnamed.InstagramFilterInfo
import unnamed.LightLeakFilterInfo
import unnamed.LookupFilterInfo
import unnamed.R
import unnamed.ThreeDFilterInfo
import unnamed.TitleAdapter
import unnamed.ViewAnimHelper
import unnamed.ViewUtils
import com.pelbezo.kunicam.util.CenterLinearManager
import upink.camera.com.commonlib.TwoLineSeekBar
import upink.camera.com.commonlib.activity.BaseActivity
import upink.camera.com.commonlib.view.TypeBtnRecylerView

/**
 * Receives item clicks and slider requests from the filter list adapters, and tab clicks from
 * TitleAdapter. Its state lives in the fields below and is shared by the UI callbacks.
 */
class TcollageImageFilterContainerView : ConstraintLayout, FilterItemClickListener,
    TitleAdapter.Listener {

    /**
     * Built in initTitleList. selectTitle searches its titles by string equality to find a tab
     * index.
     */
    var titleAdapter: TitleAdapter? = null
    /**
     * Anchor view for the show and hide animations. showAdjustPanel sets it to the tapped button,
     * and setCurSliderState sets it to the passed view or targetview. When it is null,
     * hideAdjustPanel falls back to targetview.
     */
    var clickItemView: View? = null
    /**
     * The last item the user tapped. applyFilterInfo branches on its runtime type, so it must be
     * set before that method runs.
     */
    private var filterInfo: FilterInfo? = null
    /**
     * Null until setAdjustDelegate. Every use goes through ?. so seek, type button and item
     * actions have no effect on the image until a delegate is set.
     */
    private var filterDelegate: AdjustDelegate? = null
    /**
     * The adapters are created once by their init methods. The null checks there mean that a
     * second init call reuses the same adapter and its items.
     */
    private var lookupAdapter: FilterListAdapter? = null
    private var leakAdapter: FilterListAdapter? = null
    private var grainAdapter: FilterListAdapter? = null
    private var threeDAdapter: FilterListAdapter? = null
    private var gradientAdapter: FilterListAdapter? = null
    /**
     * Text shown in adjustTextView while a panel is open. showFilterPage sets it from a string
     * resource for the list pages, and showAdjustPanel sets it from the tapped button's label.
     */
    private var adjustNameStr: String = ""
    /**
     * Written together with selectedFilterType when a BasicFilterInfo is applied.
     */
    private var currentFilterType: BlendType2 = BlendType2.FILTER_NONE
    /**
     * This is captured once at construction from BaseActivity.currentActivity. It keeps that activity
     * even if another one becomes current later.
     */
    private var activity = BaseActivity.currentActivity
    /**
     * The parameter type that the seek bar edits. Both seek callbacks pass it to updateIntensity,
     * and bindSeekBar reads its range. showFilterPage sets it to the page type, and a
     * BasicFilterInfo overrides it with its own type.
     */
    private var selectedFilterType: BlendType2 = BlendType2.FILTER_NONE

    /**
     * Public read and write access to adjustNameStr, so callers can preset the label that
     * setCurSliderState shows.
     */
    var adjustnamestr : String
        get() = adjustNameStr
        set(value) {adjustNameStr = value}

    /**
     * Index of the selected title tab. It starts at -1, so the first selectTitle call always
     * differs and fires onTitleClick, even for index 0.
     */
    var currentpos = -1


    /**
     * Both constructors run init, which inflates the layout and wires all lists before any
     * delegate exists.
     */
    constructor(context : Context) : super(context) {
        init()


    }

    /**
     * Constructor used when the view is inflated from XML. It does the same setup as the code
     * constructor.
     */
    constructor(context: Context, attrs : AttributeSet) : super(context,attrs) {
        init()
    }

    /**
     * Closes at most one panel per call: the adjust container is checked first, then the seek bar
     * container. Returns true when it hid something and false when neither was visible, which lets
     * the complete button tell "close panel" from "finish".
     */
    fun hideAdjustPanel(): Boolean {
        // Default anchor for the hide animation. It is replaced by clickItemView when a panel was
        // opened from a specific view.
        var target = findViewById<View>(R.id.targetview)
        clickItemView?.let {
            target = it
        }

        // The null check guards against a layout without this container. Only a VISIBLE container
        // is animated away.
        if (findViewById<FrameLayout>(R.id.adjustviewcontainer) != null && findViewById<FrameLayout>(R.id.adjustviewcontainer).visibility == View.VISIBLE) {
            ViewAnimHelper.animateHide(findViewById<FrameLayout>(R.id.adjustviewcontainer)).apply {
                setTargetView(target)
                setDuration(300L)
                start()
            }

            // Brings the title tabs back in place of the adjust label once the panel starts
            // hiding.
            setAdjustTitle(false, "")

            return true
        }
        if (findViewById<FrameLayout>(R.id.filterseekbarcontainer) != null && findViewById<FrameLayout>(R.id.filterseekbarcontainer).visibility == View.VISIBLE) {
            ViewAnimHelper.animateHide(findViewById<FrameLayout>(R.id.filterseekbarcontainer)).apply {
                setTargetView(target)
                setDuration(300L)
                start()
            }

            setAdjustTitle(false, "")

            return true
        }
        return false
    }

    /**
     * Inflation has to come first, because every later findViewById depends on the inflated
     * layout. The list setup methods use the activity captured at construction for their layout
     * managers.
     */
    fun init() {
        (this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_collage_total_imagefilter, this, true)


        this.initLookupList()
        this.bindFilterButtons()
        this.initLeakList()
        this.initGradientList()
        this.initGrainList()
        this.initThreeDList()
        this.initTitleList()
        // The first press closes an open panel. onFilterComplete is reported only when
        // hideAdjustPanel finds nothing to close.
        findViewById<ImageButton>(R.id.filterconpletebutton).setOnClickListener(){
            if(!this.hideAdjustPanel()){
                filterDelegate?.onFilterComplete()
            }
        }
        // The seek bar drives the intensity of the parameter chosen by selectedFilterType.
        var seek = findViewById<TwoLineSeekBar>(R.id.filterSeekBar2)
        seek.setOnSeekChangeListener(object : TwoLineSeekBar.OnSeekChangeListener {
            override fun onSeekChanged(value: Float, step: Float) {
                // The current filter takes priority. Without one, the same value goes to every
                // config in the list. With neither, no filter is changed, but the tip text is
                // still shown.
                if(filterDelegate?.getCurrentFilter()!=null){
                    filterDelegate?.getCurrentFilter()?.updateIntensity(value, selectedFilterType, null)
                }else if(filterDelegate?.getFilterList()!=null&&(filterDelegate?.getFilterList()?.size?:0)>0){
                    for (filter in filterDelegate?.getFilterList()!!) {
                        filter.updateIntensity(value, selectedFilterType, null)
                    }
                }
                // Formats with two decimals, for example 0.5 becomes "0.50" and 1.0 becomes
                // "1.00".
                val result = DecimalFormat("##0.00").format(value)
                filterDelegate?.showTipText(result,false)
                // A redraw is requested on every drag step. onSeekStopped applies the value again
                // but requests no redraw.
                filterDelegate?.requestRender(true)
            }

            // Applies the final value again and shows the tip with true instead of false.
            override fun onSeekStopped(value: Float, step: Float) {
                 if(filterDelegate?.getCurrentFilter()!=null){
                     filterDelegate?.getCurrentFilter()?.updateIntensity(value, selectedFilterType, null)
                 }else if(filterDelegate?.getFilterList()!=null&&(filterDelegate?.getFilterList()?.size?:0)>0){
                     for (filter in filterDelegate?.getFilterList()!!) {
                         filter.updateIntensity(value, selectedFilterType, null)
                     }
                 }
                val result = DecimalFormat("##0.00").format(value)
                filterDelegate?.showTipText(result,true)
            }

            // Reset has no handler, so resetting the bar changes no filter.
            override fun onSeekReset() {
            }
        })


    }

    /**
     * Each button opens showAdjustPanel with its own type and passes itself as the view. That view
     * becomes the animation anchor, and its label becomes the panel title.
     */
    fun bindFilterButtons() {
        findViewById<NewImageTextButton>(R.id.contrast_tv).setOnClickListener {
            showAdjustPanel(BlendType2.CONTRAST,it)
        }
        findViewById<NewImageTextButton>(R.id.brightness_tv).setOnClickListener {  showAdjustPanel(BlendType2.BRIGHTNESS,it)}
        findViewById<NewImageTextButton>(R.id.exposure_tv).setOnClickListener {
            showAdjustPanel(BlendType2.EXPOSURE,it)
        }
        findViewById<NewImageTextButton>(R.id.SHARPEN_tv).setOnClickListener {
            showAdjustPanel(BlendType2.SHARPEN,it)
        }
        findViewById<NewImageTextButton>(R.id.VIGNETTE_tv).setOnClickListener {
            showAdjustPanel(BlendType2.VIGNETTE,it)
        }


        findViewById<NewImageTextButton>(R.id.HSL_tv).setOnClickListener {
            showAdjustPanel(BlendType2.HSL,it)
        }
        findViewById<NewImageTextButton>(R.id.HSV_tv).setOnClickListener {
            showAdjustPanel(BlendType2.HSV,it)
        }
        findViewById<NewImageTextButton>(R.id.shadowhighlight_tv).setOnClickListener {
            showAdjustPanel(BlendType2.Shadowhighlight,it)
        }
        findViewById<NewImageTextButton>(R.id.colorbalance_tv).setOnClickListener {
            showAdjustPanel(BlendType2.COLORBALANCE,it)
        }
        findViewById<NewImageTextButton>(R.id.haze_tv).setOnClickListener {
            showAdjustPanel(BlendType2.HAZE,it)
        }
        findViewById<NewImageTextButton>(R.id.color_multiply_tv).setOnClickListener {
            showAdjustPanel(BlendType2.COLORM,it)
        }

        findViewById<NewImageTextButton>(R.id.white_balance_tv).setOnClickListener {
            showAdjustPanel(BlendType2.WHITEBALNACE,it)
        }
    }

    /**
     * Each container is shown only when its type matches and is set to GONE otherwise, so at most
     * one of them stays visible. For example, Grain shows dustlistview2 and sets the title to the
     * DUST string. For ADJUST, adjustNameStr is left as it was.
     */
    fun showFilterPage(filterType: BlendType2) {
        // Set before the pages switch, so the next bindSeekBar or seek change targets this page's
        // parameter.
        selectedFilterType = filterType
        if (filterType === BlendType2.FILTER_LOOKUP) {
            adjustNameStr = resources.getString(R.string.filter_new)

            findViewById<RecyclerView>(R.id.lookupfilterlistview).visibility = View.VISIBLE
            // bringToFront puts the visible list above its siblings in drawing order.
            findViewById<RecyclerView>(R.id.lookupfilterlistview).bringToFront()
        } else {
            findViewById<RecyclerView>(R.id.lookupfilterlistview).visibility = View.GONE
        }


        if (filterType === BlendType2.LightLeak) {
            adjustNameStr = resources.getString(R.string.LIGHT_LEAK)

            findViewById<TypeBtnRecylerView>(R.id.leaklistcontianer).visibility = View.VISIBLE
            findViewById<TypeBtnRecylerView>(R.id.leaklistcontianer).bringToFront()
        } else {
            findViewById<TypeBtnRecylerView>(R.id.leaklistcontianer).visibility = View.GONE
        }


        if (filterType === BlendType2.Grain) {
            adjustNameStr = resources.getString(R.string.DUST)

            findViewById<RecyclerView>(R.id.dustlistview2).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.dustlistview2).bringToFront()
        } else {
            findViewById<RecyclerView>(R.id.dustlistview2).visibility = View.GONE
        }


        if (filterType === BlendType2.ThreeD_Effect) {
            adjustNameStr = resources.getString(R.string.THREE_D)
            findViewById<RecyclerView>(R.id.threedlistview2).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.threedlistview2).bringToFront()
        } else {
            findViewById<RecyclerView>(R.id.threedlistview2).visibility = View.GONE
        }

        if (filterType === BlendType2.Gradient) {

            adjustNameStr = resources.getString(R.string.GRADIENT)
            findViewById<TypeBtnRecylerView>(R.id.gradientfiltercontainer).visibility = View.VISIBLE
            findViewById<TypeBtnRecylerView>(R.id.gradientfiltercontainer).bringToFront()
        } else {

            findViewById<TypeBtnRecylerView>(R.id.gradientfiltercontainer).visibility = View.GONE
        }

        // The lomomask container is shown only for MASKILTER, a type that none of the title
        // branches in onTitleClick pass.
        if (filterType === BlendType2.MASKILTER) {
            adjustNameStr = resources.getString(R.string.LOMO_MASK)

            findViewById<TypeBtnRecylerView>(R.id.lomomaskcontianer).visibility = View.VISIBLE
            findViewById<TypeBtnRecylerView>(R.id.lomomaskcontianer).bringToFront()
        }
        else {

            findViewById<TypeBtnRecylerView>(R.id.lomomaskcontianer).visibility = View.GONE
        }



        // The adjust page shows the horizontal row of adjust buttons instead of a filter list.
        if(filterType == BlendType2.ADJUST){
            findViewById<HorizontalScrollView>(R.id.adjustbuttonscrollview).visibility = View.VISIBLE
            findViewById<HorizontalScrollView>(R.id.adjustbuttonscrollview).bringToFront()

        }else{
            findViewById<HorizontalScrollView>(R.id.adjustbuttonscrollview).visibility = View.GONE
        }





    }


    /**
     * Finds the first title equal to btnType. When no title matches, pos stays 0 and the first tab
     * is chosen. onTitleClick fires only when the index differs from currentpos.
     * refreshTypeButtons runs in every case, even when titleAdapter is null.
     */
    fun selectTitle(btnType : String) {
        var pos = 0
        if(titleAdapter!=null){
            for (i in 0 until titleAdapter!!.itemCount) {
                // An exact string match against the displayed titles, so btnType must be the same
                // localized text that initTitleList used.
                if(titleAdapter?.getTitles()?.get(i) == btnType) {
                    pos = i
                    break
                }
            }

            if (currentpos != pos) {
                currentpos = pos
                // Runs the same path as a user tap, which switches the page and scrolls the tab
                // strip.
                onTitleClick(titleAdapter!!.getTitle(currentpos), pos)
            }
        }
        refreshTypeButtons()
    }


    /**
     * Shows the one adjustment view that matches adjustType and sets every other one to GONE, then
     * animates adjustviewcontainer open from the tapped view. The six basic types share a single
     * view that is reconfigured through setCurrentFilterInfo. Each other type has its own view,
     * which is refreshed with refreshView before it is shown.
     */
    fun showAdjustPanel(adjustType: BlendType2, clickedView: View) {
        // EXPOSURE, BRIGHTNESS, HUE, BLUR, SHARPEN and CONTRAST all map to normalAdjustView.
        if (adjustType == BlendType2.EXPOSURE || adjustType == BlendType2.BRIGHTNESS || adjustType == BlendType2.HUE || adjustType == BlendType2.BLUR || adjustType == BlendType2.SHARPEN || adjustType == BlendType2.CONTRAST) {
            findViewById<AdjustNormalFilterContainerView>(R.id.normalAdjustView).visibility = View.VISIBLE
            findViewById<AdjustNormalFilterContainerView>(R.id.normalAdjustView).bringToFront()
            findViewById<AdjustNormalFilterContainerView>(R.id.normalAdjustView).setCurrentFilterInfo(adjustType)
        } else {
            findViewById<AdjustNormalFilterContainerView>(R.id.normalAdjustView).visibility = View.GONE
        }


        // The branches below run independently, so one call visits every view. Only the matching
        // one ends up VISIBLE.
        if (adjustType == BlendType2.VIGNETTE) {

            findViewById<AdjustVignetteFilterContainerView>(R.id.vignetteAdjustView).visibility = View.VISIBLE
            findViewById<AdjustVignetteFilterContainerView>(R.id.vignetteAdjustView).bringToFront()
            findViewById<AdjustVignetteFilterContainerView>(R.id.vignetteAdjustView).refreshView()
        } else {

            findViewById<AdjustVignetteFilterContainerView>(R.id.vignetteAdjustView).visibility = View.GONE
        }

        if (adjustType == BlendType2.COLORLEVEL) {
            findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).visibility = View.VISIBLE
            findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).bringToFront()
            findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).refreshView()
        } else {
            findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).visibility = View.GONE
        }
        if (adjustType == BlendType2.COLORBALANCE) {
            findViewById<AdjustColorBalanceFilterContainerView>(R.id.colorbalanceAdjustView).visibility = View.VISIBLE
            findViewById<AdjustColorBalanceFilterContainerView>(R.id.colorbalanceAdjustView).bringToFront()
            findViewById<AdjustColorBalanceFilterContainerView>(R.id.colorbalanceAdjustView).refreshView()

        } else {
            findViewById<AdjustColorBalanceFilterContainerView>(R.id.colorbalanceAdjustView).visibility = View.GONE
        }
        if (adjustType == BlendType2.WHITEBALNACE) {
            findViewById<AdjustWhitebalanceFilterContainerView>(R.id.whitebalanceAdjustView).visibility = View.VISIBLE
            findViewById<AdjustWhitebalanceFilterContainerView>(R.id.whitebalanceAdjustView).bringToFront()
            findViewById<AdjustWhitebalanceFilterContainerView>(R.id.whitebalanceAdjustView).refreshView()

        } else {
            findViewById<AdjustWhitebalanceFilterContainerView>(R.id.whitebalanceAdjustView).visibility = View.GONE
        }
        if (adjustType == BlendType2.COLORLEVEL) {
            findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).visibility = View.VISIBLE
            findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).bringToFront()
            findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).refreshView()

        } else {
            findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).visibility = View.GONE
        }
        if (adjustType == BlendType2.COLORM) {
            findViewById<AdjustColorMulFilterContainerView>(R.id.colormulAdjustView).visibility = View.VISIBLE
            findViewById<AdjustColorMulFilterContainerView>(R.id.colormulAdjustView).bringToFront()
            findViewById<AdjustColorMulFilterContainerView>(R.id.colormulAdjustView).refreshView()

        } else {
            findViewById<AdjustColorMulFilterContainerView>(R.id.colormulAdjustView).visibility = View.GONE
        }



        if (adjustType == BlendType2.HSL) {
            findViewById<AdjustHSLFilterContainerView>(R.id.hslAdjustView).visibility = View.VISIBLE
            findViewById<AdjustHSLFilterContainerView>(R.id.hslAdjustView).bringToFront()
            findViewById<AdjustHSLFilterContainerView>(R.id.hslAdjustView).refreshView()

        } else {
            findViewById<AdjustHSLFilterContainerView>(R.id.hslAdjustView).visibility = View.GONE
        }
        if (adjustType == BlendType2.HSV) {
            findViewById<AdjustHSVFilterContainerView>(R.id.hsvAdjustView).visibility = View.VISIBLE
            findViewById<AdjustHSVFilterContainerView>(R.id.hsvAdjustView).bringToFront()
            findViewById<AdjustHSVFilterContainerView>(R.id.hsvAdjustView).refreshView()

        } else {
            findViewById<AdjustHSVFilterContainerView>(R.id.hsvAdjustView).visibility = View.GONE
        }
        if (adjustType == BlendType2.Shadowhighlight) {
            findViewById<AdjustShadowHighlightFilterContainerView>(R.id.shadowhighlightAdjustView).visibility = View.VISIBLE
            findViewById<AdjustShadowHighlightFilterContainerView>(R.id.shadowhighlightAdjustView).bringToFront()
            findViewById<AdjustShadowHighlightFilterContainerView>(R.id.shadowhighlightAdjustView).refreshView()

        } else {
            findViewById<AdjustShadowHighlightFilterContainerView>(R.id.shadowhighlightAdjustView).visibility = View.GONE
        }

        if (adjustType == BlendType2.HAZE) {
            findViewById<AdjustHazeFilterContainerView>(R.id.hazeAdjustView).visibility = View.VISIBLE
            findViewById<AdjustHazeFilterContainerView>(R.id.hazeAdjustView).bringToFront()
            findViewById<AdjustHazeFilterContainerView>(R.id.hazeAdjustView).refreshView()

        } else {
            findViewById<AdjustHazeFilterContainerView>(R.id.hazeAdjustView).visibility = View.GONE
        }

        // Only NewImageTextButton supplies a label. For any other view, the title keeps the
        // previous adjustNameStr.
        if (clickedView is NewImageTextButton) {
            adjustNameStr =  clickedView.getTextView().text.toString()
        }

        // The title strip is swapped for the adjust label before the animation starts.
        setAdjustTitle(true,adjustNameStr)
        clickItemView = clickedView

        // Raised first so the container draws above the lists while it expands from the tapped
        // view.
        findViewById<FrameLayout>(R.id.adjustviewcontainer).bringToFront()
        ViewAnimHelper.animateShow(findViewById<FrameLayout>(R.id.adjustviewcontainer)).apply {
            setTargetView(clickItemView)
            setDuration(300L)
            start()
        }
    }

    /**
     * Builds six tabs in a fixed order: filter, edit, light leak, 3D, dust, gradient. onTitleClick
     * matches the same string resources, so a new tab also needs a matching branch there to switch
     * pages.
     */
    fun initTitleList(){
        val tmpData = ArrayList<String>()
        tmpData.add(resources.getString(R.string.filter_new))
        tmpData.add(resources.getString(R.string.edit_new))
        tmpData.add(resources.getString(R.string.LIGHT_LEAK))
        tmpData.add(resources.getString(R.string.THREE_D))
        tmpData.add(resources.getString(R.string.DUST))
        tmpData.add(resources.getString(R.string.GRADIENT))

        // CenterLinearManager gets the activity captured at construction, not the current one.
        var mLinearManager = CenterLinearManager(
            activity,
            LinearLayoutManager.HORIZONTAL, false
        )

        findViewById<RecyclerView>(R.id.titlerecylerview).layoutManager = mLinearManager

        titleAdapter = TitleAdapter(tmpData)

        titleAdapter?.setTitleClickListener(this)

        findViewById<RecyclerView>(R.id.titlerecylerview).adapter = titleAdapter
        // Item animations are turned off for the tab strip.
        findViewById<RecyclerView>(R.id.titlerecylerview).itemAnimator = null


    }

    /**
     * The label text is set even when hiding. Both branches show one of the title strip and the
     * adjust label and hide the other, so the two swap places.
     */
    fun setAdjustTitle(showAdjust : Boolean, nameStr : String) {
        findViewById<TextView>(R.id.adjustTextView).setText(nameStr)
        if(showAdjust){
            ViewUtils.hideView(findViewById<RecyclerView>(R.id.titlerecylerview))
            ViewUtils.showView(findViewById<TextView>(R.id.adjustTextView))

        }else{
            ViewUtils.showView(findViewById<RecyclerView>(R.id.titlerecylerview))
            ViewUtils.hideView(findViewById<TextView>(R.id.adjustTextView))
        }

    }

    /**
     * Maps a tab to a page by exact, case-sensitive comparison with the localized strings. A name
     * that matches none of them only scrolls the strip and updates currentpos, and the page stays
     * as it was.
     */
    override fun onTitleClick(filterName: String, position: Int) {
        findViewById<RecyclerView>(R.id.titlerecylerview).smoothScrollToPosition(position)
        currentpos = position


        if(filterName.equals(resources.getString(R.string.filter_new), ignoreCase = false))
            showFilterPage(BlendType2.FILTER_LOOKUP)
        else if(filterName.equals(resources.getString(R.string.edit_new), ignoreCase = false))
            showFilterPage(BlendType2.ADJUST)
        else if(filterName.equals(resources.getString(R.string.LIGHT_LEAK), ignoreCase = false))
            showFilterPage(BlendType2.LightLeak)
        else if(filterName.equals(resources.getString(R.string.THREE_D), ignoreCase = false))
            showFilterPage(BlendType2.ThreeD_Effect)
        else if(filterName.equals(resources.getString(R.string.DUST), ignoreCase = false))
            showFilterPage(BlendType2.Grain)
        else if(filterName.equals(resources.getString(R.string.GRADIENT), ignoreCase = false))
            showFilterPage(BlendType2.Gradient)


    }

    /**
     * Stores the delegate and passes it to the ten adjustment views. Type button labels are not
     * refreshed here; they change on the next refreshTypeButtons or a type button tap.
     */
    fun setAdjustDelegate(delegate : AdjustDelegate){
        filterDelegate = delegate
        findViewById<AdjustNormalFilterContainerView>(R.id.normalAdjustView).setFilterDelegate(filterDelegate)
        findViewById<AdjustColorMulFilterContainerView>(R.id.colormulAdjustView).setFilterDelegate(filterDelegate)
        findViewById<AdjustColorBalanceFilterContainerView>(R.id.colorbalanceAdjustView).setFilterDelegate(filterDelegate)
        findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).setFilterDelegate(filterDelegate)
        findViewById<AdjustWhitebalanceFilterContainerView>(R.id.whitebalanceAdjustView).setFilterDelegate(filterDelegate)

        findViewById<AdjustShadowHighlightFilterContainerView>(R.id.shadowhighlightAdjustView).setFilterDelegate(filterDelegate)
        findViewById<AdjustHSLFilterContainerView>(R.id.hslAdjustView).setFilterDelegate(filterDelegate)
        findViewById<AdjustHSVFilterContainerView>(R.id.hsvAdjustView).setFilterDelegate(filterDelegate)

        findViewById<AdjustVignetteFilterContainerView>(R.id.vignetteAdjustView).setFilterDelegate(filterDelegate)

        findViewById<AdjustHazeFilterContainerView>(R.id.hazeAdjustView).setFilterDelegate(filterDelegate)

    }

    /**
     * Integer arithmetic. A 400x300 bitmap becomes 266x200 (400*200/300 truncated), a 300x400 one
     * becomes 200x266, and a square one becomes 200x200. Both sides must be non-zero, or the
     * integer division throws.
     */
    fun setRenderBmp(renderBmp : Bitmap){
        // the shorter side is scaled to 200 before the previews are rendered
        var tmpHeight = 200
        var tmpWidth = (renderBmp.getWidth() * 200 / renderBmp.getHeight())
        if (renderBmp.getWidth() < renderBmp.getHeight()) {
            tmpWidth = 200
            tmpHeight = 200 * renderBmp.getHeight() / renderBmp.getWidth()
        }
        val cacheLookupBmp = BitmapUtils.scaleBitmap(renderBmp, false, tmpWidth, tmpHeight)
        // The shared FilterCache is cleared before the new source goes in. Only the 3D and lookup
        // adapters receive the new bitmap.
        FilterCache.getInstance().clear()
        threeDAdapter?.setOriginBitmap(cacheLookupBmp)
        lookupAdapter?.setOriginBitmap(cacheLookupBmp)
    }

     /**
      * Sets up the horizontal lookup list with this view as the item click listener. Its adapter
      * is built from FilterFactory's FILTER_LOOKUP list.
      */
     fun  initLookupList() {
        var mLinearManager = CenterLinearManager(
            activity,
            LinearLayoutManager.HORIZONTAL, false
        )

        findViewById<RecyclerView>(R.id.lookupfilterlistview).layoutManager = mLinearManager

        // Created only once, so calling this again rebinds the same adapter and its items.
        if (lookupAdapter == null)
            lookupAdapter = FilterListAdapter(FilterFactory.createFilterList(BlendType2.FILTER_LOOKUP), true)

        lookupAdapter?.setItemClickListener(this)

        findViewById<RecyclerView>(R.id.lookupfilterlistview).adapter = lookupAdapter
        findViewById<RecyclerView>(R.id.lookupfilterlistview).itemAnimator = null


    }


    /**
     * Same setup as the lookup list, for the Grain items shown in dustlistview2.
     */
    fun initGrainList() {
        val mLinearManager =
            CenterLinearManager(activity, LinearLayoutManager.HORIZONTAL, false)


        findViewById<RecyclerView>(R.id.dustlistview2).layoutManager = mLinearManager


        if (grainAdapter == null) {
            grainAdapter = FilterListAdapter(FilterFactory.createFilterList(BlendType2.Grain), true)

        }

        grainAdapter?.setItemClickListener(this)

        findViewById<RecyclerView>(R.id.dustlistview2).adapter = grainAdapter
        findViewById<RecyclerView>(R.id.dustlistview2).itemAnimator = null


    }

    /**
     * The light leak list lives inside a TypeBtnRecylerView, which pairs a RecyclerView with a
     * type button. Both are set up here.
     */
    fun initLeakList() {
        val mLinearManager = CenterLinearManager(activity, LinearLayoutManager.HORIZONTAL, false)

        // The layout manager goes on the inner recyclerView, not on the container.
        findViewById<TypeBtnRecylerView>(R.id.leaklistcontianer).recyclerView.layoutManager = mLinearManager


        if (leakAdapter == null) {
            leakAdapter = FilterListAdapter(FilterFactory.createFilterList(BlendType2.LightLeak), true)
        }
        leakAdapter?.setItemClickListener(this)

        findViewById<TypeBtnRecylerView>(R.id.leaklistcontianer).recyclerView.setAdapter(leakAdapter)

        // This switches the light leak type on the current filter, or on every config in the list.
        // The label is then read from upinkGroupFilter, so with several configs it shows the
        // first config's type.
        findViewById<TypeBtnRecylerView>(R.id.leaklistcontianer).typeButton?.setOnClickListener {
            if (filterDelegate?.getCurrentFilter() != null) {
                filterDelegate?.getCurrentFilter()?.switchLightLeakType()
            } else if (filterDelegate?.getFilterList() != null && filterDelegate?.getFilterList()!!.size > 0) {
                for (config in filterDelegate?.getFilterList()!!) {
                    config.switchLightLeakType()
                }
            }
            filterDelegate?.requestRender(true)
            findViewById<TypeBtnRecylerView>(R.id.leaklistcontianer).typeButton?.text =
                (if (upinkGroupFilter != null) upinkGroupFilter?.getLightLeakTypeName()?.uppercase(Locale.getDefault()) else null)
        }

        // Item animations are turned off for the light leak list.
        findViewById<TypeBtnRecylerView>(R.id.leaklistcontianer).recyclerView.setItemAnimator(null)
    }

    /**
     * Worked out again on every read: null without a delegate, else the current filter, else the
     * first config in the filter list, else null. Callers that read it several times in a row
     * query the delegate each time.
     */
    val upinkGroupFilter: BlendFilterConfig?
        get() = if (this.filterDelegate == null) null else (if (this.filterDelegate!!.getCurrentFilter() != null) this.filterDelegate!!.getCurrentFilter() else (if (this.filterDelegate!!.getFilterList() != null && this.filterDelegate!!.getFilterList().size > 0) this.filterDelegate!!.getFilterList().get(0) else null))

    /**
     * init() runs from the constructor, before setAdjustDelegate can set a delegate. The label assigned
     * at the end of this method is therefore null until the type button is tapped.
     */
    fun initGradientList() {
        // Mirrors the light leak type button: it switches the gradient type on the current filter
        // or on every config, redraws, then relabels the button from upinkGroupFilter.
        findViewById<TypeBtnRecylerView>(R.id.gradientfiltercontainer).typeButton?.setOnClickListener {
            if (filterDelegate?.getCurrentFilter() != null) {
                filterDelegate?.getCurrentFilter()?.switchGradientType()
            } else if (filterDelegate?.getFilterList() != null && filterDelegate?.getFilterList()!!.size > 0) {
                for (config in filterDelegate?.getFilterList()!!) {
                    config.switchGradientType()
                }
            }
            filterDelegate?.requestRender(true)
            findViewById<TypeBtnRecylerView>(R.id.gradientfiltercontainer).typeButton?.text =
                (if (upinkGroupFilter != null) upinkGroupFilter?.getGradientTypeName()?.uppercase(Locale.getDefault()) else null)
        }

        // The type button listener is attached before the list is set up. The list setup then
        // repeats the pattern of the other lists.
        val mLinearManager = CenterLinearManager(activity, LinearLayoutManager.HORIZONTAL, false)


        findViewById<TypeBtnRecylerView>(R.id.gradientfiltercontainer).recyclerView.layoutManager = mLinearManager


        if (gradientAdapter == null) {
            gradientAdapter = FilterListAdapter(FilterFactory.createFilterList(BlendType2.Gradient), true)
        }

        gradientAdapter?.setItemClickListener(this)

        findViewById<TypeBtnRecylerView>(R.id.gradientfiltercontainer).recyclerView.adapter = gradientAdapter
        findViewById<TypeBtnRecylerView>(R.id.gradientfiltercontainer).recyclerView.setItemAnimator(null)
        findViewById<TypeBtnRecylerView>(R.id.gradientfiltercontainer).typeButton.text =
            (if (upinkGroupFilter != null) upinkGroupFilter?.getGradientTypeName()?.uppercase(Locale.getDefault()) else null)
    }

    /**
     * The 3D list starts with a preview source decoded from a bundled drawable. setRenderBmp later
     * replaces it with a scaled copy of the image.
     */
    fun initThreeDList() {

        var mLinearManager = CenterLinearManager(
            activity,
            LinearLayoutManager.HORIZONTAL, false
        )

        findViewById<RecyclerView>(R.id.threedlistview2).layoutManager = mLinearManager


        if (threeDAdapter == null)
            threeDAdapter = FilterListAdapter(FilterFactory.createFilterList(BlendType2.ThreeD_Effect), false)

        // Reads resources from BaseActivity.currentActivity at call time, not from the captured
        // activity field.
        val mTmpBmp =
            BitmapFactory.decodeResource(BaseActivity.currentActivity.resources, R.drawable.icon_origin_threed)

        threeDAdapter?.setOriginBitmap(mTmpBmp)

        threeDAdapter?.setItemClickListener(this)

        findViewById<RecyclerView>(R.id.threedlistview2).adapter = threeDAdapter

    }

    /**
     * Stores the item, scrolls the list that holds it to the tapped position, then checks the lock
     * state. An item that passes, or gets through the checks below, is reported to the delegate
     * and applied. A blocked item returns before filterInfo reaches the delegate, although
     * filterInfo itself is already replaced.
     */
    override fun onFilterItemClick(baseListInfo: FilterItemData?, info: FilterInfo, position: Int) {
        filterInfo = info

        // Only these five info types scroll a list. The other types skip scrolling and go straight
        // to the lock check.
        if (filterInfo is LightLeakFilterInfo) {
            findViewById<TypeBtnRecylerView>(R.id.leaklistcontianer).recyclerView.smoothScrollToPosition(position)
        } else if (filterInfo is DustFilterInfo) {
            findViewById<RecyclerView>(R.id.dustlistview2).smoothScrollToPosition(position)
        } else if (filterInfo is ThreeDFilterInfo) {
            findViewById<RecyclerView>(R.id.threedlistview2).smoothScrollToPosition(position)
        }
        else if (filterInfo is LookupFilterInfo) {
            findViewById<RecyclerView>(R.id.lookupfilterlistview).smoothScrollToPosition(position)
        } else if(filterInfo is GradientFilterInfo){
            findViewById<TypeBtnRecylerView>(R.id.gradientfiltercontainer).recyclerView.smoothScrollToPosition(position)

        }

        // locked items either show the unlock dialog and stop here, or go on to be applied
        filterInfo?.apply {
            // Passes without further checks when the lock type is USE, or when it is
            // LOCK_WATCHADVIDEO and either the list's lock key or the item's own key is recorded
            // as unlocked. The empty branch means "go on and apply".
            if (this.lockType == FilterLockType.USE || (this.lockType == FilterLockType.LOCK_WATCHADVIDEO && (FilterLockUtil.isUnlocked(
                    context,
                    baseListInfo?.getLockKey()
                ) || FilterLockUtil.isUnlocked(
                    context,
                    this.getLockKey()
                )))
            ) {

            } else {
                try {
                    // First gate for locked items. Color blend items, 3D items and the glitch
                    // effect named "Glitch VHS" pass. Lookup items pass only when the list name
                    // contains "Paris". Every other type shows the unlock dialog and stops.
                    if (this is ColorBlendFilterInfo ||
                        this is ThreeDFilterInfo ||
                        (this is GlitchFilterInfo && (this as? GlitchFilterInfo)?.getEffectName()
                            ?.equals("Glitch VHS") == true)) {

                    } else if (this is LookupFilterInfo && baseListInfo != null && baseListInfo.infoName != null) {
                        val listName = baseListInfo.infoName

                        if (!listName.contains("Paris")) {
                            AdWatchManager.getInstance().showUnlockDialog(BaseActivity.currentActivity, baseListInfo)
                            return
                        }
                    } else {
                        AdWatchManager.getInstance().showUnlockDialog(BaseActivity.currentActivity, baseListInfo)
                        return
                    }

                    // Second gate. When the unlock limit is on and the count is above the maximum,
                    // the VIP page opens but the method does not return, so the filter is still
                    // applied. Otherwise a non-VIP user gets the unlock dialog and stops. A VIP
                    // user goes on.
                    if (ConfigManager.getInstance().unlockLimitEnabled && AdHelper.getUnlockCount(context) > ConfigManager.getInstance().maxUnlockCount) {
                        AdHelper.showVipPage(activity)
                    } else if (!AdHelper.isVip(activity)) {
                        AdWatchManager.getInstance().showUnlockDialog(BaseActivity.currentActivity, baseListInfo)
                        return
                    }
                } catch (e: Throwable) {
                    ErrorLogger.log(e)
                }
            }
        }
        // The delegate hears about the selection before the filter is written into the configs.
        filterDelegate?.onFilterSelected(filterInfo)

        applyFilterInfo()
    }

    /**
     * Branches on the runtime type of filterInfo. Each branch writes the item into the current
     * filter or, without one, into every config in the list, and then requests a redraw. The seek
     * bar is rebound at the end for every type.
     */
    fun applyFilterInfo() {

        // A lookup selection also calls setInstagramFilter with an empty name. The Instagram
        // branch does the reverse.
        if ((filterInfo is LookupFilterInfo)) {
                    if (filterDelegate?.getCurrentFilter() != null) {
                        filterDelegate?.getCurrentFilter()
                            ?.setLookupFilter((filterInfo as LookupFilterInfo).filterPath)
                        filterDelegate?.getCurrentFilter()?.setInstagramFilter("")
                    } else if (filterDelegate?.getFilterList() != null && filterDelegate?.getFilterList()!!
                            .size > 0
                    ) {
                        for (config in filterDelegate?.getFilterList()!!) {
                            config.setLookupFilter((filterInfo as LookupFilterInfo).filterPath)
                            config.setInstagramFilter("")
                        }
                    }
                    filterDelegate?.requestRender(true)
                } else if (filterInfo is InstagramFilterInfo) {
                    if (filterDelegate?.getCurrentFilter() != null) {
                        filterDelegate?.getCurrentFilter()
                            ?.setInstagramFilter((filterInfo as InstagramFilterInfo).getFilterName())
                        filterDelegate?.getCurrentFilter()?.setLookupFilter("")
                    } else if (filterDelegate?.getFilterList() != null && filterDelegate?.getFilterList()!!
                            .size > 0
                    ) {
                        for (config in filterDelegate?.getFilterList()!!) {
                            config.setInstagramFilter((filterInfo as InstagramFilterInfo).getFilterName())
                            config.setLookupFilter("")
                        }
                    }
                    filterDelegate?.requestRender(true)
                } else {
                    if (filterInfo is LightLeakFilterInfo) {
                        if (filterDelegate?.getCurrentFilter() != null) {
                            filterDelegate?.getCurrentFilter()
                                ?.setLightLeakFilter((filterInfo as LightLeakFilterInfo).filterPath)
                        } else if (filterDelegate?.getFilterList() != null && filterDelegate?.getFilterList()!!
                                .size > 0
                        ) {
                            for (config in filterDelegate?.getFilterList()!!) {
                                config.setLightLeakFilter((filterInfo as LightLeakFilterInfo).filterPath)
                            }
                        }
                        filterDelegate?.requestRender(true)
                    } else {
                        // A BasicFilterInfo changes no filter and triggers no redraw. It only
                        // switches which parameter the seek bar binds to at the end of this
                        // method.
                        if (filterInfo is BasicFilterInfo) {
                            selectedFilterType = (filterInfo as BasicFilterInfo?)!!.filterType
                            currentFilterType = selectedFilterType
                        } else if (filterInfo is DustFilterInfo) {
                            if (filterDelegate?.getCurrentFilter() != null) {
                                filterDelegate?.getCurrentFilter()
                                    ?.setDustFilter((filterInfo as DustFilterInfo).filterPath)
                            } else if (filterDelegate?.getFilterList() != null && filterDelegate?.getFilterList()!!
                                    .size > 0
                            ) {
                                for (config in filterDelegate?.getFilterList()!!) {
                                    config.setDustFilter((filterInfo as DustFilterInfo).filterPath)
                                }
                            }
                            filterDelegate?.requestRender(true)
                        } else {
                            if (filterInfo is GradientFilterInfo) {
                                if (filterDelegate?.getCurrentFilter() != null) {
                                    filterDelegate?.getCurrentFilter()
                                        ?.setGradientFilter((filterInfo as GradientFilterInfo).filterPath)
                                    val filterParam =
                                        filterDelegate?.getCurrentFilter()?.getFilterParam(BlendType2.Gradient)
                                    // Only an exact 0 is raised to 0.5, so a value the user
                                    // already set survives picking another gradient. For example,
                                    // 0.0 becomes 0.5 and 0.3 stays 0.3.
                                    if (filterParam != null && filterParam.curValue == 0.0f) {
                                        filterParam.curValue = 0.5f
                                    }
                                    filterDelegate?.requestRender(true)
                                    // The gradient name appears as tip text only in the
                                    // current-filter case. The filter list case shows no tip.
                                    filterDelegate?.showTipText(filterInfo?.filterName, true)

                                    // hide the gradient name again after two seconds
                                    Handler().postDelayed({
                                        filterDelegate?.showTipText(filterInfo?.filterName, false)
                                    },2000)

                                } else if (filterDelegate?.getFilterList() != null && filterDelegate?.getFilterList()!!
                                        .size > 0
                                ) {
                                    for (config in filterDelegate?.getFilterList()!!) {
                                        config.setGradientFilter((filterInfo as GradientFilterInfo).filterPath)
                                        val filterParam = config.getFilterParam(BlendType2.Gradient)
                                        if (filterParam != null && filterParam.curValue == 0.0f) {
                                            filterParam.curValue = 0.5f
                                        }
                                    }
                                }
                                // Also runs after the current-filter case, which has already
                                // requested a render above.
                                filterDelegate?.requestRender(true)
                            }
                            else {
                                // The blend color comes from the item's red, green and blue
                                // values. A reversed item sets color blend mode to false, any
                                // other item sets it to true.
                                if (filterInfo is ColorBlendFilterInfo) {
                                    val red = (filterInfo as ColorBlendFilterInfo).getRed()
                                    val green = (filterInfo as ColorBlendFilterInfo).getGreen()
                                    val blue = (filterInfo as ColorBlendFilterInfo).getBlue()
                                    if (filterDelegate?.getCurrentFilter() != null) {
                                        filterDelegate?.getCurrentFilter()?.setBlendColor(red, green, blue)

                                        if ((filterInfo as ColorBlendFilterInfo).isReversed) {
                                            filterDelegate?.getCurrentFilter()?.setColorBlendMode(false)
                                        } else {
                                            filterDelegate?.getCurrentFilter()?.setColorBlendMode(true)
                                        }
                                        val filterParam =
                                            filterDelegate?.getCurrentFilter()?.getFilterParam(BlendType2.ColorBlend)
                                        // A ColorBlend parameter at exactly 0 is raised to 1.0.
                                        // For example, 0.0 becomes 1.0 and 0.4 stays 0.4.
                                        if (filterParam != null && filterParam.curValue == 0.0f) {
                                            filterParam.curValue = 1.0f
                                        }
                                    } else if (filterDelegate?.getFilterList() != null && filterDelegate?.getFilterList()!!
                                            .size > 0
                                    ) {
                                        for (config in filterDelegate?.getFilterList()!!) {
                                            config.setBlendColor(red, green, blue)
                                            if ((filterInfo as ColorBlendFilterInfo).isReversed) {
                                                config.setColorBlendMode(false)
                                            } else {
                                                config.setColorBlendMode(true)
                                            }

                                            val filterParam = config.getFilterParam(BlendType2.ColorBlend)
                                            if (filterParam != null && filterParam.curValue == 0.0f) {
                                                filterParam.curValue = 1.0f
                                            }
                                        }
                                    }

                                    filterDelegate?.requestRender(true)
                                }
                                else {
                                    // The whole ThreeDFilterInfo is passed instead of a path. Its
                                    // ThreeD_Effect parameter gets the same 0 to 0.5 rule as the
                                    // gradient.
                                    if (filterInfo is ThreeDFilterInfo
                                    ) {
                                        if (filterDelegate?.getCurrentFilter() != null) {
                                            filterDelegate?.getCurrentFilter()
                                                ?.setThreeDFilter(filterInfo as ThreeDFilterInfo)
                                            val filterParam =
                                                filterDelegate?.getCurrentFilter()?.getFilterParam(BlendType2.ThreeD_Effect)
                                            if (filterParam != null && filterParam.curValue == 0.0f) {
                                                filterParam.curValue = 0.5f
                                            }
                                        } else if (filterDelegate?.getFilterList() != null && filterDelegate?.getFilterList()!!
                                                .size > 0
                                        ) {
                                            for (config in filterDelegate?.getFilterList()!!) {
                                                config.setThreeDFilter(filterInfo as ThreeDFilterInfo)
                                                val filterParam = config.getFilterParam(BlendType2.ThreeD_Effect)
                                                if (filterParam != null && filterParam.curValue == 0.0f) {
                                                    filterParam.curValue = 0.5f
                                                }
                                            }
                                        }
                                        filterDelegate?.requestRender(true)
                                    }
                                }
                            }
                        }
                    }
                }
        // Runs after every branch that gets this far, so the bar shows the range of
        // selectedFilterType. That type may have been set by showFilterPage rather than by this
        // item.
        val seek = findViewById<TwoLineSeekBar>(R.id.filterSeekBar2)
        bindSeekBar(seek, selectedFilterType)
    }




    /**
     * This loads the range, default, step and current value for filterType into the seek bar.
     * reset() runs before setRange so older state does not carry over. With a filter list,
     * every config that has the parameter overwrites the previous one, so the last one wins. When
     * no config has it, the seek bar is left unchanged.
     */
    fun bindSeekBar(twoLineSeekBar: TwoLineSeekBar, filterType: BlendType2) {
        if (filterDelegate?.getCurrentFilter() != null) {
            val filterParam =
                if(filterDelegate?.getCurrentFilter()!=null) filterDelegate?.getCurrentFilter()?.getFilterParam(filterType) else null
            if (filterParam != null) {
                twoLineSeekBar.reset()
                twoLineSeekBar.setRange(filterParam.minValue, filterParam.maxValue, filterParam.defaultValue, filterParam.stepValue)
                twoLineSeekBar.setValue(filterParam.curValue)
            }
        } else if (filterDelegate?.getFilterList() != null && filterDelegate?.getFilterList()!!.size > 0) {
            // Each config that has the parameter resets and reloads the bar in turn.
            val iterator = filterDelegate?.getFilterList()!!.iterator()

            while (iterator.hasNext()) {
                val filterParam = iterator.next().getFilterParam(filterType)
                if (filterParam != null) {
                    twoLineSeekBar.reset()
                    twoLineSeekBar.setRange(filterParam.minValue, filterParam.maxValue, filterParam.defaultValue, filterParam.stepValue)
                    twoLineSeekBar.setValue(filterParam.curValue)
                }
            }
        }
    }

    /**
     * Does nothing while the seek bar container is already visible, so repeated requests do not
     * restart the animation. Otherwise it shows the adjust label, loads the current parameter into
     * the bar and animates the container open from the given view, or from targetview when the
     * view is null.
     */
    override fun setCurSliderState(view: View?) {
        if (findViewById<FrameLayout>(R.id.filterseekbarcontainer).visibility != View.VISIBLE) {
            setAdjustTitle(true,adjustNameStr)
            var seek = findViewById<TwoLineSeekBar>(R.id.filterSeekBar2)
            bindSeekBar(seek, selectedFilterType)

            // targetview is the fallback anchor. The passed view replaces it below when it is not
            // null.
            clickItemView = findViewById(R.id.targetview)
            view?.let {
                clickItemView = view
            }


            findViewById<FrameLayout>(R.id.filterseekbarcontainer).bringToFront()
            ViewAnimHelper.animateShow(findViewById<FrameLayout>(R.id.filterseekbarcontainer)).apply {
                setTargetView(clickItemView)
                setDuration(300L)
                start()
            }
        }
    }

    /**
     * This pushes the resolved group filter into the lookup, grain, leak, 3D and gradient
     * adapters and updates the light leak, mask and gradient type labels. Nothing happens while
     * upinkGroupFilter is null.
     */
    fun refreshTypeButtons() {


        // The filter is read again for each adapter and each label.
        if(upinkGroupFilter!=null){
            lookupAdapter?.setGroupFilter(upinkGroupFilter)
            grainAdapter?.setGroupFilter(upinkGroupFilter)
            leakAdapter?.setGroupFilter(upinkGroupFilter)
            threeDAdapter?.setGroupFilter(upinkGroupFilter)
            gradientAdapter?.setGroupFilter(upinkGroupFilter)


            // Both the container and its type button are checked for null before the label is set.
            // The gradient label below checks only the button.
            if(findViewById<TypeBtnRecylerView>(R.id.leaklistcontianer)!=null&&findViewById<TypeBtnRecylerView>(R.id.leaklistcontianer).typeButton!=null)
                findViewById<TypeBtnRecylerView>(R.id.leaklistcontianer).typeButton?.text = upinkGroupFilter?.getLightLeakTypeName()?.uppercase(Locale.getDefault())
            if(findViewById<TypeBtnRecylerView>(R.id.lomomaskcontianer)!=null&&findViewById<TypeBtnRecylerView>(R.id.lomomaskcontianer).typeButton!=null)
                findViewById<TypeBtnRecylerView>(R.id.lomomaskcontianer).typeButton?.text = upinkGroupFilter?.getMaskTypeName()?.uppercase(Locale.getDefault())
            findViewById<TypeBtnRecylerView>(R.id.gradientfiltercontainer).typeButton?.text = upinkGroupFilter?.getGradientTypeName()?.uppercase(Locale.getDefault())

        }

    }
}
