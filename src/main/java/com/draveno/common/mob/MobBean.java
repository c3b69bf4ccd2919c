/*
 * Turns a configured login-type string into MobBean entries, each pairing a type with its icon
 * drawable. Only the QQ and WX constants of MobLoginUtil are recognized.
 */
package com.draveno.common.mob;

import com.draveno.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A third-party login type ("qq", "wx") and its icon.
 */
public class MobBean {

    private final String mType;
    private final int mIcon;

    private MobBean(String type, int icon) {
        mType = type;
        mIcon = icon;
    }

    /**
     * The known types of the config's comma-separated list.
     */
    public static List<MobBean> getLoginTypeList(String loginType) {
        List<MobBean> list = new ArrayList<>();
        if (loginType != null) {
            // For example, "qq,wx,fb" gives two beans, qq and wx. Unknown types, empty pieces and
            // padded entries such as " wx" are dropped because equals is exact. Null input gives
            // an empty list.
            for (String type : loginType.split(",")) {
                if (MobLoginUtil.QQ.equals(type)) {
                    list.add(new MobBean(type, R.drawable.icon_login_qq));
                } else if (MobLoginUtil.WX.equals(type)) {
                    list.add(new MobBean(type, R.drawable.icon_login_wx));
                }
            }
        }
        return list;
    }

    public String getType() {
        return mType;
    }

    public int getIcon() {
        return mIcon;
    }
}
