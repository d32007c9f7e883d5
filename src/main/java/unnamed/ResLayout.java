/*
 * Re-exports layout resource ids from the generated R class under their resource names, for the
 * store screen and the collage adjust panels. Each value is read from R.layout when the class
 * loads, so removing or renaming a layout file breaks the build here first.
 */
package unnamed;

import com.nature.cam.edit.R;

/** Layout ids under the names the collage panels and the store use. */
public final class ResLayout {

    /**
     * Not meant to be instantiated; only the constants are used.
     */
    private ResLayout() {
    }

    /**
     * Like all resource ids, these may differ between builds, so they should be passed to
     * inflation calls only, never stored.
     */
    public static final int activity_piclayout_store = R.layout.activity_piclayout_store;
    public static final int view_collage_compose_adjust = R.layout.view_collage_compose_adjust;
    public static final int collage_adjust_container_view_nornalfilter = R.layout.collage_adjust_container_view_nornalfilter;
    public static final int collage_adjust_container_view_vignette = R.layout.collage_adjust_container_view_vignette;
    public static final int collage_adjust_container_view_hsl = R.layout.collage_adjust_container_view_hsl;
    public static final int collage_adjust_container_view_hsv = R.layout.collage_adjust_container_view_hsv;
    public static final int collage_adjust_container_view_haze = R.layout.collage_adjust_container_view_haze;
    public static final int collage_adjust_container_view_colorbalance = R.layout.collage_adjust_container_view_colorbalance;
    public static final int collage_adjust_container_view_colormul = R.layout.collage_adjust_container_view_colormul;
    public static final int collage_adjust_container_view_colorlevelgamma = R.layout.collage_adjust_container_view_colorlevelgamma;
    public static final int collage_adjust_container_view_shadowhightlight = R.layout.collage_adjust_container_view_shadowhightlight;
    public static final int collage_adjust_container_view_whitebalance = R.layout.collage_adjust_container_view_whitebalance;
}
