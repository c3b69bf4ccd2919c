/*
 * A generic one-method callback that hands back a single result.
 */
package com.draveno.common.interfaces;

public interface CommonCallback<T> {

    void callback(T bean);
}
