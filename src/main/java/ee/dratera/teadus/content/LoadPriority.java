/*
 * Holds only an enum naming the three layers of a tile.
 */
package ee.dratera.teadus.content;

public class LoadPriority {

	public enum ContentType {
		TILE_BACKGROUND,
		TILE_FOREGROUND,
		TILE_VIEWPORT
	}
}
