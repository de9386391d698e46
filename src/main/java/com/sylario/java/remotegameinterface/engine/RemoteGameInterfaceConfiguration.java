/*
 * Mutable settings holder with only public fields: latitude, longitude and availability radius,
 * the availability and infrastructure choices, ad hoc access point SSID, BSSID and password, and
 * an endpoint with port. Nothing is validated, and unset fields keep Java's zero or null.
 */
package com.sylario.java.remotegameinterface.engine;

public class RemoteGameInterfaceConfiguration {
	public double Latitude;
	public double Longitude;
	public double AvailabilityRadius;
	public RemoteGameInterfaceAvailability Availability;
	public RemoteGameInterfaceInfrastucture Infrastructure;
	public String AdHocAccessPointSSID;
	public String AdHocAccessPointBSSID;
	public String AdHocAccessPointPassword;
	public String Endpoint;
	public int Port;
}
