/*
 * position is the entry's index in the array passed to asAttachList.
 */
package unnamed;

/** Called with the index and text of the entry picked in a PopupListBuilder list. */
public interface OnItemChosenListener {
    void onItemChosen(int position, String item);
}
