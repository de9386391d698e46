/*
 * Callbacks for the steps of a remote game engine: configuring, checking state, registering,
 * connecting, handshake and disconnecting, mostly in success and failure pairs. Two more deliver
 * finish results as correct, wrong and time counts, and a float score.
 */
package com.sylario.java.remotegameinterface.engine;

public interface IRemoteGameInterfaceEngineDelegate {
	public void didConfigure();
	public void didNotConfigure(RemoteGameInterfaceError error);
	public void didCheckState();
	public void didRegister();
	public void didNotRegister(Exception e);
	public void didConnect();
	public void didNotConnect(Exception e);
	public void didReceiveHandshakeResponse();
	public void didDisconnect(Exception e);
	public void didReceiveFinish(int correct, int wrong, int time);
	public void didReceiveScore(float score);
}
