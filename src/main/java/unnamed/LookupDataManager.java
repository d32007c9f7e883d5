/*
 * Builds every list once, lazily. Each getter calls loader.load(false), which runs build only
 * while loaded is false, and load(true) rebuilds. Lists are cleared and refilled rather than
 * replaced, so lists already handed out see the rebuilt contents. The lookups come from
 * LOOKUP_GROUPS: each group adds one swatch and LOOKUPS_PER_GROUP numbered tables. The other lists
 * use fixed counts, and some entries are locked behind a rewarded ad. Getters return the live
 * lists, except the includeNone=false variants, which return copies.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * The editor's and the camera's filter lists. Every list that a panel shows starts with a "none"
 * entry (empty asset) that clears its layer, except the colour list; so a panel's position 0 is
 * always the reset. The lookups are grouped by colour group (filterStore's colour list).
 * The images named here ship under src/main/assets.
 */
public class LookupDataManager {
    /**
     * Created when the class loads; its lists stay empty until a getter triggers load.
     */
    public static final LookupDataManager shared = new LookupDataManager();
    public static final Loader loader = new Loader();

    /** Builds the lists; load(true) builds them again. */
    public static class Loader {
        /**
         * force=true rebuilds even when the lists are already loaded, refilling the same list
         * objects.
         */
        public synchronized void load(boolean force) {
            if (force || !shared.loaded) shared.build();
        }
    }

    /** The grouped lookup list and its colour groups, as the lookup panel reads them. */
    public static class LookupStore {
        private final ArrayList<FilterInfo> filterList = new ArrayList<>();
        private final ArrayList<LookupColorItem> colorList = new ArrayList<>();

        /**
         * Returns the live list, so callers see the effects of a forced rebuild.
         */
        public ArrayList<FilterInfo> getFilterList() {
            loader.load(false);
            return filterList;
        }

        public ArrayList<LookupColorItem> getColorList() {
            loader.load(false);
            return colorList;
        }
    }

    public final LookupStore filterStore = new LookupStore();
    private boolean loaded = false;
    private final ArrayList<FilterInfo> leakList = new ArrayList<>();
    private final ArrayList<FilterInfo> dustList = new ArrayList<>();
    private final ArrayList<FilterInfo> maskList = new ArrayList<>();
    private final ArrayList<FilterInfo> gradientList = new ArrayList<>();
    private final ArrayList<FilterInfo> threeDList = new ArrayList<>();
    private final ArrayList<FilterInfo> colorList = new ArrayList<>();
    private final ArrayList<FilterInfo> adjustList = new ArrayList<>();

    /**
     * The order here sets the order of the colour strip and of the lookup list; the first key also
     * tags the Original entry.
     */
    static final String[][] LOOKUP_GROUPS = {
            // key, name, swatch colour
            {"natural", "Natural", "#8bc34a"},
            {"warm", "Warm", "#ff9800"},
            {"cool", "Cool", "#03a9f4"},
            {"film", "Film", "#9c27b0"},
            {"mono", "Mono", "#9e9e9e"},
    };
    /**
     * Each group gets tables 1 to 4, so five groups give 20 lookups; with Original the list has 21
     * entries.
     */
    static final int LOOKUPS_PER_GROUP = 4;

    /** Asset path of lookup table n (1-based) of a group. */
    static String lutPath(String group, int n) {
        // For example, group "warm" with n = 2 gives "lookup/warm_2.png".
        return "lookup/" + group + "_" + n + ".png";
    }

    private synchronized void build() {
        LookupStore s = filterStore;
        s.filterList.clear();
        s.colorList.clear();
        // Original has an empty path and sits at index 0, which is what lets getLookupList(false)
        // drop it by index.
        s.filterList.add(new LookupHeaderItem("Original", "", LOOKUP_GROUPS[0][0], FilterLockType.USE));
        for (String[] g : LOOKUP_GROUPS) {
            // One swatch per group, added just before that group's tables.
            s.colorList.add(new LookupColorItem(g[1], Color.parseColor(g[2]), g[0]));
            for (int i = 1; i <= LOOKUPS_PER_GROUP; i++) {
                // The film group is unlocked by watching an ad.
                FilterLockType lock = "film".equals(g[0]) ? FilterLockType.LOCK_WATCHADVIDEO : FilterLockType.USE;
                s.filterList.add(new LookupHeaderItem(g[1] + " " + i, lutPath(g[0], i), g[0], lock));
            }
        }

        leakList.clear();
        leakList.add(new LightLeakFilterInfo("None", "", FilterLockType.USE));
        // Leaks 1 to 4 are free and 5 and 6 need an ad; with None, the list has 7 entries.
        for (int i = 1; i <= 6; i++) {
            leakList.add(new LightLeakFilterInfo("Leak " + i, "lightleak/leak_" + i + ".png",
                    i > 4 ? FilterLockType.LOCK_WATCHADVIDEO : FilterLockType.USE));
        }

        dustList.clear();
        dustList.add(new DustFilterInfo("None", "", FilterLockType.USE));
        // Every dust entry, like every mask entry below, is free.
        for (int i = 1; i <= 4; i++) {
            dustList.add(new DustFilterInfo("Dust " + i, "dust/dust_" + i + ".png", FilterLockType.USE));
        }

        maskList.clear();
        maskList.add(new MaskFilterInfo("None", "", FilterLockType.USE));
        for (int i = 1; i <= 4; i++) {
            maskList.add(new MaskFilterInfo("Mask " + i, "mask/mask_" + i + ".png", FilterLockType.USE));
        }

        gradientList.clear();
        gradientList.add(new GradientFilterInfo("None", "", FilterLockType.USE));
        for (int i = 1; i <= 5; i++) {
            // Only the fifth gradient is locked.
            gradientList.add(new GradientFilterInfo("Gradient " + i, "gradient/gradient_" + i + ".png",
                    i == 5 ? FilterLockType.LOCK_WATCHADVIDEO : FilterLockType.USE));
        }

        threeDList.clear();
        // threeDItems and colorItems return fresh lists whose entries are copied into the fields.
        threeDList.addAll(threeDItems());

        colorList.clear();
        colorList.addAll(colorItems());

        adjustList.clear();
        // Adjustments have no None entry; each names only a blend type.
        adjustList.add(new BasicFilterInfo("Brightness", BlendType2.BRIGHTNESS));
        adjustList.add(new BasicFilterInfo("Contrast", BlendType2.CONTRAST));
        adjustList.add(new BasicFilterInfo("Exposure", BlendType2.EXPOSURE));
        adjustList.add(new BasicFilterInfo("Sharpen", BlendType2.SHARPEN));
        adjustList.add(new BasicFilterInfo("Vignette", BlendType2.VIGNETTE));
        adjustList.add(new BasicFilterInfo("Hue", BlendType2.HUE));
        adjustList.add(new BasicFilterInfo("Blur", BlendType2.BLUR));
        // Set last, so if build throws partway through, loaded stays false and the next getter
        // tries again.
        loaded = true;
    }

