/*
 * One mutable settings object per photo. The constructor gives every parameter type its range and
 * start value; setters and the type-cycle methods change the layer fields; getConfigString reads
 * everything, in a fixed order, into one CGE rule. The update* methods change a parameter and,
 * given a GL view, push the new rule to it through render. Texture paths are resolved through
 * FilterResourceCache while the rule is built, and the date watermark draws its own texture file,
 * which the rule blends last.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;

import org.wysaid.view.CameraGLSurfaceViewWithFrameRender;
import org.wysaid.view.ImageGLSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * Everything the camera, the editor and the collage panels let a user set on one photo: one
 * parameter per type, the chosen lookup / rule look, light leak, dust, mask, gradient, 3D look,
 * blend colour and mode, the layer type cycles and the date watermark. getConfigString() turns it
 * into a CGE rule string; every setting away from its rest state shows up there, and a setting
 * put back (a "none" entry, a strength of 0, a value back at its default) drops out.
 */
public class BlendFilterConfig {

    /** The blend mode choices each layer's type button cycles through. */
    static final BlendType[] LEAK_TYPES = {BlendType.SCREEN, BlendType.LIGHTEN, BlendType.LINEARDODGE, BlendType.OVERLAY};
    /**
     * The mask's blend-mode choices; like the other arrays, it is indexed by its type index, which
     * only ever advances modulo the array's length.
     */
    static final BlendType[] MASK_TYPES = {BlendType.MULTIPLY, BlendType.OVERLAY, BlendType.SOFTLIGHT, BlendType.DARKEN};
    static final BlendType[] GRADIENT_TYPES = {BlendType.OVERLAY, BlendType.SOFTLIGHT, BlendType.SCREEN, BlendType.MULTIPLY, BlendType.COLOR};
    /**
     * Dust has no type button, so its layer always blends with SCREEN.
     */
    static final BlendType DUST_MODE = BlendType.SCREEN;
    /** Vignette variants: name and the colour the edges fade to. */
    static final String[] VIGNETTE_NAMES = {"Dark", "Light", "Warm"};
    /**
     * Kept in step with VIGNETTE_NAMES: the same index is the same variant. The rule divides each
     * component by 255 to get 0..1.
     */
    static final int[][] VIGNETTE_COLORS = {{0, 0, 0}, {255, 255, 255}, {120, 60, 20}};

    /**
     * Filled for every type in the constructor. paramValue, changed, blend and getConfigString
     * read it without a null check, so any type they use must be defined there.
     */
    private final EnumMap<BlendType2, FilterParam> params = new EnumMap<>(BlendType2.class);
    /**
     * Paths hold "" for none, never null; the setters map null to "", and the rule code tests
     * isEmpty.
     */
    private String lookupPath = "";
    private String instagramName = "";
    private String lightLeakPath = "";
    private String dustPath = "";
    private String maskPath = "";
    private String gradientPath = "";
    /**
     * Null means no 3D look.
     */
    private ThreeDFilterInfo threeDFilter = null;
    /**
     * The colour layer stays out of the rule until setBlendColor turns this on.
     */
    private boolean hasBlendColor = false;
    private float blendRed, blendGreen, blendBlue;
    /**
     * Chooses between blendType and blendTypeAlt for the colour layer.
     */
    private boolean normalBlend = true;
    /**
     * Starts at the first entry of the same list that nextColorType cycles through.
     */
    private BlendType blendType = BlendType.getBlendTypeList().get(0);
    private BlendType blendTypeAlt = BlendType.MULTIPLY;
    /**
     * These four indexes pick from LEAK_TYPES, MASK_TYPES, GRADIENT_TYPES and VIGNETTE_NAMES; each
     * advances modulo its array's length, so it stays in range.
     */
    private int lightLeakTypeIndex = 0;
    private int maskTypeIndex = 0;
    private int gradientTypeIndex = 0;
    private int vignetteTypeIndex = 0;
    /**
     * Final and owned by this config; copyFrom copies into it rather than replacing it.
     */
    private final DateWatermark dateWatermark = new DateWatermark();

