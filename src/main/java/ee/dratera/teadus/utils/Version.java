/*
 * Holds a major.minor version pair, parsed from text and ordered by major first, then minor.
 */
package ee.dratera.teadus.utils;

public class Version implements Comparable<Version> {

	private final int _major;
	private final int _minor;

	public Version(int major, int minor) {
		_major = major;
		_minor = minor;
	}

	/**
	 * Reads "major" or "major.minor"; further parts are ignored.
	 */
	public static Version fromString(String version) {
		String[] parts = version.trim().split("\\.");
		int major = Integer.parseInt(parts[0]);
		// Example: "2.5.1" gives 2.5 and "3" gives 3.0. An empty or non-numeric part throws
		// NumberFormatException.
		int minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
		return new Version(major, minor);
	}

	@Override
	public int compareTo(Version other) {
		if (_major != other._major) {
			// Comparing explicitly, rather than subtracting the two ints, cannot overflow.
			return _major < other._major ? -1 : 1;
		}
		return _minor == other._minor ? 0 : (_minor < other._minor ? -1 : 1);
	}

	@Override
	public String toString() {
		return _major + "." + _minor;
	}
}
