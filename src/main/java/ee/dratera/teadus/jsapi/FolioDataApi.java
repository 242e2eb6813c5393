/*
 * An empty class that declares no fields or methods.
 */
package ee.dratera.teadus.jsapi;

public class FolioDataApi {
}
