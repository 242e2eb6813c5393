package ee.dratera.teadus.utils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The token that the model's setters ask for: only code that was handed this graph's key may
 * change a model object.
 */
@Singleton
public class ModificationKey {

	@Inject
	public ModificationKey() {
	}
}
