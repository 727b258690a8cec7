/*
 * Holds only static native declarations; each int result comes straight from the native library,
 * with no checks on the Java side.
 */
package com.jalnovo.dcmbase;

/**
 * The SDK's entry. Init takes the plug-in configuration (the Plugin.xml asset) and the app's
 * package name before any other manager is used; Uninit releases what Init set up.
 */
public class DCMBaseManager {

	public static native int Init(String pluginXml, String packageName);

	public static native int Uninit();
}
