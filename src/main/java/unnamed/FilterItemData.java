/*
 * Name and type are fixed, while the entry list is handed out mutably through getFilterInfos; add
 * returns the pack, so calls can be chained.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A named pack of list entries of one type (e.g. the "Paris" lookups). The collage lists and the
 * store show packs; a click reports the pack with the entry.
 */
public class FilterItemData {
    private final String infoName;
    private final BlendType2 filterType;
    private final ArrayList<FilterInfo> filterInfos = new ArrayList<>();

    public FilterItemData(String infoName, BlendType2 filterType) {
        this.infoName = infoName;
        this.filterType = filterType;
    }

    public String getInfoName() {
        return infoName;
    }

    /** The key FilterLockUtil stores the pack's unlock under. */
    public String getLockKey() {
        // The "_pack_" infix keeps a pack's key apart from an entry's key, which is the type key,
        // "_" and the name.
        return filterType.curString + "_pack_" + infoName;
    }

    public ArrayList<FilterInfo> getFilterInfos() {
        return filterInfos;
    }

    public FilterItemData add(FilterInfo info) {
        filterInfos.add(info);
        return this;
    }
}
