/*
 * Callbacks for success, an error with a code, or cancel.
 */
package com.draveno.detail.business.buy;

public interface IBuyer {

    interface Listner {
        void onSuccess();

        void onError(int code);

        void onCancle();
    }
}
