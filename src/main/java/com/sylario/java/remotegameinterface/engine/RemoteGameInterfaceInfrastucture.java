/*
 * Two infrastructure choices for RemoteGameInterfaceConfiguration, ad hoc or public.
 */
package com.sylario.java.remotegameinterface.engine;

public enum RemoteGameInterfaceInfrastucture {
	AdHoc, Public
}
