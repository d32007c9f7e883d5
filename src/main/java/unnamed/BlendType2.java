/*
 * Names every edit kind, from whole blend layers to the adjust groups and the single sliders
 * inside them, each with a lowercase text key. Each group constant is followed by its parameters,
 * whose keys mostly start with the group key and an underscore (hsl, then hsl_hue); colorlevel is
 * the exception, as its parameters use level_ instead.
 */
package unnamed;

/**
 * Every kind of edit a {@link BlendFilterConfig} knows: the blend layers (lookup, light leak, dust,
 * 3D, gradient, colour, mask, glitch, date watermark), the adjust groups the panels open (ADJUST,
 * HSL, HSV, ...) and the single parameters inside those groups (HSL_HUE, HAZE_R, ...).
 * curString is the stable key used in lock keys and for the blend panel.
 */
public enum BlendType2 {
    FILTER_NONE("none"),
    FILTER_LOOKUP("lookup"),
    LightLeak("lightleak"),
    /**
     * Constant names do not always match their keys: Grain's key is dust.
     */
    Grain("dust"),
    ThreeD_Effect("threed"),
    Gradient("gradient"),
    ColorBlend("colorblend"),
    MASKILTER("mask"),
    GLITCH("glitch"),
    WATERMARK("watermark"),
    ADJUST("adjust"),
    CONTRAST("contrast"),
    BRIGHTNESS("brightness"),
    EXPOSURE("exposure"),
    SHARPEN("sharpen"),
    VIGNETTE("vignette"),
    VIGNETTE_RANGE("vignette_range"),
    VIGNETTE_LOW("vignette_low"),
    HUE("hue"),
    BLUR("blur"),
    HSL("hsl"),
    HSL_HUE("hsl_hue"),
    HSL_SATURATION("hsl_saturation"),
    HSL_LUMINANCE("hsl_luminance"),
    HSV("hsv"),
    HSV_RED("hsv_red"),
    HSV_GREEN("hsv_green"),
    HSV_BLUE("hsv_blue"),
    HSV_MEGENTA("hsv_magenta"),
    HSV_YELLOW("hsv_yellow"),
    HSV_CYAN("hsv_cyan"),
    Shadowhighlight("shadowhighlight"),
    Shadowhighlight_Shadow("shadowhighlight_shadow"),
    Shadowhighlight_Hightlight("shadowhighlight_highlight"),
    COLORBALANCE("colorbalance"),
    COLORBALANCE_REDSHIFT("colorbalance_red"),
    COLORBALANCE_GREENSHIFT("colorbalance_green"),
    COLORBALANCE_BLUESHIFT("colorbalance_blue"),
    COLORLEVEL("colorlevel"),
    LEVEL_Dark("level_dark"),
    LEVEL_Light("level_light"),
    LEVEL_GAMMA("level_gamma"),
    COLORM("colormul"),
    COLORM_RED("colormul_red"),
    COLORM_GREEN("colormul_green"),
    COLORM_BLUE("colormul_blue"),
    HAZE("haze"),
    HAZE_DISTANCE("haze_distance"),
    HAZE_SLOPE("haze_slope"),
    HAZE_R("haze_r"),
    HAZE_G("haze_g"),
    HAZE_B("haze_b"),
    WHITEBALNACE("whitebalance"),
    Whitebalance_Temp("whitebalance_temp"),
    Whitebalance_Tint("whitebalance_tint");

    /**
     * Keys are built from this string, not the constant name, so editing a string changes every
     * key made from it while renaming a constant leaves them as they are.
     */
    public final String curString;

    BlendType2(String curString) {
        this.curString = curString;
    }

    public String getCurString() {
        return curString;
    }
}
