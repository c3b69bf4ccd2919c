/*
 * Holds what a concrete question popup needs before it is shown: an untyped question object, a
 * proxy manager and a success listener. The setters only store the values, so subclasses read the
 * fields and must handle any that were never set and are still null.
 */
package com.draveno.detail.view.dialog;

import android.content.Context;

import com.draveno.common.proxy.BaseProxyMannger;
import com.draveno.inside.busniess.SuccListner;
import com.draveno.inside.pop.BaseCenterPopView;

/**
 * The popup of an in-study question: the question data, the manager its views go to, and who
 * hears of a right answer.
 */
public abstract class BaseAnswerDetailDialog extends BaseCenterPopView {

    /**
     * Kept as Object, so each subclass casts it to the question type it expects.
     */
    protected Object mObject;
    protected BaseProxyMannger mBaseProxyMannger;
    protected SuccListner mSuccListner;

    public BaseAnswerDetailDialog(Context context) {
        super(context);
    }

    public void setObject(Object object) {
        mObject = object;
    }

    public void setBaseProxyMannger(BaseProxyMannger baseProxyMannger) {
        mBaseProxyMannger = baseProxyMannger;
    }

    public void setSuccListner(SuccListner succListner) {
        mSuccListner = succListner;
    }
}
