/*
 * Both interfaces are empty here and only name the types.
 */
package unnamed;

/**
 * One ad that an AdProvider loads; its Listener hears how the load ends.
 */
public interface AdHandle {

    interface Listener {
    }
}
