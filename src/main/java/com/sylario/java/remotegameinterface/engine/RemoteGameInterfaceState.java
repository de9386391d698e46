/*
 * Results a state check can report: AllOK, or one of four reasons the interface cannot be used.
 */
package com.sylario.java.remotegameinterface.engine;

public enum RemoteGameInterfaceState {
	AllOK, AdHocInfrastrucureAndNotConnectedToCorrectAccessPoint,  NotCloseEnough, NotAvailable, LocationNotAvailable
}
