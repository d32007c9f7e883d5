/*
 * Builds the packs for a layer type anew on every call, from a static table of rule looks, fixed
 * city lookup groups, LookupDataManager lists and a fixed glitch set. ColorTypeProvider and the
 * list adapters read these packs, and getFilter is just createFilterList keeping the first pack.
 * The pack objects are new on each call, so a caller may add to one without changing what later
 * calls return.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The collage panels' and the store's lists: for each layer type, the packs (FilterItemData) that
 * hold its entries. getFilter gives a type's first pack, or null when the app has none of that
 * type, which is how the store decides its tabs.
 */
public class FilterFactory {

    /** The rule-only looks, by name; "Original" has no rule and clears the look. */
    private static final Map<String, String> INSTAGRAM_RULES = new LinkedHashMap<>();

    static {
        // LinkedHashMap keeps this insertion order, which is the order the Instagram pack lists
        // its entries; Original's rule is empty.
        INSTAGRAM_RULES.put("Original", "");
        INSTAGRAM_RULES.put("Amaro", "@curve RGB (0, 20) (128, 150) (255, 255) @adjust saturation 1.1");
        INSTAGRAM_RULES.put("Hudson", "@curve R (0, 0) (255, 230) B (0, 30) (255, 255) @adjust contrast 1.1");
        INSTAGRAM_RULES.put("Lo-Fi", "@adjust contrast 1.4 @adjust saturation 1.3");
        INSTAGRAM_RULES.put("Inkwell", "@adjust saturation 0 @curve RGB (0, 10) (255, 240)");
        INSTAGRAM_RULES.put("Valencia", "@colormul vec 1.08 1.0 0.9 @adjust contrast 1.05");
    }

    /** The CGE rule of a rule-only look, "" for Original or an unknown name. */
    public static String instagramRule(String name) {
        // Null and unknown names both give "", the same as Original.
        if (name == null) return "";
        String r = INSTAGRAM_RULES.get(name);
        return r == null ? "" : r;
    }

    public static ArrayList<FilterItemData> createFilterList(BlendType2 type) {
        ArrayList<FilterItemData> packs = new ArrayList<>();
        // A null type gives an empty list, so getFilter returns null for it.
        if (type == null) return packs;
        LookupDataManager data = LookupDataManager.shared;
        switch (type) {
            case FILTER_LOOKUP: {
                // The rule looks are added first, so this pack is index 0 and is the one getFilter
                // returns for lookups.
                FilterItemData ins = new FilterItemData("Instagram", type);
                for (Map.Entry<String, String> e : INSTAGRAM_RULES.entrySet()) {
                    ins.add(new InstagramFilterInfo(e.getKey(), e.getValue(), FilterLockType.USE));
                }
                packs.add(ins);
                // Each pair is the pack name and the folder passed to lutPath; only Tokyo's
                // entries need an ad to unlock.
                String[][] cities = {{"Paris", "natural"}, {"Oslo", "cool"}, {"Rome", "warm"}, {"Tokyo", "film"}, {"Berlin", "mono"}};
                for (String[] c : cities) {
                    FilterLockType lock = "Tokyo".equals(c[0]) ? FilterLockType.LOCK_WATCHADVIDEO : FilterLockType.USE;
                    FilterItemData pack = new FilterItemData(c[0], type);
                    // Entries are numbered from 1 up to and including LOOKUPS_PER_GROUP, so the
                    // first is "Paris 1" and each name's number is the index passed to lutPath.
                    for (int i = 1; i <= LookupDataManager.LOOKUPS_PER_GROUP; i++) {
                        pack.add(new LookupFilterInfo(c[0] + " " + i, LookupDataManager.lutPath(c[1], i), lock));
                    }
                    packs.add(pack);
                }
                break;
            }
            case LightLeak:
                // Each texture type gets one pack that wraps the list LookupDataManager returns.
                packs.add(pack("Light Leak", type, data.getLightLeakList(true)));
                break;
            case Grain:
                packs.add(pack("Dust", type, data.getDustList()));
                break;
            case Gradient:
                packs.add(pack("Gradient", type, data.getGradientList()));
                break;
            case MASKILTER:
                packs.add(pack("Lomo Mask", type, data.getMaskList()));
                break;
            case ThreeD_Effect:
                packs.add(pack("3D", type, LookupDataManager.threeDItems()));
                break;
            case ColorBlend:
                packs.add(pack("Color", type, LookupDataManager.colorItems()));
                break;
            case GLITCH: {
                FilterItemData glitch = new FilterItemData("Glitch", type);
                String[] names = {"Glitch VHS", "Glitch RGB", "Glitch Shift"};
                for (int i = 0; i < names.length; i++) {
                    // Glitch textures are numbered from 1, so names[0] uses glitch/glitch_1.png,
                    // and all of them are ad-locked.
                    glitch.add(new GlitchFilterInfo(names[i], "glitch/glitch_" + (i + 1) + ".png", FilterLockType.LOCK_WATCHADVIDEO));
                }
                packs.add(glitch);
                break;
            }
            // Types not listed here get no packs, which keeps them out of the store's tabs.
            default:
                break;
        }
        return packs;
    }

    private static FilterItemData pack(String name, BlendType2 type, ArrayList<FilterInfo> items) {
        FilterItemData d = new FilterItemData(name, type);
        // addAll copies the references into the pack's own list, so the list is new but the
        // entries are the ones LookupDataManager returned.
        d.getFilterInfos().addAll(items);
        return d;
    }

    /** The first pack of a type, or null when there is none. */
    public static FilterItemData getFilter(BlendType2 type) {
        // Builds every pack of the type only to return the first one.
        ArrayList<FilterItemData> packs = createFilterList(type);
        return packs.isEmpty() ? null : packs.get(0);
    }
}
