/*
 * Re-exports view ids from the app's generated R class so the panels and the store read them
 * through one class. Each constant is copied from R.id when the class is first loaded, so it
 * always equals the generated id. Every field name matches its resource name exactly. A view id
 * removed or renamed in the layouts stops this class from compiling until the matching constant is
 * changed too. No code runs beyond the field initialisers.
 */
package unnamed;

import com.nature.cam.edit.R;

/** The view ids the collage panels and the store look up. */
public final class ResId {

    /**
     * Private and empty, so the class only holds constants and cannot be instantiated.
     */
    private ResId() {
    }

    /**
     * These values come from R rather than literals, so they can change whenever resources are
     * regenerated. Pass them to view lookups only; never persist them across builds.
     */
    public static final int adbannercontainer = R.id.adbannercontainer;
    public static final int backbutton = R.id.backbutton;
    public static final int blendtypelistview2 = R.id.blendtypelistview2;
    public static final int blueAdjustView = R.id.blueAdjustView;
    public static final int blueItemView = R.id.blueItemView;
    public static final int blueshiftItemView = R.id.blueshiftItemView;
    public static final int cmyItemView = R.id.cmyItemView;
    public static final int cmySeekbarContainer = R.id.cmySeekbarContainer;
    public static final int colorItemView = R.id.colorItemView;
    public static final int colorSeekbarContainer = R.id.colorSeekbarContainer;
    public static final int colorbalanceAdjustView = R.id.colorbalanceAdjustView;
    public static final int colorlevelAdjustView = R.id.colorlevelAdjustView;
    public static final int colormulAdjustView = R.id.colormulAdjustView;
    public static final int colortypelistview2 = R.id.colortypelistview2;
    public static final int constraintLayout = R.id.constraintLayout;
    public static final int cyanAdjustView = R.id.cyanAdjustView;
    public static final int darkItemView = R.id.darkItemView;
    public static final int distanceAdjustView = R.id.distanceAdjustView;
    public static final int dustlistview2 = R.id.dustlistview2;
    /**
     * Each constant names one resource, one to one. Renaming a constant here breaks its callers
     * but leaves the layout XML untouched, and renaming the resource breaks this line.
     */
    public static final int filterSeekBar = R.id.filterSeekBar;
    public static final int filterSeekBar2 = R.id.filterSeekBar2;
    public static final int filterconpletebutton = R.id.filterconpletebutton;
    public static final int gammaItemView = R.id.gammaItemView;
    public static final int greenAdjustView = R.id.greenAdjustView;
    public static final int greenItemView = R.id.greenItemView;
    public static final int greenshiftItemView = R.id.greenshiftItemView;
    public static final int hazeAdjustView = R.id.hazeAdjustView;
    public static final int highlightItemView = R.id.highlightItemView;
    public static final int hslAdjustView = R.id.hslAdjustView;
    public static final int hsvAdjustView = R.id.hsvAdjustView;
    public static final int hueItemView = R.id.hueItemView;
    public static final int intensityItemView = R.id.intensityItemView;
    public static final int intensitySeekbarContainer = R.id.intensitySeekbarContainer;
    public static final int leaklistcontianer = R.id.leaklistcontianer;
    public static final int lightItemView = R.id.lightItemView;
    public static final int lomomaskcontianer = R.id.lomomaskcontianer;
    public static final int lowItemView = R.id.lowItemView;
    public static final int luminaceItemView = R.id.luminaceItemView;
    public static final int magentaAdjustView = R.id.magentaAdjustView;
    public static final int normalAdjustView = R.id.normalAdjustView;
    public static final int rangeItemView = R.id.rangeItemView;
    public static final int redAdjustView = R.id.redAdjustView;
    public static final int redItemView = R.id.redItemView;
    public static final int redshiftItemView = R.id.redshiftItemView;
    public static final int rgbItemView = R.id.rgbItemView;
    public static final int rgbSeekbarContainer = R.id.rgbSeekbarContainer;
    public static final int saturationItemView = R.id.saturationItemView;
    public static final int shadowItemView = R.id.shadowItemView;
    public static final int shadowhighlightAdjustView = R.id.shadowhighlightAdjustView;
    public static final int slopeAdjustView = R.id.slopeAdjustView;
    public static final int temptureItemView = R.id.temptureItemView;
    public static final int threedlistview2 = R.id.threedlistview2;
    public static final int tintItemView = R.id.tintItemView;
    /**
     * These ids resolve only within layouts that declare them; a lookup from a view outside those
     * layouts returns null.
     */
    public static final int viewpager = R.id.viewpager;
    public static final int viewpagertab = R.id.viewpagertab;
    public static final int vignetteAdjustView = R.id.vignetteAdjustView;
    public static final int whitebalanceAdjustView = R.id.whitebalanceAdjustView;
    public static final int yellowAdjustView = R.id.yellowAdjustView;
}
