/*
 * Binds exam question items into a shared container layout for a RecyclerView, attaching to each
 * container an ExamQuestionViewProxy whose inner item view is chosen by question type. convert
 * dispatches on the holder's view type. Each convert method looks up the proxy cached for that
 * container view or creates one: the new proxy gets the answer listener, is cached, receives its
 * item view and is registered with the proxy manager. The method then links the item to the proxy
 * and passes the item in. getItemProxy reads that link back by position. After the first convert,
 * and again after each setData, subclasses get one onFirstConvert call.
 */
package com.draveno.homework.exam.adapter;

import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.draveno.common.adapter.base.BaseReclyViewHolder;
import com.draveno.common.proxy.BaseProxyMannger;
import com.draveno.common.utils.ToastUtil;
import com.draveno.homework.R;
import com.draveno.homework.exam.bean.ExamQuestionBean;
import com.draveno.homework.exam.view.proxy.question.ExamQuestionViewProxy;
import com.draveno.homework.exam.view.proxy.question.item.FullBlankViewProxy;
import com.draveno.homework.exam.view.proxy.question.item.MoreChooseViewProxy;
import com.draveno.homework.exam.view.proxy.question.item.SingleChooseViewProxy;
import com.draveno.homework.exam.view.proxy.question.item.WriteViewProxy;

import java.util.List;

/**
 * 考试题目适配器 Adapter
 */
public abstract class  ExamQuestionContainerAdapter extends BaseMultiItemQuickAdapter<ExamQuestionBean, BaseReclyViewHolder> {
    /**
     * Keys are container views, so a recycled holder reuses its proxy. RecyclerView only recycles
     * a holder for its own view type, so the proxy's item view stays right for that type.
     */
    private ArrayMap<View, ExamQuestionViewProxy> mArrayMap;
    /**
     * True until the first convert runs onFirstConvert; setData sets it back.
     */
    private boolean mFirst = true;
    /**
     * Receives each new container proxy together with its default tag.
     */
    private BaseProxyMannger mBaseProxyMannger;
    private ExamQuestionViewProxy.OnAnswerListner mOnAnswerListner;
    public ExamQuestionContainerAdapter(List<ExamQuestionBean> data, BaseProxyMannger baseProxyMannger) {
        super(data);
        // All six types inflate the same layout; they differ only in the item view proxy that
        // convert attaches.
        addItemType(1, R.layout.item_exam_question_container);
        addItemType(0, R.layout.item_exam_question_container);
        addItemType(2,R.layout.item_exam_question_container);
        addItemType(3, R.layout.item_exam_question_container);
        addItemType(4, R.layout.item_exam_question_container);
        addItemType(5, R.layout.item_exam_question_container);
        mBaseProxyMannger = baseProxyMannger;
    }

    @Override
    protected void convert(BaseReclyViewHolder helper, ExamQuestionBean item) {
        // Created on first use, before any convert method reads it.
        if (mArrayMap == null) {
            mArrayMap = new ArrayMap<>();
        }
        switch (helper.getItemViewType()) {
            case 1:
                convertSingleChoose(helper, item);
                break;
            case 0:
                convertJudge(helper, item);
                break;
            case 2:
                convertMoreChoose(helper, item);
                break;
            case 3:
                convertWrite(helper, item);
                break;
            case 4:
                convertFullBlank(helper, item);
                break;
            case 5:
                // Type 5 is handled exactly like type 2, with a multiple-choice item view. A type
                // not listed here gets no proxy but still counts toward onFirstConvert.
                convertMoreChoose(helper, item);
                break;
        }
        // Runs after the first item's proxy has been set up and given its data.
        if (mFirst) {
            onFirstConvert();
            mFirst = false;
        }
    }

    private void convertSingleChoose(BaseReclyViewHolder helper, ExamQuestionBean item) {
        ViewGroup container = helper.getView(R.id.container);
        ExamQuestionViewProxy exp = mArrayMap.get(container);
        if (exp == null) {
            exp = new ExamQuestionViewProxy();
            exp.setOnAnswerListner(mOnAnswerListner);
            mArrayMap.put(container, exp);
            exp.setBaseItemView(new SingleChooseViewProxy());
            // A missing container shows the item's id and test id as a toast and returns before
            // registration, so the item is not linked to this proxy.
            if (container == null) {
                ToastUtil.show("" + item.getId() + "\t\t\t" + item.getTestId());
                return;
            }
            // Registration happens only when the proxy is new, so each container is added to the
            // manager once.
            mBaseProxyMannger.addViewProxy(container, exp, exp.getDefaultTag());
        }
        // Relinked on every bind, so getItemProxy returns the proxy the item was last bound to.
        item.setViewProxy(exp);
        exp.setData(item);
    }

