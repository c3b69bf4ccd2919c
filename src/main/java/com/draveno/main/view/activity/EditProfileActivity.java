/*
 * Fills the nickname field from the stored user. On save it trims the text, rejects an empty
 * result with a toast, and otherwise sends the name to the server. Only after the request succeeds
 * does it set RESULT_OK and close. The stored user bean is not updated here.
 */
package com.draveno.main.view.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.draveno.common.CommonAppConfig;
import com.draveno.common.activity.BaseActivity;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.common.utils.ToastUtil;
import com.draveno.main.R;
import com.draveno.main.api.MainAPI;

/**
 * The profile editor (the nickname); its opener reloads the profile on return.
 */
public class EditProfileActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    public void init() {
        setTabTitle(R.string.edit_profile);
        final EditText nicename = findViewById(R.id.et_nicename);
        nicename.setText(CommonAppConfig.getUserBean().getUserNicename());
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // Trimming comes first, so a name of only spaces counts as empty and is rejected
            // before any request.
            String name = nicename.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show(R.string.nicename_empty);
                return;
            }
            MainAPI.setNicename(name).compose(bindToLifecycle()).subscribe(new DefaultObserver<Boolean>() {
                @Override
                public void onNext(Boolean ok) {
                    // setResult comes before finish, so the opener receives RESULT_OK when this
                    // screen closes.
                    setResult(RESULT_OK);
                    finish();
                }
            });
        });
    }
}
