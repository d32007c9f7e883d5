/*
 * Six networks with fixed lower-case names; AdStats holds the same strings as its network
 * constants.
 */
package unnamed;

/**
 * The interstitial networks. curString() is the name used in configs (compared ignoring case)
 * and in the stored last-load time keys.
 */
public enum AdNetwork {
    Facebook("facebook"),
    Admob("admob"),
    Adcolony("adcolony"),
    UnityAD("unity"),
    IronSource("ironsource"),
    AppLovin("applovin");

    private final String name;

    AdNetwork(String name) {
        this.name = name;
    }

    public String curString() {
        return name;
    }
}
