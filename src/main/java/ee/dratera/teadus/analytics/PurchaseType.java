package ee.dratera.teadus.analytics;

public enum PurchaseType {
	;

	public static PurchaseType fromString(String value) {
		throw new UnsupportedOperationException("TODO");
	}
}
