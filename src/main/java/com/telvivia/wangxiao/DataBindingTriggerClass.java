/*
 * Empty class with no fields or methods.
 */
package com.telvivia.wangxiao;

public class DataBindingTriggerClass {
}
