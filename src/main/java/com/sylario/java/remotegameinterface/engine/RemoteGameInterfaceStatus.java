/*
 * Four status values, from Newborn through Configured and CheckingStatus to Connected.
 */
package com.sylario.java.remotegameinterface.engine;

public enum RemoteGameInterfaceStatus {
	Newborn, Configured, CheckingStatus, Connected
}
