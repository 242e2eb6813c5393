/*
 * A singleton bridge service whose init JSON carries only the path "transactionService".
 */
package ee.dratera.teadus.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TransactionApi extends PathOnlyJsApiService {

	@Inject
	TransactionApi() {
	}

	@Override
	public String getName() {
		return "transactionService";
	}
}
