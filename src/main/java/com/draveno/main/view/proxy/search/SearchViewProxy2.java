/*
 * A text watcher sends the trimmed text to the keyword listener after every edit, and the button
 * gets whatever click listener was stored before initView. The hint, click listener and auto-focus
 * flag are read only in initView, so their setters must be called first; the keyword listener is
 * read on each edit and can change at any time.
 */
package com.draveno.main.view.proxy.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.draveno.common.proxy.RxViewProxy;
import com.draveno.main.R;

/**
 * A search bar: the typed keyword goes to the search listener as it changes, the search button to
 * its click listener.
 */
public class SearchViewProxy2 extends RxViewProxy {

    public interface SeacherListner {
        void seacher(String keyword);
    }

    /**
     * Defaults to true, so the field takes focus when the view is built unless setAutoFocus(false)
     * ran first.
     */
    private boolean mAutoFocus = true;
    private String mHint;
    private SeacherListner mSeacherListner;
    private View.OnClickListener mOnSearchClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.view_search2;
    }

    @Override
    protected void initView(ViewGroup contentView) {
        super.initView(contentView);
        EditText etSearch = findViewById(R.id.et_search);
        etSearch.setHint(mHint);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mSeacherListner != null) {
                    // Fires on every change, deletions included, so clearing the field sends an
                    // empty keyword.
                    mSeacherListner.seacher(s.toString().trim());
                }
            }
        });
        // A null listener leaves the button without a click handler, and a listener set after
        // initView never reaches it.
        findViewById(R.id.btn_search).setOnClickListener(mOnSearchClickListener);
        if (mAutoFocus) {
            etSearch.requestFocus();
        }
    }

    public void setAutoFocus(boolean autoFocus) {
        mAutoFocus = autoFocus;
    }

    public void setHint(String hint) {
        mHint = hint;
    }

    public void setSeacherListner(SeacherListner seacherListner) {
        mSeacherListner = seacherListner;
    }

    public void setOnSearchClickListener(View.OnClickListener onSearchClickListener) {
        mOnSearchClickListener = onSearchClickListener;
    }
}
