/*
 * Passes an empty asset path, so the rule alone carries the look, and isNone checks the rule
 * rather than the path. A null or empty rule marks the none entry.
 */
package unnamed;

/**
 * A built-in look defined by CGE rules alone (curves, colour multiplies), picked by name. The
 * collage lists offer these beside the lookup tables; a config holds one or the other.
 */
public class InstagramFilterInfo extends FilterInfo {
    private final String rule;

    public InstagramFilterInfo(String name, String rule, FilterLockType lockType) {
        super(name, BlendType2.FILTER_LOOKUP, "", lockType);
        this.rule = rule;
    }

    @Override
    public boolean isNone() {
        return rule == null || rule.isEmpty();
    }
}