    public BlendFilterConfig() {
        // type, min, max, default (where the bar rests), step, start value
        defineParam(BlendType2.FILTER_LOOKUP, 0, 1, 0, 0.01f, 1f);
        // Light leak and grain start at 0.7 although their bars rest at 0, so a newly chosen
        // texture is written at 70 at once.
        defineParam(BlendType2.LightLeak, 0, 1, 0, 0.01f, 0.7f);
        defineParam(BlendType2.Grain, 0, 1, 0, 0.01f, 0.7f);
        defineParam(BlendType2.ThreeD_Effect, 0, 1, 0, 0.01f, 0f);
        defineParam(BlendType2.Gradient, 0, 1, 0, 0.01f, 0f);
        defineParam(BlendType2.ColorBlend, 0, 1, 0, 0.01f, 0f);
        defineParam(BlendType2.MASKILTER, 0, 1, 0, 0.01f, 0f);
        defineParam(BlendType2.GLITCH, 0, 1, 0, 0.01f, 0f);
        // Contrast is neutral at 1, so its bar rests at 1: a value of 1.2 writes "@adjust contrast
        // 1.2", and 1 writes nothing.
        defineParam(BlendType2.CONTRAST, 0.5f, 1.5f, 1, 0.01f, 1f);
        defineParam(BlendType2.BRIGHTNESS, -0.5f, 0.5f, 0, 0.01f, 0f);
        defineParam(BlendType2.EXPOSURE, -1, 1, 0, 0.01f, 0f);
        defineParam(BlendType2.SHARPEN, 0, 3, 0, 0.05f, 0f);
        defineParam(BlendType2.VIGNETTE, 0, 1, 0, 0.01f, 0f);
        // The low/range pair rests at 0.1 and 0.9; moving either one with no vignette strength
        // gives the plain @vignette rule.
        defineParam(BlendType2.VIGNETTE_LOW, 0, 1, 0.1f, 0.01f, 0.1f);
        defineParam(BlendType2.VIGNETTE_RANGE, 0, 1, 0.9f, 0.01f, 0.9f);
        defineParam(BlendType2.HUE, -1, 1, 0, 0.01f, 0f);
        defineParam(BlendType2.BLUR, 0, 1, 0, 0.01f, 0f);
        defineParam(BlendType2.HSL_HUE, -1, 1, 0, 0.01f, 0f);
        defineParam(BlendType2.HSL_SATURATION, -1, 1, 0, 0.01f, 0f);
        defineParam(BlendType2.HSL_LUMINANCE, -1, 1, 0, 0.01f, 0f);
        // Each of these ranges from -1 to 1 and rests at 0.
        for (BlendType2 t : new BlendType2[]{BlendType2.HSV_RED, BlendType2.HSV_GREEN, BlendType2.HSV_BLUE,
                BlendType2.HSV_MEGENTA, BlendType2.HSV_YELLOW, BlendType2.HSV_CYAN,
                BlendType2.COLORBALANCE_REDSHIFT, BlendType2.COLORBALANCE_GREENSHIFT, BlendType2.COLORBALANCE_BLUESHIFT,
                BlendType2.Whitebalance_Temp}) {
            defineParam(t, -1, 1, 0, 0.01f, 0f);
        }
        // Shadow and highlight move in whole steps of 1 over uneven ranges, and both rest at 0.
        defineParam(BlendType2.Shadowhighlight_Shadow, -200, 100, 0, 1, 0f);
        defineParam(BlendType2.Shadowhighlight_Hightlight, -100, 200, 0, 1, 0f);
        defineParam(BlendType2.LEVEL_Dark, 0, 1, 0, 0.01f, 0f);
        // Levels rest at dark 0, light 1 and gamma 1; a level rule is written once any of the
        // three leaves its rest value.
        defineParam(BlendType2.LEVEL_Light, 0, 1, 1, 0.01f, 1f);
        defineParam(BlendType2.LEVEL_GAMMA, 0.1f, 3, 1, 0.01f, 1f);
        // The colour multipliers rest at 1, so one channel moved writes all three.
        defineParam(BlendType2.COLORM_RED, 0, 2, 1, 0.01f, 1f);
        defineParam(BlendType2.COLORM_GREEN, 0, 2, 1, 0.01f, 1f);
        defineParam(BlendType2.COLORM_BLUE, 0, 2, 1, 0.01f, 1f);
        defineParam(BlendType2.HAZE_DISTANCE, -0.5f, 0.5f, 0, 0.01f, 0f);
        defineParam(BlendType2.HAZE_SLOPE, -0.5f, 0.5f, 0, 0.01f, 0f);
        defineParam(BlendType2.HAZE_R, 0, 1, 1, 0.01f, 1f);
        defineParam(BlendType2.HAZE_G, 0, 1, 1, 0.01f, 1f);
        defineParam(BlendType2.HAZE_B, 0, 1, 1, 0.01f, 1f);
        // Tint rests at 1 while temperature rests at 0; moving either writes both.
        defineParam(BlendType2.Whitebalance_Tint, 0, 2, 1, 0.01f, 1f);
    }

