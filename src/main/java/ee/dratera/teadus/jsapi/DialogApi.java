/*
 * A path-only JS API service whose getName returns dialogService; it adds nothing else.
 */
package ee.dratera.teadus.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DialogApi extends PathOnlyJsApiService {

	@Inject
	DialogApi() {
	}

	@Override
	public String getName() {
		return "dialogService";
	}
}
