/*
 * Shows the user's coin balance and a paged list of balance records, with buttons that open
 * GetMoneyActivity and RechargeActivity. Each page is loaded through MainAPI.getBalanceList, using
 * the id of the adapter's last record as the cursor. A "coin_change" event on LiveEventBus
 * replaces the shown balance and calls initData again.
 */
package com.draveno.main.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.draveno.common.CommonAppConfig;
import com.draveno.common.activity.BaseActivity;
import com.draveno.common.custom.refresh.RxRefreshView;
import com.draveno.inside.busniess.ui.UIFactory;
import com.draveno.main.R;
import com.draveno.main.adapter.MyBalanceRecordAdapter;
import com.draveno.main.api.MainAPI;
import com.draveno.main.bean.BalanceRecordBean;
import com.draveno.main.spread.view.activity.GetMoneyActivity;

import io.reactivex.Observable;

import java.util.List;

public class MyBalanceActivity extends BaseActivity implements View.OnClickListener {
    private TextView mAll;
    private RxRefreshView<BalanceRecordBean> mRxRefreshView;
    private MyBalanceRecordAdapter mMyBalanceRecordAdapter;
    private Button mBtnCommit;

    @Override
    public void init() {
        mAll = findViewById(R.id.all);
        mRxRefreshView = findViewById(R.id.refreshView);
        // The first balance comes from the cached user bean, formatted with UIFactory.appendUnit.
        String coin = CommonAppConfig.getUserBean().getCoin();
        mAll.setText(UIFactory.appendUnit(coin));
        // The adapter starts with no data; rows arrive through the refresh view's loadData calls.
        mMyBalanceRecordAdapter = new MyBalanceRecordAdapter(null);
        mRxRefreshView.setReclyViewSetting(RxRefreshView.ReclyViewSetting.createLinearSetting(this, 0));
        mRxRefreshView.setAdapter(mMyBalanceRecordAdapter);
        mRxRefreshView.setNoDataTip("暂无余额明细");
        mRxRefreshView.setDataListner(new RxRefreshView.DataListner<BalanceRecordBean>() {

            @Override
            public Observable<List<BalanceRecordBean>> loadData(int p) {
                return getData(p);

            }

            @Override
            public void compelete(List<BalanceRecordBean> data) {

            }

            @Override
            public void error(Throwable e) {

            }
        });
        // Loading starts only after the adapter and listener are set, because getData reads the
        // adapter's last item.
        mRxRefreshView.initData();
        mBtnCommit = findViewById(R.id.btn_commit);
        mBtnCommit.setOnClickListener(this);
        findViewById(R.id.btn_recharge).setOnClickListener(this);

        // Using this activity as the owner scopes the observer to its lifecycle. The event string
        // is put into the TextView as it is, without appendUnit.
        LiveEventBus.get("coin_change", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                if (mAll != null) mAll.setText(data);
                if (mRxRefreshView != null) mRxRefreshView.initData();
            }
        });
    }

    private Observable<List<BalanceRecordBean>> getData(int p) {
        // With an empty adapter getLastData gives null and the id stays "0".
        BalanceRecordBean last = mMyBalanceRecordAdapter.getLastData();
        String id = "0";
        if(last != null) id = last.getId();

        // Page 1 or lower always sends "0". Later pages send the last shown record's id, so page 2
        // after a record with id "57" sends "57".
        id = p > 1? id : "0";
        return MainAPI.getBalanceList(id).compose(bindToLifecycle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_balance;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_commit) {//提现
            startActivity(GetMoneyActivity.class);
        } else if (id == R.id.btn_recharge) {
            startActivity(RechargeActivity.class);
        }
    }
}
