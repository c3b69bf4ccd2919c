// Stand-in for the Herewhite whiteboard SDK (a renderer, not served): an error of the SDK.
package com.herewhite.sdk.domain;

public class SDKError extends Exception {

    public SDKError(String message) {
        super(message);
    }
}
