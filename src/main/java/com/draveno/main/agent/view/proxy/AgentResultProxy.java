/*
 * Shows the result of an agent application: setStatus fills a title, a message and two buttons
 * from a status code and from the JSON object held by setData. The copy button puts that object's
 * "url" value on the clipboard, and the reply button hands control to the subclass through the
 * abstract reply(). setStatus reads mData when it runs, so setData must come first for the
 * rejected and approved texts to include the reason or the url.
 */
package com.draveno.main.agent.view.proxy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.proxy.RxViewProxy;
import com.draveno.common.utils.ResourceUtil;
import com.draveno.common.utils.ToastUtil;
import com.draveno.common.utils.ViewUtil;
import com.draveno.main.R;

public abstract class AgentResultProxy extends RxViewProxy {
    private TextView mTvTipTitle;
    private TextView mTvTipContent;
    private TextView mBtnCopyAddr;
    private TextView mBtnReply;
    private int mStatus;
    /**
     * JSON object supplied through setData and read by both copyAddr and setStatus; changing it
     * later does not update text already shown.
     */
    private JSONObject mData;

    @Override
    protected void initView(ViewGroup parentView) {
        super.initView(parentView);
        mTvTipTitle = findViewById(R.id.tv_tip_title);
        mTvTipContent = findViewById(R.id.tv_tip_content);
        mBtnCopyAddr = findViewById(R.id.btn_copy_addr);
        mBtnReply = findViewById(R.id.btn_reply);
        mBtnReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reply();
            }
        });
        mBtnCopyAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyAddr();
            }
        });
    }

    /**
     * Does nothing until setData has supplied an object; otherwise it copies that object's "url"
     * value.
     */
    private void copyAddr() {
        if(mData == null){
            return;
        }
        String url = mData.getString("url");
        copy(url);
    }

    private void copy(String url) {
        // Uses the hosting activity's clipboard service. The clip label is fixed as "text", and
        // the success toast is shown right after setPrimaryClip returns.
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", url);
        cm.setPrimaryClip(clipData);
        ToastUtil.show(getString(com.draveno.common.R.string.copy_success));
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_agent_result;
    }

    /**
     * Only 0, 1 and 2 change the view; any other value is stored in mStatus but leaves texts,
     * colours and buttons as they were. 0 hides both buttons, 2 shows the reply button with the
     * reason under a red title, and 1 shows the copy button with the url under a fixed heading.
     */
    public void setStatus(int status) {
        mStatus = status;
        String text = null;
        if(status == 0){
            mTvTipTitle.setText("申请信息提交成功");
            mTvTipContent.setText("3个工作日内审核人员会与您联系， 请注意接听电话，耐心等待～");
            ViewUtil.setVisibility(mBtnCopyAddr, View.GONE);
            ViewUtil.setVisibility(mBtnReply, View.GONE);
            mTvTipTitle.setTextColor(ResourceUtil.getColor(R.color.global));
        }else if(status == 2){
            if(mData != null){
                text = mData.getString("reason");
            }
            mTvTipContent.setText(text);
            mTvTipTitle.setText("代理商申请审核未通过");
            mTvTipTitle.setTextColor(ResourceUtil.getColor(R.color.red));
            ViewUtil.setVisibility(mBtnCopyAddr, View.GONE);
            ViewUtil.setVisibility(mBtnReply, View.VISIBLE);
        }else if(status == 1){
            mTvTipTitle.setText("代理商申请审核已通过");
            mTvTipTitle.setTextColor(ResourceUtil.getColor(R.color.global));
            if(mData != null){
                text = mData.getString("url");
            }
            // Joins the heading and the url with a line break, so the content reads as two lines.
            text = "代理商后台登录地址\n" + text;
            mTvTipContent.setText(text);
            ViewUtil.setVisibility(mBtnCopyAddr, View.VISIBLE);
            ViewUtil.setVisibility(mBtnReply, View.GONE);
        }
    }

    public abstract void reply();

    public void setData(JSONObject data) {
        mData = data;
    }
}
