/*
 * A singleton with an injectable constructor and no other members.
 */
package ee.dratera.teadus.image;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BitmapPool {

	@Inject
	public BitmapPool() {
	}
}
