/*
 * Only a constructor, which passes the items and true on to SecondaryFilterAdapter; all the list
 * behaviour lives there.
 */
package unnamed;

import java.util.List;

/**
 * The editor's adjust list (brightness, contrast, ...): a SecondaryFilterAdapter whose pick makes
 * the entry's type the one the seek bar edits; a tap on the selected entry toggles the seek bar.
 */
public class AdjustFilterAdapter extends SecondaryFilterAdapter {

    public AdjustFilterAdapter(List<? extends FilterInfo> items) {
        super(items, true);
    }
}
