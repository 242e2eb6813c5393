package ee.dratera.teadus.folioview.toc;

public class TocListView {
}
