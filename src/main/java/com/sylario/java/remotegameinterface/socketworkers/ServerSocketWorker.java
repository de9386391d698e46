/*
 * Base for a server socket worker that runs as a Runnable and also receives client connection
 * callbacks. Subclasses must supply run, both delegate methods and exit.
 */
package com.sylario.java.remotegameinterface.socketworkers;

import com.sylario.java.remotegameinterface.clientconnections.IClientConnectionDelegate;

public abstract class ServerSocketWorker implements Runnable, IClientConnectionDelegate {
	
	public abstract void exit();
	
}
