/*
 * Constants run from most to least urgent, so IMMEDIATE has the lowest ordinal.
 */
package unnamed;

/** How soon a request runs against others. */
public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
