/*
 * Marker interface with no methods; WebViewBridge stores one through setCallback.
 */
package com.talnovan.service.api;

public interface ServiceCallback {

}