    private void defineParam(BlendType2 type, float min, float max, float def, float step, float value) {
        // Each call builds its own FilterParam, so no two types or configs share one.
        params.put(type, new FilterParam(type, min, max, def, step, value));
    }

    // ---------------------------------------------------------------- parameters

    /** The parameter of a type, or null for a type that has none (a group such as HSL). */
    public FilterParam getFilterParam(BlendType2 type) {
        return type == null ? null : params.get(type);
    }

    /** Sets the value of a type's parameter and, given a GL view, renders it again. */
    public void updateIntensity(float value, BlendType2 type, GLSurfaceView view) {
        FilterParam param = getFilterParam(type);
        // A type without a parameter still renders again; its value is simply dropped.
        if (param != null) param.curValue = value;
        render(view);
    }

    /** Sets a layer's hue shift (0..1000, a full turn) and renders again. */
    public void updateHue(int hue, BlendType2 type, GLSurfaceView view) {
        FilterParam param = getFilterParam(type);
        // The rule turns a colour by hue * 360 / 1000 degrees, so 500 is a half turn (180
        // degrees). getConfigString applies the hue itself only to the colour and vignette layers;
        // texture layers pass their whole parameter to FilterResourceCache.resolve.
        if (param != null) param.hue = hue;
        render(view);
    }

    /** Turns (degrees) and flips (scale -1) a layer's texture and renders again. */
    public void updateTransform(int degree, float scaleX, float scaleY, BlendType2 type, GLSurfaceView view) {
        FilterParam param = getFilterParam(type);
        if (param != null) {
            // The transform is not written into the rule here; it only reaches
            // FilterResourceCache.resolve, which receives the whole parameter.
            param.degree = degree;
            param.scaleX = scaleX;
            param.scaleY = scaleY;
        }
        render(view);
    }

    private void render(GLSurfaceView view) {
        // Without a view the change is only stored; the next render or getConfigString call picks
        // it up.
        if (view == null) return;
        // The cache gets the view's context before the rule is built, because blend() resolves
        // texture paths through it.
        FilterResourceCache.getInstance().attach(view.getContext());
        // CGE's image view and camera view both take the rule, but share no type for it.
        if (view instanceof ImageGLSurfaceView) {
            ((ImageGLSurfaceView) view).setFilterWithConfig(getConfigString());
        } else if (view instanceof CameraGLSurfaceViewWithFrameRender) {
            ((CameraGLSurfaceViewWithFrameRender) view).setFilterWithConfig(getConfigString());
        }
    }

    // ---------------------------------------------------------------- layers

    public void setLookupFilter(String path) {
        // An empty path takes the lookup layer out of the rule, while its strength keeps its
        // value.
        lookupPath = path == null ? "" : path;
    }

    /** A rule-only look by name ("" or "Original" for none). */
    public void setInstagramFilter(String name) {
        // Independent of the lookup path: when both are set, the rule has the lookup first and
        // this look after it.
        instagramName = name == null ? "" : name;
    }

    public void setLightLeakFilter(String path) {
        lightLeakPath = path == null ? "" : path;
    }

    public void setDustFilter(String path) {
        dustPath = path == null ? "" : path;
    }

    public void setMaskFilter(String path) {
        maskPath = path == null ? "" : path;
    }

    public void setGradientFilter(String path) {
        gradientPath = path == null ? "" : path;
    }

    /** The 3D look; its "none" entry (or null) clears it. */
    public void setThreeDFilter(ThreeDFilterInfo info) {
        // Choosing the "none" entry removes the 3D layer from the rule.
        threeDFilter = info == null || info.isNone() ? null : info;
    }

    /** The blend colour, components 0..1. */
    public void setBlendColor(float red, float green, float blue) {
        // The colour layer stays on once any colour is set, but it is only written while its
        // strength, which starts at 0, is above 0.
        hasBlendColor = true;
        blendRed = red;
        blendGreen = green;
        blendBlue = blue;
    }

    /** True blends the colour with the chosen blend mode, false with the alternate one. */
    public void setColorBlendMode(boolean normal) {
        normalBlend = normal;
    }

