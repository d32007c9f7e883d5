/*
 * Plain constants with no fields, whose meaning lies with the code that reads them.
 */
package unnamed;

/** Which forms of a loaded image are kept on disk. */
public enum DiskCacheStrategy {
    ALL,
    NONE,
    DATA,
    RESOURCE,
    AUTOMATIC
}
