// Stand-in for the Herewhite whiteboard SDK (a renderer, not served): an asynchronous result.
package com.herewhite.sdk.domain;

public interface Promise<T> {
    void then(T t);

    void catchEx(SDKError t);
}
