/*
 * Pages through a question list sideways, one full page per question, with mCurrentPosition as the
 * only record of which page is current. selectPage is the one place that changes it: it tells the
 * old page's question proxy that it is no longer current, tells the new one that it is, then
 * notifies the page listener. Pages reach selectPage from a settled swipe, from setCurrentPosition
 * and from the adapter's first bind. The empty tip and answer listener must be set before the view
 * is built, since initView reads them only once.
 */
package com.draveno.homework.exam.view.proxy.question;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.draveno.common.proxy.RxViewProxy;
import com.draveno.common.utils.ListUtil;
import com.draveno.homework.R;
import com.draveno.homework.exam.adapter.ExamQuestionContainerAdapter;
import com.draveno.homework.exam.bean.ExamQuestionBean;

import java.util.List;

/**
 * The questions as pages, swiped sideways; the page shown is reported, and the empty tip shows
 * when there are none.
 */
public class ExamQuestionContainerViewProxy extends RxViewProxy {

    public interface OnPageSelectListner {
        void onPageSelected(int position);
    }

    private String mEmptyTip;
    private ExamQuestionViewProxy.OnAnswerListner mOnAnswerListner;
    private OnPageSelectListner mOnPageSelectListner;
    private RecyclerView mReclyView;
    private TextView mTvEmpty;
    private ExamQuestionContainerAdapter mAdapter;
    /**
     * Index of the current page; it starts at 0 and setData resets it to 0.
     */
    private int mCurrentPosition;

    @Override
    public int getLayoutId() {
        return R.layout.view_exam_question_container;
    }

    @Override
    protected void initView(ViewGroup contentView) {
        super.initView(contentView);
        mReclyView = findViewById(R.id.reclyView);
        mTvEmpty = findViewById(R.id.tv_empty);
        mTvEmpty.setText(mEmptyTip);
        mReclyView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // Snaps each swipe to a whole page, so a settled scroll leaves one page fully in view.
        new PagerSnapHelper().attachToRecyclerView(mReclyView);
        mAdapter = new ExamQuestionContainerAdapter(null, getViewProxyChildMannger()) {
            @Override
            public void onFirstConvert() {
                // Marks the starting page as current once rows first bind, since selectPage looks
                // up item proxies and those are only fetched from bound rows.
                selectPage(mCurrentPosition);
            }
        };
        mAdapter.setOnAnswerListner(mOnAnswerListner);
        mReclyView.setAdapter(mAdapter);
        mReclyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // This is -1 when no page is fully visible; the check below skips that case.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // Acts only when the scroll has settled on a different page, so a swipe that
                // returns to the same page does nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && position >= 0 && position != mCurrentPosition) {
                    selectPage(position);
                }
            }
        });
    }

    public void setEmptyTip(String emptyTip) {
        mEmptyTip = emptyTip;
    }

    public void setOnAnswerListner(ExamQuestionViewProxy.OnAnswerListner onAnswerListner) {
        mOnAnswerListner = onAnswerListner;
    }

    public void setOnPageSelectListner(OnPageSelectListner onPageSelectListner) {
        mOnPageSelectListner = onPageSelectListner;
    }

    /**
     * Needs initView to have run, because it uses the adapter and the empty view made there.
     */
    public void setData(List<ExamQuestionBean> list) {
        // Reset before the new data arrives, so the first-bind call marks page 0 as current.
        mCurrentPosition = 0;
        mAdapter.setNewData(list);
        mTvEmpty.setVisibility(ListUtil.haveData(list) ? View.GONE : View.VISIBLE);
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setCurrentPosition(int position) {
        // Out-of-range or unchanged positions are ignored; for example, with 5 questions, both 5
        // and -1 do nothing.
        if (position >= 0 && position < mAdapter.getItemCount() && position != mCurrentPosition) {
            // Jumps straight to the page and selects it here, without waiting for the scroll
            // listener.
            mReclyView.scrollToPosition(position);
            selectPage(position);
        }
    }

    private void selectPage(int position) {
        // The old page is cleared before mCurrentPosition moves; either proxy may be null, and
        // each is only touched if present.
        ExamQuestionViewProxy last = mAdapter.getItemProxy(mCurrentPosition);
        if (last != null) {
            last.setCurrentPage(false);
        }
        mCurrentPosition = position;
        ExamQuestionViewProxy current = mAdapter.getItemProxy(position);
        if (current != null) {
            current.setCurrentPage(true);
        }
        if (mOnPageSelectListner != null) {
            mOnPageSelectListner.onPageSelected(position);
        }
    }
}