    public BlendType getBlendType() {
        return blendType;
    }

    public void setBlendType(BlendType type) {
        // Null is ignored and the previous mode stays.
        if (type != null) blendType = type;
    }

    public BlendType getBlendTypeAlt() {
        return blendTypeAlt;
    }

    public void setBlendTypeAlt(BlendType type) {
        if (type != null) blendTypeAlt = type;
    }

    public DateWatermark getDateWatermark() {
        return dateWatermark;
    }

    public float getGlitchValue() {
        // GLITCH is defined in the constructor, so this read is always valid; the value is not
        // part of the rule, and callers read it here.
        return params.get(BlendType2.GLITCH).curValue;
    }

    // ---------------------------------------------------------------- type cycles

    public void switchLightLeakType() {
        // LEAK_TYPES has four entries, so index 3 wraps back to 0.
        lightLeakTypeIndex = (lightLeakTypeIndex + 1) % LEAK_TYPES.length;
    }

    public String getLightLeakTypeName() {
        return LEAK_TYPES[lightLeakTypeIndex].displayName;
    }

    public void nextMaskType() {
        maskTypeIndex = (maskTypeIndex + 1) % MASK_TYPES.length;
    }

    public String getMaskTypeName() {
        return MASK_TYPES[maskTypeIndex].displayName;
    }

    public void switchGradientType() {
        gradientTypeIndex = (gradientTypeIndex + 1) % GRADIENT_TYPES.length;
    }

    public String getGradientTypeName() {
        return GRADIENT_TYPES[gradientTypeIndex].displayName;
    }

    /** The colour layer's type is its blend mode, cycled through the blend list. */
    public void nextColorType() {
        java.util.List<BlendType> all = BlendType.getBlendTypeList();
        // indexOf gives -1 for a mode that is not in the list (one set through setBlendType), so
        // the next mode is then the list's first. The alternate mode is never cycled.
        blendType = all.get((all.indexOf(blendType) + 1) % all.size());
    }

    public String getColorTypeName() {
        return blendType.displayName;
    }

    public void nextVignette() {
        vignetteTypeIndex = (vignetteTypeIndex + 1) % VIGNETTE_NAMES.length;
    }

    public String getVignetteName() {
        return VIGNETTE_NAMES[vignetteTypeIndex];
    }

    // ---------------------------------------------------------------- names (statistics)

    private static String baseName(String path) {
        if (path == null || path.isEmpty()) return "";
        // "filters/lut/warm.png" gives "warm"; dot > 0 keeps a name that starts with its only dot,
        // such as ".png", whole.
        String n = path.substring(path.lastIndexOf('/') + 1);
        int dot = n.lastIndexOf('.');
        return dot > 0 ? n.substring(0, dot) : n;
    }

    public String getLookupName() {
        // The lookup file's name wins when one is set; otherwise the rule-only look's name is
        // reported.
        return lookupPath.isEmpty() ? instagramName : baseName(lookupPath);
    }

    public String getLightLeakName() {
        return baseName(lightLeakPath);
    }

    public String getDustName() {
        return baseName(dustPath);
    }

    public String getMaskName() {
        return baseName(maskPath);
    }

    public String getGradientName() {
        return baseName(gradientPath);
    }

    /** True when item is the entry this config uses for its layer (its "none" entry when the layer is unset). */
    public boolean holds(FilterInfo item) {
        if (item instanceof ThreeDFilterInfo) {
            // A 3D "none" entry matches when no 3D look is set. Other 3D entries match by rule
            // format rather than by identity, so an equal entry from a rebuilt list still matches.
            return item.isNone() ? threeDFilter == null
                    : threeDFilter != null && threeDFilter.getRuleFormat().equals(((ThreeDFilterInfo) item).getRuleFormat());
        }
        if (item instanceof ColorBlendFilterInfo) {
            ColorBlendFilterInfo c = (ColorBlendFilterInfo) item;
            // The components are compared exactly, so a colour matches only if it was set from the
            // same values. A reversed entry matches while the alternate mode is in use.
            return hasBlendColor && c.getRed() == blendRed && c.getGreen() == blendGreen && c.getBlue() == blendBlue
                    && c.isReversed() != normalBlend;
        }
        // Other entries match by path against the layer their type names; the dust layer uses the
        // Grain type.
        switch (item.getFilterType()) {
            case FILTER_LOOKUP: return item.getFilterPath().equals(lookupPath);
            case LightLeak: return item.getFilterPath().equals(lightLeakPath);
            case Grain: return item.getFilterPath().equals(dustPath);
            case MASKILTER: return item.getFilterPath().equals(maskPath);
            case Gradient: return item.getFilterPath().equals(gradientPath);
            // Types with no layer, such as the adjust types, never count as held.
            default: return false;
        }
    }

