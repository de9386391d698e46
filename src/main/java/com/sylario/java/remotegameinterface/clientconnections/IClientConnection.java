/*
 * One client connection: serveClient handles the client and writeData sends a ByteBuffer to it,
 * and both may throw.
 */
package com.sylario.java.remotegameinterface.clientconnections;

import java.nio.ByteBuffer;

public interface IClientConnection {
	public void serveClient() throws Exception;
	public void writeData(ByteBuffer data) throws Exception;
}
