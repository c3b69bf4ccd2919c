/*
 * Asks MainAPI for a sign-in and reports the result. A non-zero response code, or a zero reward,
 * shows the server message as a toast. A positive reward opens a ToastDialog with the reward
 * filled into the sign_tip1 text.
 */
package com.draveno.main.business;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.server.entity.Data;
import com.draveno.common.server.observer.DialogObserver;
import com.draveno.common.utils.ToastUtil;
import com.draveno.common.utils.WordUtil;
import com.draveno.inside.busniess.ToastDialog;
import com.draveno.main.R;
import com.draveno.main.api.MainAPI;

/**
 * 签到工具类
 * */
public class SignHelper {
    /**
     * 签到
     * @param context 弹窗使用
     * */
    public static void startSign(Context context){
        MainAPI.startSign().subscribe(new DialogObserver<Data<JSONObject>>(context){

            @Override
            public void onNextTo(Data<JSONObject> data) {
                JSONObject info = data.getInfo_0();
                if (data.getCode()!=0){
                    ToastUtil.show(data.getMsg());
                    return;
                }
                // fastjson's getIntValue yields 0 when the key is missing, so a reply without
                // reward falls through to the toast branch.
                int reward = info.getIntValue("reward");
                if (reward>0){
                    ToastDialog.showDialog(context,"打卡成功",WordUtil.getString(R.string.sign_tip1,reward));
                }else {
                    ToastUtil.show(data.getMsg());
                }

            }

        });
    }

}
