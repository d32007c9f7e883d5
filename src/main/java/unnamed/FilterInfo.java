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
    private String lockKey;

    public FilterInfo() {
    }

    public FilterInfo(String filterName, BlendType2 filterType, String filterPath, FilterLockType lockType) {
        this.filterName = filterName;
        this.filterType = filterType;
        this.filterPath = filterPath == null ? "" : filterPath;
        this.lockType = lockType;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public BlendType2 getFilterType() {
        return filterType;
    }

    public void setFilterType(BlendType2 filterType) {
        this.filterType = filterType;
    }

    /** The asset (lookup table or texture) under src/main/assets; empty means "none". */
    public String getFilterPath() {
        return filterPath;
    }

    public void setFilterPath(String filterPath) {
        this.filterPath = filterPath == null ? "" : filterPath;
    }

    /** The image a list shows for the entry: the texture itself for texture layers. */
    public String getIconPath() {
        return filterPath;
    }

    public FilterLockType getLockType() {
        return lockType;
    }

    public void setLockType(FilterLockType lockType) {
        this.lockType = lockType;
    }

    /** The key FilterLockUtil stores this entry's unlock under: type key and name. */
    public String getLockKey() {
        return lockKey != null ? lockKey : filterType.curString + "_" + filterName;
    }

    public void setLockKey(String lockKey) {
        this.lockKey = lockKey;
    }

    public boolean isNone() {
        return filterPath.isEmpty();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + filterName + ")";
    }
}
