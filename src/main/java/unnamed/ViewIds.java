/*
 * Holds the view ids the screens use as plain int constants, each copied from the R.id entry of
 * the same name. Code can look views up through these names instead of through R directly. The
 * values are assigned by the resource build, so they are valid only within the same build and must
 * never be stored or compared across builds.
 */
package unnamed;

import com.nature.cam.edit.R;

/** The view ids the screens look up. */
public final class ViewIds {

    /**
     * There are no instances; the class only holds constants.
     */
    private ViewIds() {
    }

    /**
     * Each field name matches its R.id name exactly, including case and spelling. Renaming a field
     * here does not rename the layout id, and removing an id from the layouts stops the matching
     * line from compiling.
     */
    public static final int adjustButton2 = R.id.adjustButton2;
    public static final int adjustlistview2 = R.id.adjustlistview2;
    public static final int adsbutton = R.id.adsbutton;
    public static final int adsbutton2 = R.id.adsbutton2;
    public static final int adstextview = R.id.adstextview;
    public static final int adstextview2 = R.id.adstextview2;
    public static final int apppurchaseview = R.id.apppurchaseview;
    public static final int backcapturebutton2 = R.id.backcapturebutton2;
    public static final int bannerAdContainer = R.id.bannerAdContainer;
    public static final int blendfilterextrafuncview = R.id.blendfilterextrafuncview;
    public static final int cameraPreviewButton = R.id.cameraPreviewButton;
    public static final int cameraPreviewContainer = R.id.cameraPreviewContainer;
    public static final int cameraView = R.id.cameraView;
    public static final int cameraWanggeButton = R.id.cameraWanggeButton;
    public static final int cameradelaytimeButton = R.id.cameradelaytimeButton;
    public static final int cameraflashButton = R.id.cameraflashButton;
    public static final int cameralibbutton = R.id.cameralibbutton;
    public static final int camerasettingButton = R.id.camerasettingButton;
    public static final int cameraswitchButton = R.id.cameraswitchButton;
    public static final int captureBgContainer = R.id.captureBgContainer;
    public static final int capturebutton = R.id.capturebutton;
    public static final int colorButton2 = R.id.colorButton2;
    public static final int colorlistcontainer = R.id.colorlistcontainer;
    public static final int colorlistview = R.id.colorlistview;
    public static final int completebutton = R.id.completebutton;
    /**
     * Which layout and screen contains a given view is decided by the layouts, not by this class.
     * An id listed here may exist in several layouts, so a lookup only finds the view within the
     * layout that was inflated.
     */
    public static final int constraintLayout = R.id.constraintLayout;
    public static final int cropButton2 = R.id.cropButton2;
    public static final int dateButton2 = R.id.dateButton2;
    public static final int delayTimeContainer = R.id.delayTimeContainer;
    public static final int dustbutton2 = R.id.dustbutton2;
    public static final int editbutton = R.id.editbutton;
    public static final int filterButton2 = R.id.filterButton2;
    public static final int filterSeekBar = R.id.filterSeekBar;
    public static final int filterlistview2 = R.id.filterlistview2;
    public static final int filternameview = R.id.filternameview;
    public static final int fliphorzionbutton = R.id.fliphorzionbutton;
    public static final int flipverticalbutton = R.id.flipverticalbutton;
    public static final int gallerybutton = R.id.gallerybutton;
    public static final int gradientButton2 = R.id.gradientButton2;
    public static final int gridlinesview = R.id.gridlinesview;
    public static final int hueSeekBar = R.id.hueSeekBar;
    public static final int hueSeekBarcontainer = R.id.hueSeekBarcontainer;
    public static final int imageFilterGlView = R.id.imageFilterGlView;
    public static final int imagedustlistview2 = R.id.imagedustlistview2;
    public static final int imagegradientlistcontainer = R.id.imagegradientlistcontainer;
    public static final int imagegradientlistview = R.id.imagegradientlistview;
    public static final int instagrambutton = R.id.instagrambutton;
    public static final int intensitySeekBar = R.id.intensitySeekBar;
    public static final int layout_color_container = R.id.layout_color_container;
    public static final int leakButton2 = R.id.leakButton2;
    public static final int leaklistcontianer = R.id.leaklistcontianer;
    public static final int leaklistview = R.id.leaklistview;
    public static final int listcontainerview = R.id.listcontainerview;
    public static final int localadImageView = R.id.localadImageView;
    public static final int localadscontainer2 = R.id.localadscontainer2;
    public static final int lockView = R.id.lockView;
    public static final int lomomaskbutton2 = R.id.lomomaskbutton2;
    public static final int lomomaskcontianer = R.id.lomomaskcontianer;
    public static final int lomomasklistview = R.id.lomomasklistview;
    public static final int mFocusImage = R.id.mFocusImage;
    public static final int maincambutton = R.id.maincambutton;
    public static final int mainsettingbutton = R.id.mainsettingbutton;
    public static final int masktypebutton = R.id.masktypebutton;
    public static final int multicollagebutton = R.id.multicollagebutton;
    public static final int nativeadcontainer = R.id.nativeadcontainer;
    public static final int noneButton2 = R.id.noneButton2;
    public static final int originImageView = R.id.originImageView;
    public static final int randombutton = R.id.randombutton;
    public static final int rotatecontainer = R.id.rotatecontainer;
    public static final int rotateleftbutton = R.id.rotateleftbutton;
    public static final int rotaterightbutton = R.id.rotaterightbutton;
    public static final int savebutton = R.id.savebutton;
    public static final int savelockview = R.id.savelockview;
    public static final int showProgressTextView = R.id.showProgressTextView;
    public static final int singlecollagebutton = R.id.singlecollagebutton;
    public static final int storebutton = R.id.storebutton;
    public static final int tempContainer = R.id.tempContainer;
    public static final int threedButton2 = R.id.threedButton2;
    public static final int threedlistview2 = R.id.threedlistview2;
    public static final int timetextview = R.id.timetextview;
    public static final int unlockallbutton = R.id.unlockallbutton;
    /**
     * These last fields use underscores because the layout ids they copy use underscores; the
     * field names simply follow the ids.
     */
    public static final int square_background = R.id.square_background;
    public static final int handle_bmp_view = R.id.handle_bmp_view;
    public static final int color_scroll_view = R.id.color_scroll_view;
}
