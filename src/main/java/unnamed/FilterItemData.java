package unnamed;

import java.util.ArrayList;

/**
 * A named pack of list entries of one type (e.g. the "Paris" lookups), with the lock that covers
 * the whole pack. The collage lists and the store show packs; a click reports the pack with the
 * entry.
 */
public class FilterItemData {
    private final String infoName;
    private final BlendType2 filterType;
    private final FilterLockType lockType;
    private final ArrayList<FilterInfo> filterInfos = new ArrayList<>();

    public FilterItemData(String infoName, BlendType2 filterType, FilterLockType lockType) {
        this.infoName = infoName;
        this.filterType = filterType;
        this.lockType = lockType;
    }

    public String getInfoName() {
        return infoName;
    }

    public BlendType2 getFilterType() {
        return filterType;
    }

    public FilterLockType getLockType() {
        return lockType;
    }

    /** The key FilterLockUtil stores the pack's unlock under. */
    public String getLockKey() {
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
