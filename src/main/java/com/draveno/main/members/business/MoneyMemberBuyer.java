/*
 * Chains a server order request into the Alipay payment and routes the outcome to an IBuyer
 * listener. Call setGoodsName before buy if a goods name should go with the order; otherwise
 * mGoodsName is null when buyMember is called.
 */
package com.draveno.main.members.business;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.draveno.common.server.observer.DialogObserver;
import com.draveno.detail.business.buy.IBuyer;
import com.draveno.main.api.MainAPI;
import com.draveno.main.members.bean.RemeberPackgeBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Buys a membership package with money: the server makes the order, Alipay takes the payment
 * ("9000" paid, "6001" cancelled).
 */
public class MoneyMemberBuyer {

    private final Activity mActivity;
    /**
     * Read each time buy runs, not when the buyer is constructed.
     */
    private String mGoodsName;

    public MoneyMemberBuyer(Activity activity) {
        mActivity = activity;
    }

    public void setGoodsName(String goodsName) {
        mGoodsName = goodsName;
    }

    public void buy(RemeberPackgeBean packge, String planId, final IBuyer.Listner listner) {
        // The order comes back with orderinfo. The payment then runs on an io thread, because
        // payV2 blocks until the payment screen returns. Its resultStatus is moved back to the
        // main thread for the listener.
        MainAPI.buyMember(planId, packge.getId(), mGoodsName)
                .observeOn(Schedulers.io())
                .map(order -> new PayTask(mActivity).payV2(order.getString("orderinfo"), true).get("resultStatus"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogObserver<String>(mActivity) {
                    @Override
                    public void onNextTo(String status) {
                        // Any status other than the two known ones goes to onError as an integer.
                        if ("9000".equals(status)) {
                            listner.onSuccess();
                        } else if ("6001".equals(status)) {
                            listner.onCancle();
                        } else {
                            listner.onError(Integer.parseInt(status));
                        }
                    }
                });
    }
}
