// Stand-in for the Play billing sample's Purchase: the sku bought.
package util;

public class Purchase {
	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	@Override
	public String toString() {
		return "Purchase(sku: " + sku + ")";
	}
}