    // ---------------------------------------------------------------- copy

    /** Makes this config an equal copy of other that shares nothing with it. */
    public void copyFrom(BlendFilterConfig other) {
        // Copying onto itself is skipped, because clearing params first would lose every value.
        if (other == null || other == this) return;
        params.clear();
        for (Map.Entry<BlendType2, FilterParam> e : other.params.entrySet()) {
            // Each parameter is copied with copy(), so later moves of one config's bars leave the
            // other's alone.
            params.put(e.getKey(), e.getValue().copy());
        }
        lookupPath = other.lookupPath;
        instagramName = other.instagramName;
        lightLeakPath = other.lightLeakPath;
        dustPath = other.dustPath;
        maskPath = other.maskPath;
        gradientPath = other.gradientPath;
        threeDFilter = other.threeDFilter;
        hasBlendColor = other.hasBlendColor;
        blendRed = other.blendRed;
        blendGreen = other.blendGreen;
        blendBlue = other.blendBlue;
        normalBlend = other.normalBlend;
        blendType = other.blendType;
        blendTypeAlt = other.blendTypeAlt;
        lightLeakTypeIndex = other.lightLeakTypeIndex;
        maskTypeIndex = other.maskTypeIndex;
        gradientTypeIndex = other.gradientTypeIndex;
        vignetteTypeIndex = other.vignetteTypeIndex;
        // Copied into the existing watermark, texture path included, so both configs blend the
        // same drawn file until one of them refreshes.
        dateWatermark.copyFrom(other.dateWatermark);
    }

    // ---------------------------------------------------------------- CGE rule string

    static String formatNumber(float value) {
        // Rounds to three decimals, then drops trailing zeros and a bare point: 0.5 gives "0.5",
        // 70 gives "70", 0.12345 gives "0.123". A tiny negative such as -0.0001 prints "-0.000",
        // trims to "-0" and is returned as "0". Locale.US keeps the point as the decimal mark
        // whatever the device language.
        String s = String.format(Locale.US, "%.3f", value);
        s = s.replaceAll("0+$", "");
        if (s.endsWith(".")) s = s.substring(0, s.length() - 1);
        return "-0".equals(s) ? "0" : s;
    }

    private float paramValue(BlendType2 type) {
        // No null check; this relies on the constructor having defined the type.
        return params.get(type).curValue;
    }

    /**
     * True when any member of the group has moved, so a group is always written whole, with
     * unmoved members at their rest values.
     */
    private boolean changed(BlendType2... types) {
        for (BlendType2 t : types) {
            if (params.get(t).isChanged()) return true;
        }
        return false;
    }

    /** A texture layer: "@krblend mode texture strength(0..100]", when set and not at strength 0. */
    private void blend(StringBuilder sb, String path, BlendType2 type, BlendType mode) {
        FilterParam p = params.get(type);
        // An unset path or a strength of 0 or less leaves the layer out of the rule.
        if (path.isEmpty() || p.curValue <= 0f) return;
        // The rule names whatever FilterResourceCache.resolve returns for this path and parameter.
        String texture = FilterResourceCache.getInstance().resolve(path, p);
        // The strength is written as a percentage: a light leak at 0.7 ends with " 70".
        sb.append(" @krblend ").append(mode.mode).append(' ').append(texture).append(' ').append(formatNumber(p.curValue * 100f));
    }

