/*
 * An unchecked exception for SDK errors, whose four constructors pass the message and cause
 * straight to RuntimeException.
 */
package com.zallator.sdk.exception;

public class SdkException extends RuntimeException {
    public SdkException() {
        super();
    }

    public SdkException(String msg) {
        super(msg);
    }

    public SdkException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public SdkException(Throwable cause) {
        super(cause);
    }

}
