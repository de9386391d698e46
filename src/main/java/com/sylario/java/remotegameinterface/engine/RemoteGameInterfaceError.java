/*
 * Each value marks where configure stopped: network check, socket, or parsing.
 */
package com.sylario.java.remotegameinterface.engine;

/**
 * Why configure failed.
 */
public enum RemoteGameInterfaceError {
	NetworkNotAvailable, ServerNotReachable, BadConfiguration
}