    /** The rule string for CGE's renderer ("" when nothing is set). */
    public String getConfigString() {
        StringBuilder sb = new StringBuilder();
        // The look first: a lookup table (its strength follows the file name when below full) or
        // a rule-only look.
        if (!lookupPath.isEmpty() && paramValue(BlendType2.FILTER_LOOKUP) > 0f) {
            sb.append(" @adjust lut ").append(lookupPath);
            // Full strength writes no number; a strength of 0.6 writes "@adjust lut <path> 0.6".
            if (paramValue(BlendType2.FILTER_LOOKUP) < 1f) sb.append(' ').append(formatNumber(paramValue(BlendType2.FILTER_LOOKUP)));
        }
        String look = FilterFactory.instagramRule(instagramName);
        // An empty rule from FilterFactory adds nothing to the string.
        if (!look.isEmpty()) sb.append(' ').append(look);

        // Adjustments, each when away from its default.
        if (changed(BlendType2.BRIGHTNESS)) sb.append(" @adjust brightness ").append(formatNumber(paramValue(BlendType2.BRIGHTNESS)));
        if (changed(BlendType2.CONTRAST)) sb.append(" @adjust contrast ").append(formatNumber(paramValue(BlendType2.CONTRAST)));
        if (changed(BlendType2.EXPOSURE)) sb.append(" @adjust exposure ").append(formatNumber(paramValue(BlendType2.EXPOSURE)));
        // The single hue bar writes its own hsl entry with saturation and luminance at 0, separate
        // from the HSL group below; both entries can appear.
        if (changed(BlendType2.HUE)) sb.append(" @adjust hsl ").append(formatNumber(paramValue(BlendType2.HUE))).append(" 0 0");
        if (changed(BlendType2.SHARPEN)) sb.append(" @adjust sharpen ").append(formatNumber(paramValue(BlendType2.SHARPEN)));
        if (changed(BlendType2.BLUR)) sb.append(" @blur lerp ").append(formatNumber(paramValue(BlendType2.BLUR))).append(" 1");
        if (changed(BlendType2.HSL_HUE, BlendType2.HSL_SATURATION, BlendType2.HSL_LUMINANCE)) {
            sb.append(" @adjust hsl ").append(formatNumber(paramValue(BlendType2.HSL_HUE))).append(' ')
                    .append(formatNumber(paramValue(BlendType2.HSL_SATURATION))).append(' ').append(formatNumber(paramValue(BlendType2.HSL_LUMINANCE)));
        }
        BlendType2[] hsv = {BlendType2.HSV_RED, BlendType2.HSV_GREEN, BlendType2.HSV_BLUE,
                BlendType2.HSV_MEGENTA, BlendType2.HSV_YELLOW, BlendType2.HSV_CYAN};
        // Once any of the six moves, all are written in a fixed order: red, green, blue, magenta,
        // yellow, cyan.
        if (changed(hsv)) {
            sb.append(" @adjust hsv");
            for (BlendType2 t : hsv) sb.append(' ').append(formatNumber(paramValue(t)));
        }
        if (changed(BlendType2.Shadowhighlight_Shadow, BlendType2.Shadowhighlight_Hightlight)) {
            sb.append(" @adjust shadowhighlight ").append(formatNumber(paramValue(BlendType2.Shadowhighlight_Shadow))).append(' ')
                    .append(formatNumber(paramValue(BlendType2.Shadowhighlight_Hightlight)));
        }
        if (changed(BlendType2.COLORBALANCE_REDSHIFT, BlendType2.COLORBALANCE_GREENSHIFT, BlendType2.COLORBALANCE_BLUESHIFT)) {
            sb.append(" @adjust colorbalance ").append(formatNumber(paramValue(BlendType2.COLORBALANCE_REDSHIFT))).append(' ')
                    .append(formatNumber(paramValue(BlendType2.COLORBALANCE_GREENSHIFT))).append(' ').append(formatNumber(paramValue(BlendType2.COLORBALANCE_BLUESHIFT)));
        }
        if (changed(BlendType2.LEVEL_Dark, BlendType2.LEVEL_Light, BlendType2.LEVEL_GAMMA)) {
            // CGE needs dark below light.
            float dark = paramValue(BlendType2.LEVEL_Dark);
            // Light is pushed just above dark when needed: dark 0.5 with light 0.3 gives light
            // 0.51, while dark 1 gives light 1, since the minimum caps at 1.
            float light = Math.max(paramValue(BlendType2.LEVEL_Light), Math.min(1f, dark + 0.01f));
            sb.append(" @adjust level ").append(formatNumber(dark)).append(' ').append(formatNumber(light)).append(' ').append(formatNumber(paramValue(BlendType2.LEVEL_GAMMA)));
        }
        if (changed(BlendType2.COLORM_RED, BlendType2.COLORM_GREEN, BlendType2.COLORM_BLUE)) {
            sb.append(" @colormul vec ").append(formatNumber(paramValue(BlendType2.COLORM_RED))).append(' ')
                    .append(formatNumber(paramValue(BlendType2.COLORM_GREEN))).append(' ').append(formatNumber(paramValue(BlendType2.COLORM_BLUE)));
        }
        if (changed(BlendType2.Whitebalance_Temp, BlendType2.Whitebalance_Tint)) {
            sb.append(" @adjust whitebalance ").append(formatNumber(paramValue(BlendType2.Whitebalance_Temp))).append(' ')
                    .append(formatNumber(paramValue(BlendType2.Whitebalance_Tint)));
        }
        if (changed(BlendType2.HAZE_DISTANCE, BlendType2.HAZE_SLOPE, BlendType2.HAZE_R, BlendType2.HAZE_G, BlendType2.HAZE_B)) {
            sb.append(" @style haze ").append(formatNumber(paramValue(BlendType2.HAZE_DISTANCE))).append(' ').append(formatNumber(paramValue(BlendType2.HAZE_SLOPE)))
                    .append(' ').append(formatNumber(paramValue(BlendType2.HAZE_R))).append(' ').append(formatNumber(paramValue(BlendType2.HAZE_G)))
                    .append(' ').append(formatNumber(paramValue(BlendType2.HAZE_B)));
        }

        // Texture layers, each with its type's blend mode.
        blend(sb, lightLeakPath, BlendType2.LightLeak, LEAK_TYPES[lightLeakTypeIndex]);
        blend(sb, dustPath, BlendType2.Grain, DUST_MODE);
        blend(sb, gradientPath, BlendType2.Gradient, GRADIENT_TYPES[gradientTypeIndex]);
        blend(sb, maskPath, BlendType2.MASKILTER, MASK_TYPES[maskTypeIndex]);

        // The colour layer, its colour turned by the layer's hue.
        FilterParam color = params.get(BlendType2.ColorBlend);
        // Needs both a colour and a strength above 0; picking a colour alone writes nothing until
        // the bar moves.
        if (hasBlendColor && color.curValue > 0f) {
            float[] rgb = {blendRed, blendGreen, blendBlue};
            // A hue of 0 skips the rotation, so the colour is written exactly as set.
            if (color.hue != 0) rgb = turnHue(rgb, color.hue);
            // normalBlend picks blendType, otherwise blendTypeAlt is used; a strength of 0.5 is
            // written as 50.
            sb.append(" @pixblend ").append((normalBlend ? blendType : blendTypeAlt).mode).append(' ')
                    .append(formatNumber(rgb[0])).append(' ').append(formatNumber(rgb[1])).append(' ').append(formatNumber(rgb[2]))
                    .append(" 1 ").append(formatNumber(color.curValue * 100f));
        }

        // Needs both a 3D entry and a strength above 0; the entry builds its own rule from that
        // strength.
        if (threeDFilter != null && paramValue(BlendType2.ThreeD_Effect) > 0f) {
            sb.append(' ').append(threeDFilter.buildRule(paramValue(BlendType2.ThreeD_Effect)));
        }

        // Vignette: a strength blends the variant's colour over the edges; without one, moved
        // low/range bars give the plain vignette.
        FilterParam vig = params.get(BlendType2.VIGNETTE);
        // Formatted once, since both branches use them.
        String low = formatNumber(paramValue(BlendType2.VIGNETTE_LOW)), range = formatNumber(paramValue(BlendType2.VIGNETTE_RANGE));
        // For example, the Dark variant at strength 0.4 with low 0.1 and range 0.9 writes
        // "@vigblend mix 0 0 0 1 40 0.1 0.9 0.5 0.5 0".
        if (vig.curValue > 0f) {
            int[] c = VIGNETTE_COLORS[vignetteTypeIndex];
            float[] rgb = {c[0] / 255f, c[1] / 255f, c[2] / 255f};
            if (vig.hue != 0) rgb = turnHue(rgb, vig.hue);
            sb.append(" @vigblend mix ").append(formatNumber(rgb[0])).append(' ').append(formatNumber(rgb[1])).append(' ').append(formatNumber(rgb[2]))
                    .append(" 1 ").append(formatNumber(vig.curValue * 100f)).append(' ').append(low).append(' ').append(range)
                    .append(" 0.5 0.5 0");
        } else if (changed(BlendType2.VIGNETTE_LOW, BlendType2.VIGNETTE_RANGE)) {
            sb.append(" @vignette ").append(low).append(' ').append(range);
        }

        String mark = dateWatermark.getTexturePath();
        // The watermark comes last, at 100, and only when there is text and a drawn file.
        if (mark != null) sb.append(" @blend mix ").append(mark).append(" 100");
        // trim drops the leading space that every entry begins with.
        return sb.toString().trim();
    }

