// Stand-in for the app store's billing service, which can't be had here. The app only asks
// whether there is one; it sells nothing through it, so every folio stays unpaid.
package ee.dratera.teadus.purchasing;

public class PurchasingService {
}
