package ee.dratera.teadus.analytics;

public class OmnitureTracker {
}