    /** The 3D entries; shared with the collage lists. */
    static ArrayList<FilterInfo> threeDItems() {
        ArrayList<FilterInfo> list = new ArrayList<>();
        list.add(new ThreeDFilterInfo("None", "", FilterLockType.USE));
        // Each rule keeps a %s placeholder, which is not filled in here.
        list.add(new ThreeDFilterInfo("Relief", "@style emboss %s 2.0 0.79", FilterLockType.USE));
        list.add(new ThreeDFilterInfo("Relief R", "@style emboss %s 2.0 2.36", FilterLockType.USE));
        // Deep and Sketch are the only locked 3D entries.
        list.add(new ThreeDFilterInfo("Deep", "@style emboss %s 4.0 1.57", FilterLockType.LOCK_WATCHADVIDEO));
        list.add(new ThreeDFilterInfo("Edge", "@style edge %s 2.0", FilterLockType.USE));
        list.add(new ThreeDFilterInfo("Sketch", "@style sketch %s", FilterLockType.LOCK_WATCHADVIDEO));
        return list;
    }

    /** The colour entries; shared with the collage colour types. */
    static ArrayList<FilterInfo> colorItems() {
        ArrayList<FilterInfo> list = new ArrayList<>();
        String[][] colors = {
                {"Sunset", "#ff7043", "0"}, {"Rose", "#f06292", "0"}, {"Gold", "#ffca28", "0"},
                {"Mint", "#4db6ac", "0"}, {"Sky", "#4fc3f7", "0"}, {"Violet", "#9575cd", "0"},
                {"Night", "#1a237e", "1"}, {"Ink", "#263238", "1"},
        };
        for (int i = 0; i < colors.length; i++) {
            // The third column is read as a boolean, so "1" gives true for Night and Ink. Entries
            // from index 6 on, which are the same two, are locked.
            list.add(new ColorBlendFilterInfo(colors[i][0], Color.parseColor(colors[i][1]), "1".equals(colors[i][2]),
                    i >= 6 ? FilterLockType.LOCK_WATCHADVIDEO : FilterLockType.USE));
        }
        return list;
    }

    /** The lookups, led by the "Original" entry when includeNone. */
    public ArrayList<FilterInfo> getLookupList(boolean includeNone) {
        ArrayList<FilterInfo> all = filterStore.getFilterList();
        if (includeNone) return all;
        // Returns a copy without index 0, so the first real lookup moves to position 0 and changes
        // to the copy leave the shared list alone.
        return new ArrayList<>(all.subList(1, all.size()));
    }

    /** The light leaks, led by the "None" entry when includeNone. */
    public ArrayList<FilterInfo> getLightLeakList(boolean includeNone) {
        loader.load(false);
        // With includeNone, the live list itself is returned rather than a copy.
        if (includeNone) return leakList;
        return new ArrayList<>(leakList.subList(1, leakList.size()));
    }

    public ArrayList<FilterInfo> getDustList() {
        loader.load(false);
        return dustList;
    }

    public ArrayList<FilterInfo> getMaskList() {
        loader.load(false);
        return maskList;
    }

    public ArrayList<FilterInfo> getGradientList() {
        loader.load(false);
        return gradientList;
    }

    public ArrayList<FilterInfo> getThreeDList() {
        loader.load(false);
        return threeDList;
    }

    public ArrayList<FilterInfo> getColorList() {
        loader.load(false);
        return colorList;
    }

    public ArrayList<FilterInfo> getAdjustList() {
        loader.load(false);
        return adjustList;
    }
}
