/*
 * A lookup filter that also records the one colour group it heads, added to its inherited
 * filterTypes when it is built.
 */
package unnamed;

/**
 * A lookup entry of the editor's and camera's grouped lookup list. It carries the colour groups it
 * heads (filterTypes), so the primary colour strip can follow the list as it scrolls.
 */
public class LookupHeaderItem extends LookupFilterInfo {
    public LookupHeaderItem(String name, String lutPath, String group, FilterLockType lockType) {
        super(name, lutPath, lockType);
        filterTypes.add(group);
    }
}
