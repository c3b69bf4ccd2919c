package com.draveno.main.api;

import com.draveno.common.server.MapBuilder;
import com.draveno.common.server.RequestFactory;
import com.draveno.main.bean.StudyStageBean;

import io.reactivex.Observable;

public class MainAPI {

    public static Observable<StudyStageBean> getDefaultGrade() {
        return RequestFactory.getRequestManager()
                .valueGet("Grade.GetDefault", MapBuilder.factory().build(), StudyStageBean.class, false);
    }
}
