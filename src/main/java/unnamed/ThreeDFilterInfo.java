/*
 * A filter entry whose look is a text rule, with its strength filled in when the filter is used.
 * The empty rule marks the none entry, and both isNone and buildRule decide from it.
 */
package unnamed;

import java.util.Locale;

/**
 * A relief ("3D") look built from CGE's "@style" rules. The rule is a format with one %s for the
 * strength (0..1); an entry with no rule is the "none" entry. Lists preview it on a thumbnail.
 */
public class ThreeDFilterInfo extends FilterInfo {
    private final String ruleFormat;

    public ThreeDFilterInfo(String name, String ruleFormat, FilterLockType lockType) {
        super(name, BlendType2.ThreeD_Effect, "", lockType);
        // A null rule is stored as empty, so it makes the none entry and never reaches
        // String.format.
        this.ruleFormat = ruleFormat == null ? "" : ruleFormat;
    }

    public String getRuleFormat() {
        return ruleFormat;
    }

    /** The CGE rule at the given strength, or "" for the none entry. */
    public String buildRule(float intensity) {
        if (ruleFormat.isEmpty()) return "";
        // The strength is formatted to two decimals with the US locale so the decimal mark is
        // always a dot. For example, 0.5 becomes "0.50" and is inserted at the rule's %s.
        return String.format(Locale.US, ruleFormat, String.format(Locale.US, "%.2f", intensity));
    }

    @Override
    public boolean isNone() {
        return ruleFormat.isEmpty();
    }
}
