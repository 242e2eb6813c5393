/*
 * Declares content that exposes a lifecycle delegate holding its ready state.
 */
package ee.dratera.teadus.content;

import ee.dratera.teadus.content.delegates.IContentLifecycle;

public interface IContent {

	IContentLifecycle getLifecycleDelegate();
}
