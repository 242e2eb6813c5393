/*
 * Declares a class and a nested static class, both without members.
 */
package com.adobe.dps.sdk;

public class ViewerSdkService {

	public static class SdkBinder {
	}
}
