/*
 * Radio-style list adapter for membership packages. Each item_member_package row shows the package
 * name and its price, with the money string passed through UIFactory.appendUnit.
 */
package com.draveno.main.members.adapter;

import com.draveno.common.adapter.base.BaseReclyViewHolder;
import com.draveno.common.adapter.radio.RadioAdapter;
import com.draveno.inside.busniess.ui.UIFactory;
import com.draveno.main.R;
import com.draveno.main.members.bean.RemeberPackgeBean;

import java.util.List;

public class RemeberPackgeAdapter extends RadioAdapter<RemeberPackgeBean> {

    public RemeberPackgeAdapter(List<RemeberPackgeBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_member_package;
    }

    @Override
    protected void convert(BaseReclyViewHolder helper, RemeberPackgeBean item) {
        // money stays a string end to end, so no number parsing or rounding happens here.
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, UIFactory.appendUnit(item.getMoney()));
    }
}
