/*
 * Callback with one no-argument method that signals success.
 */
package com.draveno.inside.busniess;

public interface SuccListner {
   void succ();
}
