/*
 * Adapter that narrows an untyped HTTP result to bytes: anything that is not a byte array,
 * including null, reaches handleResponse as null.
 */
package com.talnovan.net.http;

public abstract class ByteResponseHandler extends HttpCallback {

    @Override
    public boolean onResult(Object data, int ret, String message, int id, boolean fromCache) {
        if (data == null || !(data instanceof byte[]) ) {
            this.handleResponse(null, ret, message, id, fromCache);
        }else{
            this.handleResponse((byte[]) data, ret, message, id, fromCache);
        }
        // The subclass's return value is discarded, and onResult always returns false.
        return false;
    }

    public abstract boolean handleResponse(byte[] data, int ret, String message, int id, boolean fromCache);
}
