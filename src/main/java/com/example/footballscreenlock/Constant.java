package com.example.footballscreenlock;

/**
 * Preference names and keys. ENABLE_LOCK is stored in the SHARE_PREFERENCE file. ENABLE_DEMO is
 * stored in the default preferences by PreferenceData, so the two never share a file.
 */
public class Constant {

	/**
	 * 
	 * Variable Name : SHARE_PREFERENCE use to set prefernce name.
	 * 
	 *
	 */
	public static String SHARE_PREFERENCE = "sharePreference";

	/**
	 * 
	 * Variable Name : SERVICE use to set service name
	 * 
	 *
	 */
	public static String SERVICE = "service";

	/**
	 * 
	 * Variable Name : ENABLE_LOCK use to set boolean Lock value false or true
	 * 
	 *
	 */
	public static String ENABLE_LOCK = "Lock";

	/**
	 * 
	 * Variable Name : ENABLE_DEMO use to set boolean demo value false or true
	 * 
	 *
	 */
	public static String ENABLE_DEMO = "demo";

}
