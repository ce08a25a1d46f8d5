package com.talnovan.service.user;

/**
 * All fields start as empty strings rather than null.
 */
public class ClientInfo {
	public String name = "";
	public String value = "";
	public String extra = "";
	public String label = "";
}
