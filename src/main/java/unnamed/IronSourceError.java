/*
 * An immutable holder of one message, passed to the load and show failure callbacks.
 */
package unnamed;

/**
 * An error reported by an ad network: its message.
 */
public class IronSourceError {
    private final String message;

    public IronSourceError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
