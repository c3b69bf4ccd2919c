/*
 * Declares a public class with no fields or methods.
 */
package com.draveno.common.business;

public class TimeModel {
}
