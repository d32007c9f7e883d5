/*
 * A bean the waterfall reads: the network name is matched against AdNetwork names, and the weight
 * is a percentage.
 */
package unnamed;

/**
 * One step of the interstitial waterfall: a network name and the chance, in percent, that the
 * step is tried. An item whose weight was never set is always tried.
 */
public class AdConfigItem {
    private String network;
    private int weight = 100;

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
