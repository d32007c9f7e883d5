/*
 * A plain holder. filterType carries the same group key that LookupDataManager gives the lookup
 * entries of that group.
 */
package unnamed;

/** One colour group of the lookup list's primary strip: its name, swatch colour and group key. */
public class LookupColorItem {
    public String name;
    public int color;
    public String filterType;

    public LookupColorItem(String name, int color, String filterType) {
        this.name = name;
        this.color = color;
        this.filterType = filterType;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