    /**
     * Same as convertSingleChoose for the true/false type 0, also with a single-choice item view.
     */
    private void convertJudge(BaseReclyViewHolder helper, ExamQuestionBean item) {
        ViewGroup container = helper.getView(R.id.container);
        ExamQuestionViewProxy exp = mArrayMap.get(container);
        if (exp == null) {
            exp = new ExamQuestionViewProxy();
            exp.setOnAnswerListner(mOnAnswerListner);
            mArrayMap.put(container, exp);
            exp.setBaseItemView(new SingleChooseViewProxy());
            if (container == null) {
                ToastUtil.show("" + item.getId() + "\t\t\t" + item.getTestId());
                return;
            }
            mBaseProxyMannger.addViewProxy(container, exp, exp.getDefaultTag());
        }
        item.setViewProxy(exp);
        exp.setData(item);
    }

    private void convertMoreChoose(BaseReclyViewHolder helper, ExamQuestionBean item) {
        ViewGroup container = helper.getView(R.id.container);
        ExamQuestionViewProxy exp = mArrayMap.get(container);
        if (exp == null) {
            exp = new ExamQuestionViewProxy();
            exp.setOnAnswerListner(mOnAnswerListner);
            mArrayMap.put(container, exp);
            exp.setBaseItemView(new MoreChooseViewProxy());
            if (container == null) {
                ToastUtil.show("" + item.getId() + "\t\t\t" + item.getTestId());
                return;
            }
            mBaseProxyMannger.addViewProxy(container, exp, exp.getDefaultTag());
        }
        item.setViewProxy(exp);
        exp.setData(item);
    }

    private void convertWrite(BaseReclyViewHolder helper, ExamQuestionBean item) {
        ViewGroup container = helper.getView(R.id.container);
        ExamQuestionViewProxy exp = mArrayMap.get(container);
        if (exp == null) {
            exp = new ExamQuestionViewProxy();
            exp.setOnAnswerListner(mOnAnswerListner);
            mArrayMap.put(container, exp);
            exp.setBaseItemView(new WriteViewProxy());
            if (container == null) {
                ToastUtil.show("" + item.getId() + "\t\t\t" + item.getTestId());
                return;
            }
            mBaseProxyMannger.addViewProxy(container, exp, exp.getDefaultTag());
        }
        item.setViewProxy(exp);
        exp.setData(item);
    }

    private void convertFullBlank(BaseReclyViewHolder helper, ExamQuestionBean item) {
        ViewGroup container = helper.getView(R.id.container);
        ExamQuestionViewProxy exp = mArrayMap.get(container);
        if (exp == null) {
            exp = new ExamQuestionViewProxy();
            exp.setOnAnswerListner(mOnAnswerListner);
            mArrayMap.put(container, exp);
            exp.setBaseItemView(new FullBlankViewProxy());
            if (container == null) {
                ToastUtil.show("" + item.getId() + "\t\t\t" + item.getTestId());
                return;
            }
            mBaseProxyMannger.addViewProxy(container, exp, exp.getDefaultTag());
        }
        item.setViewProxy(exp);
        exp.setData(item);
    }

    public abstract void onFirstConvert();


    @Override
    public void setData(int index, ExamQuestionBean data) {
        // The base class replaces the entry at index first. Resetting mFirst then makes the next
        // convert call onFirstConvert again.
        super.setData(index, data);
        mFirst = true;
    }

    public ExamQuestionViewProxy getItemProxy(int position) {
        ExamQuestionBean item = getItem(position);
        // Null when getItem finds no item at position; otherwise, the proxy last set on the item
        // in convert.
        if (item != null)
            return item.getViewProxy();
        return null;
    }

    public void setOnAnswerListner(ExamQuestionViewProxy.OnAnswerListner onAnswerListner) {
        // Set this before the first items bind, because proxies already cached keep the listener
        // they were created with.
        mOnAnswerListner = onAnswerListner;
    }

}
