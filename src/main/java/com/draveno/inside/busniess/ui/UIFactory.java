package com.draveno.inside.busniess.ui;

import com.draveno.common.utils.ResourceUtil;
import com.draveno.inside.R;

/**
 * Money as the app shows it.
 */
public class UIFactory {

    public static CharSequence appendUnit(String money) {
        return (money == null || money.isEmpty() ? "0" : money) + "元";
    }

    public static CharSequence createPrice(String money) {
        return "¥" + money;
    }

    /**
     * Free items (pay type 0) in the theme colour, paid ones in the price colour.
     */
    public static int getPriceViewColor(int paytype) {
        return ResourceUtil.getColor(paytype == 0 ? R.color.global : R.color.price);
    }
}
