/*
 * Implemented by the owners of the filter lists: onItemClicked must be written, while onReset does
 * nothing unless overridden.
 */
package unnamed;

/**
 * Receives picks from the filter lists (SecondaryFilterAdapter, AdjustFilterAdapter and
 * LooupFilterListViewContainer). A tap on the item that is already selected calls onReset
 * instead, which owners use to toggle the item's settings (seek bar or blend panel).
 */
public interface LookupDelegate {

    void onItemClicked(FilterInfo item, int position);

    default void onReset() {
    }
}
