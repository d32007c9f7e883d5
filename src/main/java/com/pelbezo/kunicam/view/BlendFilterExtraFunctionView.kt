/*
 * Provides a slide-in settings panel for a blend filter, with rotate and flip buttons, hue and
 * intensity seek bars, and a button that cycles the blend variant. Each control handler updates
 * local transform state or reads a seek-bar value. It then asks the Delegate for the current
 * BlendFilterConfig, BlendType2 and GL view, and hands the change to the config. showFilterName
 * must run after a delegate is set: it picks which controls are visible for the current type,
 * loads the type's saved hue and intensity into the seek bars, and shows the panel. Child lookups
 * go through findCachedView, which keeps found views in a lazily created map.
 */
package com.pelbezo.kunicam.view

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nature.cam.edit.R
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.IndicatorStayLayout
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import org.wysaid.view.CameraGLSurfaceViewWithFrameRender
import org.wysaid.view.ImageGLSurfaceView
import unnamed.BlendFilterConfig
import unnamed.BlendType2
import unnamed.DensityUtil
import unnamed.ViewIds
import unnamed.ViewUtils

class BlendFilterExtraFunctionView: ConstraintLayout {
    /**
     * Supplies the GL view, the active blend type and its config; every handler fetches all three
     * on each event rather than caching them.
     */
    interface Delegate {

        /**
         * Either an ImageGLSurfaceView or a CameraGLSurfaceViewWithFrameRender gets config strings
         * and intensity updates; other subclasses are skipped by those paths.
         */
        fun getGlView(): GLSurfaceView

        /**
         * Selects which cycling method and label getter the mask-type button uses and which
         * controls showFilterName shows.
         */
        fun getFilterType(): BlendType2

        /**
         * The same config object is mutated in place by the cycling, hue, intensity and transform
         * handlers.
         */
        fun getFilterConfig(): BlendFilterConfig

    }

    /**
     * Both constructors inflate the same layout and wire all listeners, so the controls work
     * regardless of how the view is created.
     */
    constructor(context: Context) : super(context) {
        inflateLayout(R.layout.view_blendfilter_extrasetting);
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet, 0) {
        inflateLayout(R.layout.view_blendfilter_extrasetting)
    }

    /**
     * Stays null until the first findCachedView call creates it.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Kept in steps of 90; Kotlin's % keeps the sign, so values run from -270 to 270, e.g. two
     * right rotations from 0 give -180.
     */
    var curDegree: Int = 0
    /**
     * Each flip button negates one of the two scale fields, so each one only ever holds 1 or -1;
     * the values are not reset when showFilterName runs for a new filter.
     */
    var curScaleX: Float = 1.0f
    var curScaleY: Float = 1.0f

    /**
     * When null, the transform, hue and intensity handlers return quietly, and the mask-type
     * handler fails on !! and only prints the stack trace.
     */
    var delegate: Delegate? = null

    /**
     * Must run once per instance because it attaches the inflated children to this layout and
     * registers every listener.
     */
    fun inflateLayout(layoutId: Int) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        inflater.inflate(layoutId, this, true);

        (findCachedView(ViewIds.rotateleftbutton) as ImageView).setOnClickListener {
            // Example: 270 + 90 = 360, and 360 % 360 wraps back to 0.
            this@BlendFilterExtraFunctionView.curDegree += 90
            this@BlendFilterExtraFunctionView.curDegree %= 360

            applyTransform()
        }

        (findCachedView(ViewIds.rotaterightbutton) as ImageView).setOnClickListener {
            // Example: from 0 this gives -90, and -90 % 360 stays -90; four presses return to 0
            // because -360 % 360 is 0.
            this@BlendFilterExtraFunctionView.curDegree -= 90
            this@BlendFilterExtraFunctionView.curDegree %= 360

            applyTransform()
        }


        (findCachedView(ViewIds.fliphorzionbutton) as ImageView).setOnClickListener {
            // This button multiplies curScaleX by 1, which leaves it unchanged, and negates only
            // curScaleY.
            this@BlendFilterExtraFunctionView.curScaleX *= 1
            this@BlendFilterExtraFunctionView.curScaleY *= -1

            applyTransform()
        }


        (findCachedView(ViewIds.flipverticalbutton) as ImageView).setOnClickListener {
            // This button negates only curScaleX; curScaleY is left unchanged.
            this@BlendFilterExtraFunctionView.curScaleX *= -1
            this@BlendFilterExtraFunctionView.curScaleY *= 1

            applyTransform()
        }





        (findCachedView(ViewIds.completebutton) as ImageView).setOnClickListener {
            // Only hides the panel; transform, hue and intensity changes have already been applied
            // live, so nothing is committed here.
            ViewUtils.hideView(this@BlendFilterExtraFunctionView, 0)
        }


