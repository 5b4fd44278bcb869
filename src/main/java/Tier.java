/**
 * Name of an animal at a leaf of the knowledge tree; toString returns it unchanged.
 */
public class Tier {
    private String tier;

    public Tier(String tier) {
	this.tier = tier;
    }

    public String getTier() {
	return this.tier;
    }

    @Override
    public String toString() {
	return this.tier;
    }
}
