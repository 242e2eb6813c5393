/*
 * An empty class that declares no fields or methods.
 */
package ee.dratera.teadus.folioview.controller;

public class ArticleContentViewController {
}
