package unnamed;

/**
 * What a request loads into; RequestEvents reports on it.
 */
public interface Target {
}
