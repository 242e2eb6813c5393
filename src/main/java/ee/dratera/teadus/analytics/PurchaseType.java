package ee.dratera.teadus.analytics;

import java.util.Locale;

public enum PurchaseType {
	SINGLE,
	SUBSCRIPTION;

	/**
	 * The type named by value, in any case; null for any other value.
	 */
	public static PurchaseType fromString(String value) {
		String name = value.toUpperCase(Locale.US);
		for (PurchaseType type : values()) {
			if (type.name().equals(name)) {
				return type;
			}
		}
		return null;
	}
}
