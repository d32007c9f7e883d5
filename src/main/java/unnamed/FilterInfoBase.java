/*
 * Gives every entry a mutable list of group keys, empty at first, that callers fill in directly.
 */
package unnamed;

import java.util.ArrayList;

/**
 * What every list entry has: the keys of the colour groups it belongs to (the lookup list's
 * primary strip jumps to the first entry of a group and follows the entry scrolled to).
 */
public class FilterInfoBase {
    public ArrayList<String> filterTypes = new ArrayList<>();
}
