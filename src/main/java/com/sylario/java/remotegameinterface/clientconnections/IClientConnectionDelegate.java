/*
 * Callbacks that report a client connection as served or disconnected, each receiving that
 * connection.
 */
package com.sylario.java.remotegameinterface.clientconnections;

public interface IClientConnectionDelegate {
	public void clientDisconnected(IClientConnection clientName);
	public void clientServed(IClientConnection clientName);
}
