/*
 * A folio piece with a fixed id and an installed flag. The flag changes only with the right key
 * and signals "isInstalled" only when its value differs.
 */
package ee.dratera.teadus.model;

import ee.dratera.teadus.utils.ModificationKey;

public class FolioPart extends ContentImpl {

	private final String _id;
	private boolean _installed = false;

	public FolioPart(ModificationKey key, String id) {
		super(key);
		_id = id;
	}

	public String getId() {
		return _id;
	}

	public void setInstalled(ModificationKey key, boolean installed) {
		checkKey(key);
		if (_installed != installed) {
			_installed = installed;
			changed("isInstalled");
		}
	}
}
