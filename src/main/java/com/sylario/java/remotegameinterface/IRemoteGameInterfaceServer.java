/*
 * Contract for a server that can be started and stopped; either call may throw any exception.
 */
package com.sylario.java.remotegameinterface;

public interface IRemoteGameInterfaceServer {
	public void start() throws Exception;
	public void stop() throws Exception;
}
