/*
 * Holds one tile's content asset and an optional browse thumbnail, which may stay null.
 */
package ee.dratera.teadus.foliomodel;

public class Tile {

	public Asset content;
	public Asset browseThumbnail;
}
