/*
 * Holds the app id and key that sdkInit passes to MiCommplatform.Init.
 */
package com.belbevo.open.mi;

public class MiSdkConfig {
    public static String APP_ID = "YOUR_MI_APP_ID";
    public static String APP_KEY = "YOUR_MI_APP_KEY";
	public static boolean debugMode = false;
}
