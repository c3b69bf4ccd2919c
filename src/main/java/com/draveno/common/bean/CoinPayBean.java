package com.draveno.common.bean;

/**
 * A way to pay.
 */
public class CoinPayBean {
}
