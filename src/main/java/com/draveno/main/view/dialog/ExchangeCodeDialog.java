/*
 * Shows a centred popup where the user types a redemption code and submits it to the server. init
 * binds the input and confirm button and registers this class as the click listener. onClick
 * checks the text and sends it through MainAPI.inputExchangeCode, with a DialogObserver handling
 * the reply. A reply code of 0 leads to inputSucc, which shows a success dialog and closes this
 * popup; any other code shows the server's message and leaves the popup open for another try.
 */
package com.draveno.main.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.server.entity.Data;
import com.draveno.common.server.observer.DialogObserver;
import com.draveno.common.utils.ResourceUtil;
import com.draveno.common.utils.ToastUtil;
import com.draveno.inside.busniess.ToastDialog;
import com.draveno.inside.pop.BaseCenterPopView;
import com.draveno.main.R;
import com.draveno.main.api.MainAPI;

public class ExchangeCodeDialog extends BaseCenterPopView implements View.OnClickListener {

    private EditText mEtNumber;
    private TextView mBtnConfirm;

    public ExchangeCodeDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        mEtNumber = findViewById(R.id.et_number);
        // The confirm button's id comes from the com.draveno.detail R class, not this module's R,
        // so the layout must contain a view with that id.
        mBtnConfirm = findViewById(com.draveno.detail.R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_exchange_code;
    }

    @Override
    public void onClick(View v) {
        String code = mEtNumber.getText().toString();
        // TextUtils.isEmpty only rejects null or zero-length text, so a code of spaces still
        // reaches the server.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("兑换码不能为空");
            return;
        }
        MainAPI.inputExchangeCode(code)
                .subscribe(new DialogObserver<Data<JSONObject>>(getContext()) {
                    @Override
                    public void onNextTo(Data<JSONObject> data) {
                        // Only code 0 counts as success; every other code keeps the dialog open
                        // with the typed code intact.
                        if (data.getCode() == 0){
                            inputSucc();
                        }else {
                            ToastUtil.show(data.getMsg());
                        }

                    }
                });

    }

    private void inputSucc(){
        ToastDialog.showDialog(getContext(),
                "兑换成功",
                "可在“我的课程”查看兑换课程",
                ResourceUtil.getColor(R.color.white));
        // The success dialog is shown before this popup is dismissed.
        dismiss();
    }
}
