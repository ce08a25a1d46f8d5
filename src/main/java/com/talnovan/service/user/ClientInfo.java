/*
 * Plain holder of four text fields, each starting as an empty string.
 */
package com.talnovan.service.user;

public class ClientInfo {
	public String title = "";
	public String imageUrl = "";
	public String url = "";
	public String text = "";
}
