package unnamed;

/**
 * An error reported by an ad network: a code and a message (b()).
 */
public class IronSourceError {
    private final int code;
    private final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }

    @Override
    public String toString() {
        return "code: " + code + ", message: " + message;
    }
}
