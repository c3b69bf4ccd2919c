/*
 * Shows a centred popup that asks the user to retype a displayed numeric code before going on.
 * init loads the views, makes a random code and shows it with letter spacing. A tap on the confirm
 * button compares the typed text with the current code. On a match it notifies the optional
 * success listener and dismisses the popup. On a mismatch it shows a toast and the popup stays
 * open.
 */
package com.draveno.detail.monitor.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draveno.common.utils.StringUtil;
import com.draveno.common.utils.ToastUtil;
import com.draveno.detail.R;
import com.draveno.detail.widet.ChangeTextViewSpace;
import com.draveno.inside.busniess.SuccListner;
import com.draveno.inside.pop.BaseCenterPopView;

import java.util.Random;

/**
 * 监控验证码
 */
public class MonitorCodeDialog extends BaseCenterPopView implements View.OnClickListener {

    private EditText mEtNumber;
    private ChangeTextViewSpace mTvTemplateCode;
    private TextView mBtnConfirm;
    /**
     * The code the input must equal. It can be replaced through setTemplateCode.
     */
    private String mTemplateCode;
    private SuccListner mSuccListner;

    public MonitorCodeDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        mEtNumber = findViewById(R.id.et_number);
        mTvTemplateCode = findViewById(R.id.tv_template_code);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(this);
        mTvTemplateCode.setSpacing(30);
        // nextInt(999999) gives 0 to 999998 with no zero padding, so a draw of 4217 shows and
        // expects "4217", four digits rather than six.
        mTemplateCode = "" + new Random().nextInt(999999);
        mTvTemplateCode.setText(mTemplateCode);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_monitor_code;
    }

    @Override
    public void onClick(View v) {
        // The typed text must match the code exactly as stored. An input of "004217" fails against
        // "4217".
        if (!StringUtil.equals(mEtNumber.getText().toString(), mTemplateCode)) {
            ToastUtil.show("验证错误,请重新输入");
            return;
        }
        // The listener is optional. Without one, a correct entry only closes the popup.
        if (mSuccListner != null){
            mSuccListner.succ();
        }
        dismiss();
    }

    /**
     * Only the value compared in onClick changes. The text shown in mTvTemplateCode is left as it
     * was.
     */
    public void setTemplateCode(String templateCode) {
        this.mTemplateCode = templateCode;
    }

    public void setSuccListner(SuccListner succListner) {
        mSuccListner = succListner;
    }
}
