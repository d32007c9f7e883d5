/*
 * Gives FilterInfo an empty path and the USE lock type, so the entry names no texture.
 */
package unnamed;

/** An adjust-list entry: picking it makes its type the one the seek bar edits. */
public class BasicFilterInfo extends FilterInfo {
    public BasicFilterInfo(String name, BlendType2 type) {
        super(name, type, "", FilterLockType.USE);
    }
}
