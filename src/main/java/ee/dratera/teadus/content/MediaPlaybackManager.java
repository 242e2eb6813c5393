/*
 * Declares an injectable class with an empty constructor and no other members.
 */
package ee.dratera.teadus.content;

import javax.inject.Inject;

public class MediaPlaybackManager {

	@Inject
	public MediaPlaybackManager() {
	}
}
