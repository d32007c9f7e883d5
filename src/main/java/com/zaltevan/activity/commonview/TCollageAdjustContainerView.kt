/*
 * Inflates a panel of photo-adjustment controls (colour and blend lists, dust, light-leak, mask
 * and 3D lists, one seek bar and ten adjust sub-views) and routes every choice to an
 * AdjustDelegate. Each action that changes settings targets the delegate's current
 * BlendFilterConfig when there is one, and otherwise every config in its filter list; it then
 * usually asks the delegate to re-render. List clicks arrive in onFilterItemClick, which stores
 * the pick, may stop at an ad gate, and otherwise calls applyCurrentFilter. That method writes the
 * pick into the configs and re-ranges the seek bar, and the seek bar then writes into the
 * parameter named by currentFilterType. The handlers that change configs do nothing until
 * setAdjustDelegate has supplied a delegate.
 */
package com.zaltevan.activity.commonview

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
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
import java.text.DecimalFormat
import unnamed.AdWatchManager
import unnamed.AdjustDelegate
import unnamed.BlendFilterConfig
import unnamed.BlendType
import unnamed.BlendType2
import unnamed.BlendTypeAdapter
import unnamed.BasicFilterInfo
import unnamed.ColorBlendFilterInfo
import unnamed.ColorTypeAdapter
import unnamed.ColorTypeProvider
import unnamed.DensityUtil
import unnamed.DustFilterInfo
import unnamed.FilterFactory
import unnamed.FilterInfo
import unnamed.FilterItemClickListener
import unnamed.FilterItemData
import unnamed.FilterListAdapter
import unnamed.FilterLockType
import unnamed.FilterLockUtil
import unnamed.GradientFilterInfo
import unnamed.LightLeakFilterInfo
import unnamed.MaskFilterInfo
import unnamed.ResColor
import unnamed.ResId
import unnamed.ResLayout
import unnamed.SelectableListAdapter
import unnamed.SliderStateListener
import unnamed.ThreeDFilterInfo
import unnamed.TransitionHelper
import unnamed.TransitionTarget
import com.pelbezo.kunicam.util.CenterLinearManager
import upink.camera.com.commonlib.TwoLineSeekBar
import upink.camera.com.commonlib.activity.BaseActivity
import upink.camera.com.commonlib.view.TypeBtnRecylerView

/**
 * Passes a defStyleAttr of 0 to FrameLayout, and takes list-selection, slider and filter-item
 * callbacks itself, so one object holds all the panel's state.
 */
class TCollageAdjustContainerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0),
    SelectableListAdapter.OnItemSelectListener, SliderStateListener, FilterItemClickListener {

    /**
     * -1 means no colour-type position is recorded yet; onItemSelect skips its refresh while the
     * value is negative.
     */
    private var expandPos = -1
    /**
     * Plain pass-through to expandPos. onItemSelect reads the old value before writing the new
     * one, so it can refresh the item that was selected before.
     */
    var curExpandPos: Int
        get() = expandPos
        set(value) {
            expandPos = value
        }
    /**
     * Records which ConstraintSet setCurSliderState applied last: true after showTransition, false
     * after hideTransition.
     */
    internal var isShowConstraintsApplied = false
    private var adjustDelegate: AdjustDelegate? = null
    /**
     * The four FilterListAdapters are created by the init*List methods during initView. Their
     * click listener and group config are attached later, in refreshAdapters.
     */
    private var leakAdapter: FilterListAdapter? = null
    private var dustAdapter: FilterListAdapter? = null
    private var threeDAdapter: FilterListAdapter? = null
    private var lomoAdapter: FilterListAdapter? = null

    private var colorTypeAdapter: ColorTypeAdapter? = null
    private var blendTypeAdapter: BlendTypeAdapter? = null
    /**
     * The item picked last in any filter list. It is stored before the lock check, so it changes
     * even when the ad gate stops the pick from being applied.
     */
    private var currentFilterInfo: FilterInfo? = null
    /**
     * The parameter type that the seek bar edits and that updateSeekBar reads ranges for.
     * applyCurrentFilter replaces it with the picked item's filterType whenever that is non-null.
     */
    private var currentFilterType = BlendType2.FILTER_NONE
    /**
     * Written only by the BasicFilterInfo branch of applyCurrentFilter.
     */
    private var lastFilterType = BlendType2.FILTER_NONE
    /**
     * The two constraint layouts that setCurSliderState switches the ConstraintLayout between.
     */
    private val showTransition = ConstraintSet()
    private val hideTransition = ConstraintSet()

    /**
     * This block must stay below the property declarations. Kotlin runs initializers in source
     * order, so an initializer placed after it, such as "= null" on an adapter, would wipe what
     * initView assigned.
     */
    init {
        initView()
    }

    /**
     * Targets are chosen as in the other handlers: the current filter alone if it is non-null,
     * else the whole list, else nothing. Example: no current filter and a list of three configs,
     * so all three get entry 0. Passing null leaves no targets, and refreshAdapters then returns
     * at once.
     */
    fun setAdjustDelegate(delegate: AdjustDelegate?) {
        adjustDelegate = delegate
        // A new delegate's targets start on the blend list's first entry, for blendType and
        // blendTypeAlt. Any earlier blend choice on them is overwritten; refreshAdapters changes
        // no config, so it can follow every change of the selected photo.
        val targets = delegate?.getCurrentFilter()?.let { listOf(it) } ?: delegate?.getFilterList() ?: emptyList()
        for (group in targets) {
            // blendTypeAdapter is already built by initColorAndBlendLists during construction, so
            // getBlendType(0) reads the blend list's first entry.
            group.blendType = blendTypeAdapter?.getBlendType(0)
            group.blendTypeAlt = blendTypeAdapter?.getBlendType(0)
        }
        // Hands the new delegate to the sub-views and the representative config to the lists, and
        // syncs the blend list to the value written just above.
        refreshAdapters()
    }

    /**
     * The lomo container's type button cycles the mask type on the targets, re-renders, and then
     * relabels itself.
     */
    fun initLomoMaskView() {
        findViewById<TypeBtnRecylerView>(ResId.lomomaskcontianer).typeButton
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The current filter takes priority. The list branch runs only when there is
                    // no current filter, and an empty list changes nothing.
                    if (adjustDelegate?.getCurrentFilter() != null) {
                        adjustDelegate?.getCurrentFilter()?.nextMaskType()
                    } else {
                        adjustDelegate?.getFilterList()?.let { list ->
                            if (list != null) {
                                if (list.size > 0) {
                                    for (group in list) {
                                        group.nextMaskType()
                                    }
                                }
                            }
                        }
                    }

                    // Rendering is requested before the label is updated. The label text is the
                    // mask type name in upper case.
                    adjustDelegate?.requestRender(true)
                    // In list mode the label shows the first group's lomo name, because
                    // getUpinkGroupFilter falls back to the first list entry.
                    findViewById<TypeBtnRecylerView>(ResId.lomomaskcontianer).typeButton
                        .setText(getUpinkGroupFilter()?.maskTypeName?.toUpperCase())
                }
            })
        // The lomo list scrolls horizontally through CenterLinearManager, as the dust, leak, 3D
        // and blend lists do.
        val lomoLayoutManager = CenterLinearManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<TypeBtnRecylerView>(ResId.lomomaskcontianer).recyclerView.layoutManager =
            lomoLayoutManager
        // Built from the FilterFactory entries for MASKILTER. Picks from this list reach the
        // MaskFilterInfo branch of applyCurrentFilter.
        lomoAdapter = FilterListAdapter(FilterFactory.createFilterList(BlendType2.MASKILTER), true)
        findViewById<TypeBtnRecylerView>(ResId.lomomaskcontianer).recyclerView.adapter = lomoAdapter
    }

    /**
     * Sets up the 3D effect list. setRenderBmp later gives its adapter the bitmap to draw from.
     */
    fun initThreeDList() {
        val threeDLayoutManager =
            CenterLinearManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(ResId.threedlistview2).layoutManager = threeDLayoutManager

        // Passes false as the adapter's second argument, where the dust, leak and lomo lists pass
        // true.
        threeDAdapter = FilterListAdapter(FilterFactory.createFilterList(BlendType2.ThreeD_Effect), false)
        findViewById<RecyclerView>(ResId.threedlistview2).adapter = threeDAdapter
    }

    /**
     * Inflation comes first, with attachToRoot true, because every init method below looks up its
     * views with this.findViewById.
     */
    fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(ResLayout.view_collage_compose_adjust, this, true)

        initColorAndBlendLists()
        initDustList()
        initLeakList()
        initLomoMaskView()
        initThreeDList()

        // The complete button only forwards to the delegate; this view keeps no state of its own
        // for it.
        findViewById<ImageButton>(ResId.filterconpletebutton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                adjustDelegate?.onFilterComplete()
            }
        })

        // The value is written to currentFilterType's parameter on each targeted config, so what
        // the bar changes depends on the last applyCurrentFilter.
        val seekBar = findViewById<NormalTwoLineSeekBar>(ResId.filterSeekBar2)
        seekBar.setOnSeekChangeListener(object : TwoLineSeekBar.OnSeekChangeListener {
            // The value goes to whichever parameter currentFilterType names: the type of the item
            // picked last, FILTER_NONE until one is picked.
            override fun onSeekChanged(value: Float, step: Float) {
                // The same single-or-list choice as the other handlers, so a list with no current
                // filter gets the same value on every config.
                if (adjustDelegate?.getCurrentFilter() != null) {
                    adjustDelegate?.getCurrentFilter()?.updateIntensity(value, currentFilterType, null)
                }else {
                    adjustDelegate?.getFilterList()?.let { list ->
                        if (list != null) {
                            if (list.size > 0) {
                                for (group in list) {
                                    group.updateIntensity(value, currentFilterType, null)
                                }
                            }
                        }
                    }
                }

                // Two fixed decimals, with at least one integer digit: 0.5 is shown as "0.50" and
                // 1.0 as "1.00".
                val textRealProgress = DecimalFormat("##0.00").format(value)
                // The second argument to showTipText is false while dragging and true in
                // onSeekStopped.
                adjustDelegate?.showTipText(textRealProgress, false)
                adjustDelegate?.requestRender(true)
            }

            // Writes the final value again and shows the tip with true. It makes no requestRender
            // call of its own, so the last render comes from onSeekChanged.
            override fun onSeekStopped(value: Float, step: Float) {
                if (adjustDelegate?.getCurrentFilter() != null) {
                    adjustDelegate?.getCurrentFilter()?.updateIntensity(value, currentFilterType, null)
                } else {
                    adjustDelegate?.getFilterList()?.let { list ->
                        if (list != null) {
                            if (list.size > 0) {
                                for (group in list) {
                                    group.updateIntensity(value, currentFilterType, null)
                                }

                            }
                        }
                    }
                }
                val textRealProgress = DecimalFormat("##0.00").format(value)
                adjustDelegate?.showTipText(textRealProgress, true)
            }

            // Nothing needs to happen when a drag begins.
            override fun onSeekStarted() {
            }
        })

        // The line and thumb take the background colour, and the base line takes the gray colour.
        findViewById<NormalTwoLineSeekBar>(ResId.filterSeekBar2).setLineColor(resources.getColor(ResColor.bgcolor))
        findViewById<NormalTwoLineSeekBar>(ResId.filterSeekBar2).setThumbColor(resources.getColor(ResColor.bgcolor))
        findViewById<NormalTwoLineSeekBar>(ResId.filterSeekBar2).setBaseLineColor(resources.getColor(ResColor.ios7_gray))
        // The 3 dp width is converted to pixels for the current screen density.
        findViewById<NormalTwoLineSeekBar>(ResId.filterSeekBar2).setLineWidth(
            DensityUtil.dpToPx(
                context,
                3f
            )
        )
    }

    /**
     * Only the first branch that matches the runtime type of currentFilterInfo runs. Each branch
     * except BasicFilterInfo writes into the targets, and most also lift a zero strength to a
     * default. Every path ends by re-ranging the seek bar for currentFilterType, even when no item
     * has been picked.
     */
    fun applyCurrentFilter() {
        val filter = currentFilterInfo
        // A null filterType keeps the previous type. Example: picking a light-leak item whose type
        // is LightLeak points the seek bar at the LightLeak parameter.
        currentFilterType = filter?.filterType ?: currentFilterType
        if (filter is LightLeakFilterInfo) {
            if (adjustDelegate?.getCurrentFilter() != null) {
                adjustDelegate?.getCurrentFilter()?.setLightLeakFilter(filter.filterPath)
            } else {
                adjustDelegate?.getFilterList()?.let { list ->
                    if (list != null) {
                        if (list.size > 0) {
                            for (group in list) {
                                group.setLightLeakFilter(filter.filterPath)
                            }
                        }
                    }
                }
            }
            adjustDelegate?.requestRender(true)
        } else if (filter is MaskFilterInfo) {
            // A mask at strength 0 would not show, so a pick starts it at 0.5, as gradients do.
            val targets = adjustDelegate?.getCurrentFilter()?.let { listOf(it) } ?: adjustDelegate?.getFilterList() ?: emptyList()
            for (group in targets) {
                group.setMaskFilter(filter.filterPath)
                val param = group.getFilterParam(BlendType2.MASKILTER)
                if (param != null && param.curValue == 0.0f) {
                    param.curValue = 0.5f
                }
            }
            adjustDelegate?.requestRender(true)
        } else if (filter is BasicFilterInfo) {
            // A basic filter changes no config and triggers no render; it only switches the
            // parameter the seek bar edits. Its filterType must be non-null here, or the !!
            // throws.
            lastFilterType = filter.filterType!!
            currentFilterType = lastFilterType
        } else if (filter is DustFilterInfo) {
            if (adjustDelegate?.getCurrentFilter() != null) {
                adjustDelegate?.getCurrentFilter()?.setDustFilter(filter.filterPath)
            } else {
                adjustDelegate?.getFilterList()?.let { list ->
                    if (list != null) {
                        if (list.size > 0) {
                            for (group in list) {
                                group.setDustFilter(filter.filterPath)
                            }
                        }
                    }
                }
            }
            adjustDelegate?.requestRender(true)
        } else if (filter is GradientFilterInfo) {
            if (adjustDelegate?.getCurrentFilter() != null) {
                adjustDelegate?.getCurrentFilter()?.setGradientFilter(filter.filterPath)
                var param = adjustDelegate?.getCurrentFilter()?.getFilterParam(BlendType2.Gradient)
                if (param != null) {
                    if (param.curValue == 0.0f) {
                        param.curValue = 0.5f
                    }
                }
                adjustDelegate?.requestRender(true)
                adjustDelegate?.showTipText(filter.filterName, true)
                // Hide the label again after two seconds
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        adjustDelegate?.showTipText(currentFilterInfo?.filterName, false)
                    }
                }, 2000L)
            } else {
                adjustDelegate?.getFilterList()?.let { list ->
                    if (list != null) {
                        if (list.size > 0) {
                            for (group in list) {
                                group.setGradientFilter(filter.filterPath)
                                var param = group?.getFilterParam(BlendType2.Gradient)
                                if (param != null) {
                                    if (param.curValue == 0.0f) {
                                        param.curValue = 0.5f
                                    }
                                }
                            }
                        }
                    }
                }
            }
            adjustDelegate?.requestRender(true)
        } else if (filter is ColorBlendFilterInfo) {
            val red = filter.getRed()
            val green = filter.getGreen()
            val blue = filter.getBlue()
            if (adjustDelegate?.getCurrentFilter() != null) {
                adjustDelegate?.getCurrentFilter()?.setBlendColor(red, green, blue)
                if (filter.isReversed) {
                    adjustDelegate?.getCurrentFilter()?.setColorBlendMode(false)
                } else {
                    adjustDelegate?.getCurrentFilter()?.setColorBlendMode(true)
                }

                var param = adjustDelegate?.getCurrentFilter()?.getFilterParam(BlendType2.ColorBlend)
                if (param != null) {
                    if (param.curValue == 0.0f) {
                        param.curValue = 1f
                    }
                }

            } else {
                adjustDelegate?.getFilterList()?.let { list ->
                    if (list != null) {
                        if (list.size > 0) {
                            for (group in list) {
                                group.setBlendColor(red, green, blue)
                                if (filter.isReversed) {
                                    group.setColorBlendMode(false)
                                } else {
                                    group.setColorBlendMode(true)
                                }

                                var param = group?.getFilterParam(BlendType2.ColorBlend)
                                if (param != null) {
                                    if (param.curValue == 0.0f) {
                                        param.curValue = 1f
                                    }
                                }
                            }
                        }
                    }
                }
            }
            adjustDelegate?.requestRender(true)
        } else if (filter is ThreeDFilterInfo) {
            if (adjustDelegate?.getCurrentFilter() != null) {
                adjustDelegate?.getCurrentFilter()?.setThreeDFilter(filter)
                var param = adjustDelegate?.getCurrentFilter()?.getFilterParam(BlendType2.ThreeD_Effect)

                if (param != null) {
                    if (param.curValue == 0.0f) {
                        param.curValue = 0.5f
                    }
                }
            } else {
                adjustDelegate?.getFilterList()?.let { list ->
                    if (list != null) {
                        if (list.size > 0) {
                            for (group in list) {
                                group.setThreeDFilter(filter)
                                var param = group?.getFilterParam(BlendType2.ThreeD_Effect)
                                if (param != null) {
                                    if (param.curValue == 0.0f) {
                                        param.curValue = 0.5f
                                    }
                                }
                            }
                        }
                    }
                }
            }
            adjustDelegate?.requestRender(true)
        }
        // Runs for every branch, so the bar reflects the new type's range and current value right
        // after a pick.
        val seekBar = findViewById<NormalTwoLineSeekBar>(ResId.filterSeekBar2)
        updateSeekBar(seekBar, currentFilterType)
    }

    /**
     * Returns the config that represents the targets: the current filter, else the first list
     * entry, else null. Example: no current filter and a list [a, b] gives a. Labels and list
     * adapters read from this config.
     */
    fun getUpinkGroupFilter(): BlendFilterConfig? {
        if (adjustDelegate == null) return null
        if (adjustDelegate?.getCurrentFilter() != null) {
            return adjustDelegate?.getCurrentFilter()
        } else {
            adjustDelegate?.getFilterList()?.let { list ->
                if (list != null) {
                    if (list.size > 0) {
                        return list.get(0)
                    }
                }

            }
        }
        return null
    }

    /**
     * Does nothing when there is no delegate or no config to show, for example when the list is
     * empty. Otherwise it gives the delegate to the ten adjust sub-views and the representative
     * config to the lists, relabels the two type buttons, and selects the config's blend type.
     */
    fun refreshAdapters() {
        adjustDelegate?.let { delegate ->
            val filter = getUpinkGroupFilter()
            if (filter != null) {
                findViewById<AdjustNormalFilterContainerView>(ResId.normalAdjustView).setFilterDelegate(
                    delegate
                )
                findViewById<AdjustColorMulFilterContainerView>(ResId.colormulAdjustView).setFilterDelegate(
                    delegate
                )
                findViewById<AdjustColorBalanceFilterContainerView>(ResId.colorbalanceAdjustView).setFilterDelegate(
                    delegate
                )
                findViewById<AdjustColorlevelGammaFilterContainerView>(ResId.colorlevelAdjustView).setFilterDelegate(
                    delegate
                )
                findViewById<AdjustWhitebalanceFilterContainerView>(ResId.whitebalanceAdjustView).setFilterDelegate(
                    delegate
                )
                findViewById<AdjustShadowHighlightFilterContainerView>(ResId.shadowhighlightAdjustView).setFilterDelegate(
                    delegate
                )
                findViewById<AdjustHSLFilterContainerView>(ResId.hslAdjustView).setFilterDelegate(
                    delegate
                )
                findViewById<AdjustHSVFilterContainerView>(ResId.hsvAdjustView).setFilterDelegate(
                    delegate
                )
                findViewById<AdjustVignetteFilterContainerView>(ResId.vignetteAdjustView).setFilterDelegate(
                    delegate
                )
                findViewById<AdjustHazeFilterContainerView>(ResId.hazeAdjustView).setFilterDelegate(
                    delegate
                )

                // onFilterItemClick is registered here, not in the init methods, so list clicks
                // reach this view only after a refresh that found a config.
                leakAdapter?.setItemClickListener(this)
                dustAdapter?.setItemClickListener(this)
                lomoAdapter?.setItemClickListener(this)
                colorTypeAdapter?.setFilterItemClickListener(this)
                threeDAdapter?.setItemClickListener(this)
                dustAdapter?.setGroupFilter(getUpinkGroupFilter())
                leakAdapter?.setGroupFilter(getUpinkGroupFilter())
                threeDAdapter?.setGroupFilter(getUpinkGroupFilter())
                lomoAdapter?.setGroupFilter(getUpinkGroupFilter())
                // Each container and its type button is null-checked before relabelling.
                if (findViewById<TypeBtnRecylerView>(ResId.leaklistcontianer) != null &&
                    findViewById<TypeBtnRecylerView>(ResId.leaklistcontianer).typeButton != null) {
                    findViewById<TypeBtnRecylerView>(ResId.leaklistcontianer).typeButton.text =
                        getUpinkGroupFilter()?.lightLeakTypeName?.toUpperCase()
                }
                if (findViewById<TypeBtnRecylerView>(ResId.lomomaskcontianer) != null &&
                    findViewById<TypeBtnRecylerView>(ResId.lomomaskcontianer).typeButton != null) {
                    findViewById<TypeBtnRecylerView>(ResId.lomomaskcontianer).typeButton.text =
                        getUpinkGroupFilter()?.maskTypeName?.toUpperCase()
                }
                // After setAdjustDelegate this is the blend list's first entry, so the list shows
                // the value just written into the configs.
                blendTypeAdapter?.setBlendType(filter.blendType)
            }
        }
    }

    /**
     * threeDAdapter is non-null once construction has finished, because initThreeDList runs from
     * init.
     */
    fun setRenderBmp(bmp: Bitmap) {
        threeDAdapter!!.setOriginBitmap(bmp)
    }

    /**
     * The colour-type list reports selections to onItemSelect. Unlike the other lists it uses a
     * plain LinearLayoutManager.
     */
    fun initColorAndBlendLists() {
        val colorTypes = ColorTypeProvider.getColorTypes(context)
        colorTypeAdapter = ColorTypeAdapter(context, colorTypes, true)
        colorTypeAdapter?.setOnItemSelectListener(this)
        findViewById<RecyclerView>(ResId.colortypelistview2).adapter = colorTypeAdapter
        findViewById<RecyclerView>(ResId.colortypelistview2).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The blend adapter reports to onBlendTypeSelected. Its first entry is also the default
        // written by setAdjustDelegate.
        val blendTypes = BlendType.getBlendTypeList()
        blendTypeAdapter = BlendTypeAdapter(blendTypes)
        blendTypeAdapter?.setOnItemSelectListener(this)
        findViewById<RecyclerView>(ResId.blendtypelistview2).adapter = blendTypeAdapter
        findViewById<RecyclerView>(ResId.blendtypelistview2).layoutManager =
            CenterLinearManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * The dust list is built from the Grain entries. Picks from it go to the DustFilterInfo branch
     * of applyCurrentFilter.
     */
    fun initDustList() {
        val dustLayoutManager = CenterLinearManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(ResId.dustlistview2).layoutManager = dustLayoutManager

        dustAdapter = FilterListAdapter(FilterFactory.createFilterList(BlendType2.Grain), true)
        findViewById<RecyclerView>(ResId.dustlistview2).adapter = dustAdapter
    }

    /**
     * Mirrors initLomoMaskView: the type button switches the light-leak type on the targets,
     * re-renders, and shows the upper-case type name.
     */
    fun initLeakList() {
        val leakLayoutManager = CenterLinearManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<TypeBtnRecylerView>(ResId.leaklistcontianer).recyclerView.layoutManager =
            leakLayoutManager
        leakAdapter = FilterListAdapter(FilterFactory.createFilterList(BlendType2.LightLeak), true)
        findViewById<TypeBtnRecylerView>(ResId.leaklistcontianer).recyclerView.adapter = leakAdapter
        findViewById<TypeBtnRecylerView>(ResId.leaklistcontianer).typeButton
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (adjustDelegate?.getCurrentFilter() != null) {
                        adjustDelegate?.getCurrentFilter()?.switchLightLeakType()
                    } else {
                        adjustDelegate?.getFilterList()?.let { list ->
                            if (list != null) {
                                if (list.size > 0) {
                                    for (group in list) {
                                        group.switchLightLeakType()
                                    }
                                }
                            }
                        }
                    }

                    // The label is read from getUpinkGroupFilter, so in list mode it shows the
                    // first config's light-leak name.
                    adjustDelegate?.requestRender(true)
                    findViewById<TypeBtnRecylerView>(ResId.leaklistcontianer).typeButton
                        .setText(getUpinkGroupFilter()?.lightLeakTypeName?.toUpperCase())
                }
            })
    }

    /**
     * Example: selecting 2 and then 5 calls updateSelection(2) so the old item can refresh. The
     * first selection has lastPos -1 and skips the call, and selecting the same position again
     * refreshes that position.
     */
    override fun onItemSelect(position: Int) {
        val lastPos = curExpandPos
        curExpandPos = position
        if (lastPos >= 0) {
            colorTypeAdapter?.updateSelection(lastPos)
        }
    }

    /**
     * Scrolls the picked blend into view, writes it to both blendType and blendTypeAlt on the
     * targets, and re-renders.
     */
    override fun onBlendTypeSelected(blend: BlendType, position: Int) {
        findViewById<RecyclerView>(ResId.blendtypelistview2).smoothScrollToPosition(position)
        if (adjustDelegate?.getCurrentFilter() != null) {
            adjustDelegate?.getCurrentFilter()?.blendType = blend
            adjustDelegate?.getCurrentFilter()?.blendTypeAlt = blend
        } else {
            adjustDelegate?.getFilterList()?.let { list ->
                if (list != null) {
                    if (list.size > 0) {
                        for (group in list) {
                            group.blendType = blend
                            group.blendTypeAlt = blend
                        }
                    }
                }
            }
        }

        adjustDelegate?.requestRender(true)
    }

    /**
     * Scrolls only the light-leak, dust and 3D lists to the picked position; other kinds are not
     * scrolled. Then it sets the item's lock flag and either stops at the ad gate or applies the
     * pick.
     */
    override fun onFilterItemClick(
        itemData: FilterItemData?,
        filterInfo: FilterInfo,
        position: Int
    ) {
        currentFilterInfo = filterInfo
        if (filterInfo is LightLeakFilterInfo) {
            findViewById<TypeBtnRecylerView>(ResId.leaklistcontianer).recyclerView
                .smoothScrollToPosition(position)
        } else if (filterInfo is DustFilterInfo) {
            findViewById<RecyclerView>(ResId.dustlistview2).smoothScrollToPosition(position)
        } else if (filterInfo is ThreeDFilterInfo) {
            findViewById<RecyclerView>(ResId.threedlistview2).smoothScrollToPosition(position)
        }

        // An item with LOCK_WATCHADVIDEO is marked locked unless FilterLockUtil reports it
        // unlocked under its name and type string. Items with any other lock type are always
        // marked unlocked.
        if (filterInfo.lockType === FilterLockType.LOCK_WATCHADVIDEO){
            if (!FilterLockUtil.isUnlocked(context, filterInfo.filterName, filterInfo.filterType!!.curString)) {
                unnamed.DateFormatter.setLockedFilter(filterInfo, true)
            }else {
                unnamed.DateFormatter.setLockedFilter(filterInfo, false)
            }
        }else {
            unnamed.DateFormatter.setLockedFilter(filterInfo, false)
        }
        // This gate checks the item's lockKey with isWatchedAd, separately from the check above,
        // and itemData must be non-null here. Returning skips applyCurrentFilter, although
        // currentFilterInfo has already been replaced.
        if (filterInfo.lockType === FilterLockType.LOCK_WATCHADVIDEO) {
            if (!FilterLockUtil.isWatchedAd(context, itemData!!.lockKey)) {
                AdWatchManager.getInstance().showAd(BaseActivity.currentActivity, itemData)
                return
            }
        }
        applyCurrentFilter()
    }

    /**
     * With a current filter, the bar takes that config's range and value. In list mode it is reset
     * and set for each config that has the parameter, so the last such config wins: with three
     * configs, the bar shows the third one's value. If no target has the parameter, the bar is
     * left as it was.
     */
    fun updateSeekBar(seekBar: TwoLineSeekBar, blendType: BlendType2?) {
        if (adjustDelegate?.getCurrentFilter() != null){
            var param = adjustDelegate?.getCurrentFilter()?.getFilterParam(blendType)
            if (param != null){
                seekBar.reset()
                seekBar.setRange(
                    param.minValue,
                    param.maxValue,
                    param.defaultValue,
                    param.stepValue
                )
                seekBar.setValue(param.curValue)
            }

        } else {
            adjustDelegate?.getFilterList()?.let { list ->
                if (list != null){
                    if (list.size > 0){
                        for (group in list){
                            var param = group?.getFilterParam(blendType)
                            if (param != null){
                                seekBar.reset()
                                seekBar.setRange(
                                    param.minValue,
                                    param.maxValue,
                                    param.defaultValue,
                                    param.stepValue
                                )
                                seekBar.setValue(param.curValue)
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Switches layouts based on whether the seek bar is visible right now; the view argument is
     * not read. applyTo runs before beginTransition on the same ConstraintLayout, and the flag
     * records which set was applied.
     */
    override fun setCurSliderState(view: View?) {
        if (findViewById<NormalTwoLineSeekBar>(ResId.filterSeekBar2).visibility == View.VISIBLE) {
            //隐藏功能条
            hideTransition.applyTo(findViewById<ConstraintLayout>(ResId.constraintLayout))
            isShowConstraintsApplied = false
        } else {
            //显示功能条
            showTransition.applyTo(findViewById<ConstraintLayout>(ResId.constraintLayout))
            isShowConstraintsApplied = true
        }
        TransitionHelper.beginTransition(
            TransitionTarget(findViewById<ConstraintLayout>(ResId.constraintLayout)),
            ChangeBounds()
        )
    }

    /**
     * The slider position is not used by this view.
     */
    override fun onSliderPositionChanged(state: Int) {
    }

}
