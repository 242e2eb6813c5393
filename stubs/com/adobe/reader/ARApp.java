// Stand-in for outside code: the PDF reader library's application class, which the module only
// names among its static injections. Nothing calls it; it holds only the injected field that
// Dagger's static injection needs.
package com.adobe.reader;

import android.content.Context;

import javax.inject.Inject;

public class ARApp {

	// Dagger's static injection of this class needs one injected field.
	@Inject static Context _context;
}
