/*
 * A plain holder set once by the four-argument constructor. The no-argument one leaves an empty
 * name and path, type FILTER_NONE and lock USE, so such an entry counts as none. Lock keys join
 * the type's curString with the name.
 */
package unnamed;

/**
 * One entry of a filter list: its name, the layer type it sets, the asset it uses (empty for a
 * "none" entry that clears the layer), and how it is locked. Kinds add what their layer needs.
 */
public class FilterInfo extends FilterInfoBase {
    private String filterName = "";
    private BlendType2 filterType = BlendType2.FILTER_NONE;
    private String filterPath = "";
    private FilterLockType lockType = FilterLockType.USE;

    public FilterInfo() {
    }

    public FilterInfo(String filterName, BlendType2 filterType, String filterPath, FilterLockType lockType) {
        this.filterName = filterName;
        this.filterType = filterType;
        // A null path is stored as "", so isNone treats it as the none entry and getFilterPath
        // never returns null.
        this.filterPath = filterPath == null ? "" : filterPath;
        this.lockType = lockType;
    }

    public String getFilterName() {
        return filterName;
    }

    public BlendType2 getFilterType() {
        return filterType;
    }

    /** The asset (lookup table or texture) under src/main/assets; empty means "none". */
    public String getFilterPath() {
        return filterPath;
    }

    /** The image a list shows for the entry: the texture itself for texture layers. */
    public String getIconPath() {
        return filterPath;
    }

    public FilterLockType getLockType() {
        return lockType;
    }

    /** The key FilterLockUtil stores this entry's unlock under: type key and name. */
    public String getLockKey() {
        // Two entries of one type with the same name get the same key, and so share one unlock.
        return filterType.curString + "_" + filterName;
    }

    public boolean isNone() {
        return filterPath.isEmpty();
    }
}
