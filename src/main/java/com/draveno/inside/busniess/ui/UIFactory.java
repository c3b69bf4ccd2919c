package com.draveno.inside.busniess.ui;

/**
 * Money as the app shows it.
 */
public class UIFactory {

    public static CharSequence appendUnit(String money) {
        return (money == null || money.isEmpty() ? "0" : money) + "元";
    }
}
