package unnamed

/**
 * What the collage panels (TcollageImageFilterContainerView, TCollageAdjustContainerView and the
 * Adjust*FilterContainerView panels) need from the screen that holds the photos. An edit goes to
 * getCurrentFilter() when it is non-null (one photo is selected), otherwise to every config of
 * getFilterList().
 */
interface AdjustDelegate {
    /** The selected photo's config, or null when no photo is selected. */
    fun getCurrentFilter(): BlendFilterConfig?

    /** One config per photo, in photo order. */
    fun getFilterList(): List<BlendFilterConfig>

    /** The configs changed: render the photos they belong to again. */
    fun requestRender(force: Boolean)

    /** Shows the tip (a value or a name) when show is true, hides it when false. */
    fun showTipText(text: String?, show: Boolean)

    /** An item of a list was picked; called before any config changes. */
    fun onFilterSelected(info: FilterInfo?)

    /** The panel's complete button, pressed while no sub-panel was open. */
    fun onFilterComplete()
}
