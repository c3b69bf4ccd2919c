/*
 * The hint is copied into the text field only in initView, so setHint must come first, while the
 * listener is looked up on each key press and can be set at any time.
 */
package com.draveno.main.view.proxy.search;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.draveno.common.proxy.RxViewProxy;
import com.draveno.main.R;

/**
 * A search bar: the keyboard's search key hands the keyword to the listener.
 */
public class SearchViewProxy extends RxViewProxy {

    public interface SeacherListner {
        void search(String keyword);
    }

    private String mHint;
    private SeacherListner mSeacherListner;

    @Override
    public int getLayoutId() {
        return R.layout.view_search;
    }

    @Override
    protected void initView(ViewGroup contentView) {
        super.initView(contentView);
        EditText etSearch = findViewById(R.id.et_search);
        etSearch.setHint(mHint);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false for other actions, or when no listener is set, leaves the key to
                // the editor's default handling; true consumes the search key.
                if (actionId != EditorInfo.IME_ACTION_SEARCH || mSeacherListner == null) {
                    return false;
                }
                // The keyword is trimmed but may be empty.
                mSeacherListner.search(v.getText().toString().trim());
                return true;
            }
        });
    }

    public void setHint(String hint) {
        mHint = hint;
    }

    public void setSeacherListner(SeacherListner seacherListner) {
        mSeacherListner = seacherListner;
    }
}
