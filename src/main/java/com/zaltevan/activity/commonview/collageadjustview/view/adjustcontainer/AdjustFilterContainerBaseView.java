/*
 * Shared plumbing for adjust panels that edit BlendFilterConfig values through an AdjustDelegate.
 * setFilterDelegate must come before any load or write, since getFilterParam and applyFilter do
 * nothing without a delegate. The seek listener methods are empty here, and subclasses that want
 * bar events override them.
 */
package com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.text.DecimalFormat;

import unnamed.AdjustDelegate;
import unnamed.BlendFilterConfig;
import unnamed.BlendType2;
import unnamed.FilterParam;
import upink.camera.com.commonlib.TwoLineSeekBar;

/**
 * Base of the Adjust*FilterContainerView panels. A panel inflates its layout in initView, listens
 * to its bars, loads them from the configs in refreshItems (run by refreshView each time the panel
 * opens), and writes a bar's value with applyFilter: to the delegate's current filter, or to every
 * config of its list when no photo is selected.
 */
public class AdjustFilterContainerBaseView extends FrameLayout implements TwoLineSeekBar.OnSeekChangeListenerNew {

    protected AdjustDelegate filterDelegate;

    public AdjustFilterContainerBaseView(Context context) {
        super(context);
    }

    public AdjustFilterContainerBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initView(int layoutId) {
        // Attaches the inflated views directly to this FrameLayout, so the layout's root becomes a
        // child of the panel.
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    public void setFilterDelegate(AdjustDelegate delegate) {
        filterDelegate = delegate;
    }

    /** Loads the bars again from the configs the panel now edits. */
    public void refreshView() {
        refreshItems();
    }

    /** Panels load their bars here. */
    public void refreshItems() {
    }

    @Override
    public void onSeekChanged(TwoLineSeekBar bar, float value, float step) {
    }

    @Override
    public void onSeekStopped(TwoLineSeekBar bar, float value, float step) {
    }

    /**
     * The parameter the bars show: the current filter's, else the first config's; null without a
     * delegate or a config, or for a type without a parameter.
     */
    public FilterParam getFilterParam(BlendType2 type) {
        if (filterDelegate == null) return null;
        BlendFilterConfig config = filterDelegate.getCurrentFilter();
        // With no selection the bars show the first config's value, although a write goes to every
        // config.
        if (config == null && !filterDelegate.getFilterList().isEmpty()) {
            config = filterDelegate.getFilterList().get(0);
        }
        return config == null ? null : config.getFilterParam(type);
    }

    /**
     * Sets the value of type on the current filter, or on every config when none is current, shows
     * it as the tip (hidden while dragging, shown on release) and renders again.
     */
    public void applyFilter(BlendType2 type, float value, boolean finished) {
        if (filterDelegate == null) return;
        BlendFilterConfig current = filterDelegate.getCurrentFilter();
        if (current != null) {
            current.updateIntensity(value, type, null);
        } else {
            // With no current filter every config gets the same value, so photos that differed all
            // end up equal; an empty list changes nothing but still shows the tip and renders.
            for (BlendFilterConfig config : filterDelegate.getFilterList()) {
                config.updateIntensity(value, type, null);
            }
        }
        // Two decimals and at least one integer digit, in the default locale's separator: 0.5
        // shows as 0.50 and 1.237 as 1.24.
        filterDelegate.showTipText(new DecimalFormat("##0.00").format(value), finished);
        // Runs on every call, during the drag as well, not only when finished is true.
        filterDelegate.requestRender(true);
    }
}
