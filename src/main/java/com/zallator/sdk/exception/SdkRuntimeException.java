/*
 * Another unchecked SDK exception with the same four constructors; it does not extend
 * SdkException, so a catch of one does not catch the other.
 */
package com.zallator.sdk.exception;

public class SdkRuntimeException extends RuntimeException {
    public SdkRuntimeException() {
        super();
    }

    public SdkRuntimeException(String msg) {
        super(msg);
    }

    public SdkRuntimeException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public SdkRuntimeException(Throwable cause) {
        super(cause);
    }

}
