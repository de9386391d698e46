/*
 * Holds the application id that FacebookRunnable passes when it creates the Facebook client.
 */
package com.sylario.popota.managers.shareManager;

public class FacebookConstants { 
	public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
}
