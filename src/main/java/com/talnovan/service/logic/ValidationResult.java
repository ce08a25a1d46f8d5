/*
 * The outcome of a validator: code 0 on pass, otherwise the failed check and its message.
 */
package com.talnovan.service.logic;

public class ValidationResult {
	public int code;
	public String message;
}
