/*
 * Declares a class holding two empty nested static classes.
 */
package ee.dratera.teadus.content.overlays.binding;

public class OverlayActionTasks {

	public static class OpenLinkActionTask {
	}

	public static class ParallelActionTask {
	}
}
