package ee.dratera.teadus.library;

public class HtmlLibraryView {
}
