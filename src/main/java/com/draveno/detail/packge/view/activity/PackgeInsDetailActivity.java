/*
 * Changes only how the detail is loaded, asking for the package detail by id; it adds no bottom
 * bar.
 */
package com.draveno.detail.packge.view.activity;

import com.draveno.detail.api.DetailApi;
import com.draveno.detail.view.activity.BaseInsDetailActivity;
import com.draveno.inside.bean.ProjectBean;

import io.reactivex.Observable;

/**
 * The detail screen of a package.
 */
public class PackgeInsDetailActivity extends BaseInsDetailActivity {

    @Override
    protected Observable<? extends ProjectBean> getDetail(String id) {
        return DetailApi.getPackgeDeatail(id);
    }
}
