/*
 * Lists the question banks available for practice and forwards the user's choice to
 * BrushQuestionActivity. getData fetches BrushQuestionBean0 entries and flattens each entry,
 * followed by its child items, into one MultiItemEntity list for SelectQuestionAdapter. On commit,
 * the adapter's selection string is checked first; if it is empty, a toast is shown instead of
 * navigating.
 */
package com.draveno.homework.exam.view.activity

import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.draveno.common.activity.BaseActivity
import com.draveno.common.custom.refresh.RxRefreshView
import com.draveno.common.server.observer.DefaultObserver
import com.draveno.common.utils.ToastUtil
import com.draveno.homework.R
import com.draveno.homework.exam.adapter.SelectQuestionAdapter
import com.draveno.homework.exam.api.ExamAPI
import com.draveno.homework.exam.bean.BrushQuestionBean0

class SelectQuestionActivity : BaseActivity(), View.OnClickListener {
    private var mReclyView: RecyclerView? = null
    private var mBtnCommit: Button? = null
    private var mSelectQuestionAdapter: SelectQuestionAdapter? = null

    override fun init() {
        setTabTitle("选择刷题题库")
        mReclyView = findViewById(R.id.reclyView)
        mBtnCommit = findViewById(R.id.btn_commit)
        // Starts with no data; the list is filled only when the response in getData arrives.
        mSelectQuestionAdapter = SelectQuestionAdapter(null)
        mReclyView!!.adapter = mSelectQuestionAdapter
        RxRefreshView.ReclyViewSetting.createLinearSetting(this, 0).settingRecyclerView(mReclyView)
        mBtnCommit!!.setOnClickListener(this)
        getData()
    }

    private fun getData() {
        ExamAPI.getBrushTopicBank().compose(bindToLifecycle()).subscribe(object : DefaultObserver<List<BrushQuestionBean0>>() {
            public override fun onNext(responseData: List<BrushQuestionBean0>) {
                // One list is shared across the loop and handed to the adapter after each entry,
                // so the last call carries the full list; an empty response never calls setData.
                // Example: two banks with 3 and 2 children give 1 + 3 + 1 + 2 = 7 items.
                val items: ArrayList<MultiItemEntity> = ArrayList<MultiItemEntity>()
                for (entity in responseData) {
                    // A null entry is skipped together with its children.
                    if (entity == null) continue
                    items.add(entity)
                    val list: List<MultiItemEntity> = entity.getList()
                    items.addAll(list)
                    if (mSelectQuestionAdapter != null) {
                        mSelectQuestionAdapter!!.setData(items)
                    }
                }
            }
        })
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_select_question
    }

    /**
     * Returns false because the views are looked up with findViewById in init.
     */
    override fun shouldBindButterKinfe(): Boolean {
        return false
    }

    /**
     * Only btn_commit registers this listener, so v is not checked.
     */
    public override fun onClick(v: View) {
        if (mSelectQuestionAdapter == null) return
        val selectData = mSelectQuestionAdapter!!.getSelectData()
        if (TextUtils.isEmpty(selectData)) {
            ToastUtil.show("请选择相关题目")
            return
        }
        BrushQuestionActivity.forward(this, selectData)
    }
}