    private static float[] turnHue(float[] rgb, int hue) {
        // Converts thousandths of a turn to degrees: 250 gives 90.
        float[] m = FilterResourceCache.hueRotation(hue * 360f / 1000f);
        float[] out = new float[3];
        for (int i = 0; i < 3; i++) {
            // m is read row by row, so output channel i is row i of m times the colour.
            float x = m[i * 3] * rgb[0] + m[i * 3 + 1] * rgb[1] + m[i * 3 + 2] * rgb[2];
            // Clamped to 0..1, because a rotated colour can leave that range.
            out[i] = Math.max(0f, Math.min(1f, x));
        }
        return out;
    }

    @Override
    public String toString() {
        // toString returns the rule, so a logged config shows its settings.
        return getConfigString();
    }

    // ---------------------------------------------------------------- date watermark

    /**
     * The date stamp: text, colour, font, scale (progress) and the image size it is drawn for.
     * refresh(context) draws it into a transparent image the size of the photo's shape, which the
     * config blends over the photo. An empty text is no stamp.
     */
    public static class DateWatermark {
        /**
         * Shared by all watermarks; together with the current time it gives each refresh a new
         * file name.
         */
        private static int counter = 0;
        private String text = "";
        /**
         * Opaque white, in ARGB.
         */
        private int color = 0xffffffff;
        private String fontPath = "";
        private float progress = 1f;
        /**
         * 0 means unknown, and refresh then draws for a 1000 by 1000 shape.
         */
        private float imageWidth = 0f;
        private float imageHeight = 0f;
        /**
         * Null until a refresh draws a file; getTexturePath also hides it while the text is empty.
         */
        private String texturePath = null;

