/*
 * Shows balance records (action, time and coin text) in a RecyclerView list.
 */
package com.draveno.main.adapter;

import com.draveno.common.adapter.base.BaseReclyViewHolder;
import com.draveno.common.adapter.base.BaseRecyclerAdapter;
import com.draveno.main.R;
import com.draveno.main.bean.BalanceRecordBean;

import java.util.List;

public class MyBalanceRecordAdapter extends BaseRecyclerAdapter<BalanceRecordBean, BaseReclyViewHolder> {

    public MyBalanceRecordAdapter(List<BalanceRecordBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_balance_record;
    }

    @Override
    protected void convert(BaseReclyViewHolder helper, BalanceRecordBean item) {
        helper.setText(R.id.tv_title, item.getAction());
        helper.setText(R.id.tv_time, item.getAddtime());
        helper.setText(R.id.tv_coin, item.getCoin());
    }

    public BalanceRecordBean getLastData() {
        // Returns the last loaded record. Its id can serve as the lastId for the next
        // getBalanceList page.
        return getItem(getData().size() - 1);
    }
}