        ((findCachedView(ViewIds.hueSeekBar) as IndicatorSeekBar).setMax(100.0f))
        ((findCachedView(ViewIds.hueSeekBar) as IndicatorSeekBar).setMin(0.0f))
        (findCachedView(ViewIds.hueSeekBar) as IndicatorSeekBar).setOnSeekChangeListener(object : OnSeekChangeListener {
                override fun onSeeking(params: SeekParams) {
                    // Progress runs 0 to 100 here, and applyHue scales it by 10 before passing it
                    // on.
                    this@BlendFilterExtraFunctionView.applyHue(params.progress)
                }

                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                }
            }
        )


        ((findCachedView(ViewIds.intensitySeekBar) as IndicatorSeekBar).setMax(100.0f))
        ((findCachedView(ViewIds.intensitySeekBar) as IndicatorSeekBar).setMin(0.0f))
        (findCachedView(ViewIds.intensitySeekBar) as IndicatorSeekBar).setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(params: SeekParams) {
                // Progress runs 0 to 100 and applyIntensity divides it by 100.0f, so 35 becomes
                // 0.35.
                this@BlendFilterExtraFunctionView.applyIntensity(params.progress)
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
            }
        }
        )





        // Cycles the current blend type to its next variant and reapplies the filter.
        (findCachedView(ViewIds.masktypebutton) as TextView).setOnClickListener {
            try {
                // Throws if no delegate is set; the catch below only prints it, so the tap does
                // nothing.
                val _delegate = this@BlendFilterExtraFunctionView.delegate!!

                val filter = _delegate.getFilterConfig()

                val view = _delegate.getGlView()

                val filterType = _delegate.getFilterType()

                // The cycled value lives in the config, and the button label is then read back
                // from it so the text matches the new variant.
                if(filterType == BlendType2.MASKILTER) {
                    filter.nextMaskType()

                    (findCachedView(ViewIds.masktypebutton) as TextView).setText(filter.getMaskTypeName())
                }
                else if(filterType == BlendType2.VIGNETTE) {
                    filter.nextVignette()

                    (findCachedView(ViewIds.masktypebutton) as TextView).setText(filter.getVignetteName())
                }
                else if(filterType == BlendType2.LightLeak) {

                    filter.switchLightLeakType()

                    (findCachedView(ViewIds.masktypebutton) as TextView).setText(filter.getLightLeakTypeName())
                }
                else if(filterType == BlendType2.ColorBlend) {
                    filter.nextColorType()

                    (findCachedView(ViewIds.masktypebutton) as TextView).setText(filter.getColorTypeName())
                }
                else if(filterType == BlendType2.Gradient) {
                    filter.switchGradientType()

                    (findCachedView(ViewIds.masktypebutton) as TextView).setText(filter.getGradientTypeName())
                }

                // Runs for every type, including ones with no cycling branch above, so the GL view
                // always gets the current config string.
                if(view is ImageGLSurfaceView) {
                    view.setFilterWithConfig(filter.getConfigString())
                }
                else if(view is CameraGLSurfaceViewWithFrameRender) {
                    view.setFilterWithConfig(filter.getConfigString())
                }
            }
            catch (t: Throwable) {
                t.printStackTrace()
            }
        }

    }

    /**
     * Called to open the panel; it configures the controls for the delegate's current type before
     * showing it, and still shows the panel if the delegate is null or the block throws.
     */
    fun showFilterName(filterName: String) {
        val filterNameView = findCachedView(ViewIds.filternameview) as TextView
        filterNameView.setText(filterName)


        try {
            val _delegate = this@BlendFilterExtraFunctionView.delegate
            if (_delegate != null) {
                val filter = _delegate.getFilterConfig()
                val filterType = _delegate.getFilterType()
                // Holds the saved hue and intensity for this type; they are used below to position
                // the seek bars.
                val filterParam = filter.getFilterParam(filterType)

                // LightLeak, Gradient, mask and vignette show both hue and rotation controls;
                // Grain hides hue; ColorBlend keeps the rotation row's space but makes it
                // invisible; other types remove both controls.
                if(filterType == BlendType2.LightLeak
                    || filterType == BlendType2.Gradient
                || filterType == BlendType2.MASKILTER
                    || filterType == BlendType2.VIGNETTE){

                    (findCachedView(ViewIds.hueSeekBarcontainer) as IndicatorStayLayout).setVisibility(View.VISIBLE)
                    (findCachedView(ViewIds.rotatecontainer) as LinearLayout).setVisibility(View.VISIBLE)
                }
                else if(filterType == BlendType2.Grain) {
                    (findCachedView(ViewIds.hueSeekBarcontainer) as IndicatorStayLayout).setVisibility(View.GONE)
                    (findCachedView(ViewIds.rotatecontainer) as LinearLayout).setVisibility(View.VISIBLE)
                }
                else if(filterType == BlendType2.ColorBlend) {
                    (findCachedView(ViewIds.hueSeekBarcontainer) as IndicatorStayLayout).setVisibility(View.VISIBLE)
                    (findCachedView(ViewIds.rotatecontainer) as LinearLayout).setVisibility(View.INVISIBLE)
                }
                else {
                    (findCachedView(ViewIds.hueSeekBarcontainer) as IndicatorStayLayout).setVisibility(View.GONE)
                    (findCachedView(ViewIds.rotatecontainer) as LinearLayout).setVisibility(View.GONE)
                }

                // Maps the stored hue back onto the 0–100 bar by dividing by 10, the inverse of
                // applyHue; a hue of 450 shows as 45.
                val postRunnable = Runnable {

                     (findCachedView(ViewIds.hueSeekBar) as IndicatorSeekBar).setProgress(
                        (filterParam.hue / 10).toFloat()
                     )
                }

                (findCachedView(ViewIds.hueSeekBar) as IndicatorSeekBar).postDelayed(
                    postRunnable,
                    100L
                )

                // Stored intensity is a fraction; 0.35 × 100 places the bar at 35, matching the
                // division in applyIntensity.
                val intensityPostRunnable = Runnable {

                    (findCachedView(ViewIds.intensitySeekBar) as IndicatorSeekBar).setProgress(
                        (filterParam.curValue * 100).toFloat()
                    )
                }

                (findCachedView(ViewIds.intensitySeekBar) as IndicatorSeekBar)
                    .postDelayed(intensityPostRunnable,100L)

                (findCachedView(ViewIds.masktypebutton) as TextView).setVisibility(View.VISIBLE)

                // The label is chosen from the same getter the cycling handler uses for this type;
                // types without a variant hide the button.
                if(filterType == BlendType2.MASKILTER) {

                    (findCachedView(ViewIds.masktypebutton) as TextView).setText(filter.getMaskTypeName())

                }
                else if(filterType == BlendType2.VIGNETTE) {

                    (findCachedView(ViewIds.masktypebutton) as TextView).setText(filter.getVignetteName())

                }
                else if(filterType == BlendType2.LightLeak) {



                    (findCachedView(ViewIds.masktypebutton) as TextView).setText(filter.getLightLeakTypeName())

                }
                else if(filterType == BlendType2.ColorBlend) {

                    (findCachedView(ViewIds.masktypebutton) as TextView).setText(filter.getColorTypeName())

                }
                else if(filterType == BlendType2.Gradient) {

                    (findCachedView(ViewIds.masktypebutton) as TextView).setText(filter.getGradientTypeName())

                }
                else {
                    (findCachedView(ViewIds.masktypebutton) as TextView).setVisibility(View.GONE)
                }
            }

        }
        catch (t: Throwable) {
            t.printStackTrace()
        }

        // The panel is shown at a fixed 172 dp height, converted to pixels for this device.
        val height = DensityUtil.dpToPx(context, 172.0f)
        ViewUtils.showView(this, height)
    }

    /**
     * Sends the accumulated rotation and both scale signs to the config as absolute values, so
     * each call carries the full state rather than a single step.
     */
    fun applyTransform() {
        try {
            val _delegate = this@BlendFilterExtraFunctionView.delegate ?: return

            val filter = _delegate.getFilterConfig()
            val view = _delegate.getGlView()

            val filterType = _delegate.getFilterType()

            filter.updateTransform(this@BlendFilterExtraFunctionView.curDegree,
                this@BlendFilterExtraFunctionView.curScaleX,
                this@BlendFilterExtraFunctionView.curScaleY, filterType, view)

        }
        catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Takes seek-bar progress from 0 to 100 and passes ten times that to the config, giving 0 to
     * 1000.
     */
    fun applyHue(value: Int) {

        try {
            val _delegate = this@BlendFilterExtraFunctionView.delegate ?: return

            val filter = _delegate.getFilterConfig()
            val view = _delegate.getGlView()
            val filterType = _delegate.getFilterType()
            filter.updateHue(value * 10, filterType, view)
        }
        catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Converts progress from 0 to 100 into a fraction from 0 to 1; if the GL view is neither of
     * the two checked classes, no update is made.
     */
    fun applyIntensity(intensity: Int) {

        try {
            val _delegate = this@BlendFilterExtraFunctionView.delegate ?: return

            val filter = _delegate.getFilterConfig()
            val view = _delegate.getGlView()
            val filterType = _delegate.getFilterType()

            if(view is ImageGLSurfaceView) {
                filter.updateIntensity(intensity/100.0f, filterType, view)
            }
            else if(view is CameraGLSurfaceViewWithFrameRender) {
                filter.updateIntensity(intensity/100.0f, filterType, view)
            }
        }
        catch (t: Throwable) {
            t.printStackTrace()
        }
    }


    // Looks up a child view by id, caching the result.
    fun findCachedView(id: Int): View? {
        val cache =
            this.viewCache ?: HashMap<Int, View>().also { this.viewCache = it }

        var view = cache.get(id)

        if(view == null) {
            view = this.findViewById(id)

            cache.put(id, view)
        }

        return view
    }
}