        public void setText(String text) {
            this.text = text == null ? "" : text;
        }

        public String getText() {
            return text;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setFontPath(String fontPath) {
            this.fontPath = fontPath == null ? "" : fontPath;
        }

        /** The text scale, 1 = the normal size. */
        public void setProgress(float progress) {
            this.progress = progress;
        }

        public void setImageSize(float width, float height) {
            imageWidth = width;
            imageHeight = height;
        }

        /** The drawn stamp to blend, or null when there is none. */
        public String getTexturePath() {
            return text.isEmpty() ? null : texturePath;
        }

        void copyFrom(DateWatermark o) {
            text = o.text;
            color = o.color;
            fontPath = o.fontPath;
            progress = o.progress;
            imageWidth = o.imageWidth;
            imageHeight = o.imageHeight;
            texturePath = o.texturePath;
        }

        /** Draws the stamp for the current settings (each refresh gets a new file). */
        public void refresh(Context context) {
            // Empty text clears the path and draws nothing.
            if (text.isEmpty()) {
                texturePath = null;
                return;
            }
            float w = imageWidth > 0 ? imageWidth : 1000f, h = imageHeight > 0 ? imageHeight : 1000f;
            // The longer side becomes 1024: for 3000x2000, k is about 0.341, giving a 1024x683
            // image.
            float k = 1024f / Math.max(w, h);
            int bw = Math.max(1, Math.round(w * k)), bh = Math.max(1, Math.round(h * k));
            Bitmap bmp = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            // Text size is 5% of the shorter side times the scale, with 8 as the floor: 683 * 0.05
            // = 34.15 at progress 1.
            paint.setTextSize(Math.max(8f, Math.min(bw, bh) * 0.05f * progress));
            paint.setTypeface(DateFormatter.loadFont(context, fontPath, Typeface.DEFAULT));
            paint.setTextAlign(Paint.Align.RIGHT);
            // Right-aligned, with the baseline inset by 4% of the shorter side from the
            // bottom-right corner (about 27 pixels for 1024x683).
            float margin = Math.min(bw, bh) * 0.04f;
            new Canvas(bmp).drawText(text, bw - margin, bh - margin, paint);
            try {
                File dir = new File(context.getCacheDir(), "watermark");
                if (!dir.exists()) dir.mkdirs();
                // The counter and the time keep every refresh's file new, so a renderer never
                // reuses an older drawing under the same name.
                File file = new File(dir, "date_" + (++counter) + "_" + System.currentTimeMillis() + ".png");
                try (FileOutputStream os = new FileOutputStream(file)) {
                    // PNG keeps the area around the text transparent, so only the text shows over
                    // the photo.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
                }
                texturePath = file.getAbsolutePath();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
