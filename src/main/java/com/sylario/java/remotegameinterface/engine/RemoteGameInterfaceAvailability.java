/*
 * Three values for the Availability field of RemoteGameInterfaceConfiguration.
 */
package com.sylario.java.remotegameinterface.engine;

public enum RemoteGameInterfaceAvailability {
	BeforeEvent,
	Rockin,
	AfterEvent
}
