/*
 * Defines the status codes and labels passed to a gift-cash result callback; the third argument is
 * a detail string, a payMethod or an empty string, depending on the caller.
 */
package com.zallator.sdk.activity;

public interface ActivityCallback {
    static final int SUCCEEDED = 0;
    static final int FAILED = -1;

    String SUCCEEDED_DES = "SUCCEEDED";
    String FAILED_DES = "FAILED";

    void callback(int status, String message, String orderId);
}
