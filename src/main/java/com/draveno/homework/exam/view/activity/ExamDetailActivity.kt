/*
 * Shows one exam's thumbnail, title, description, a tag grid, grouped course lists and a single
 * action button whose label and action follow the exam status. init binds the layout and sets up
 * both lists, while onStart refetches the detail each time the screen becomes visible, so the
 * button reflects the current status after returning from another screen. The fetched ExamBean is
 * kept in mData, which clickTest, lookResult and startTest read; until the first reply arrives,
 * clickTest does nothing. Starting or resuming first calls checkTest and opens ExamingActivity
 * only when the reply code is 0.
 */
package com.draveno.homework.exam.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSONObject
import com.draveno.common.activity.BaseActivity
import com.draveno.common.glide.ImgLoader
import com.draveno.common.server.entity.Data
import com.draveno.common.server.observer.DefaultObserver
import com.draveno.common.utils.DialogUitl
import com.draveno.common.utils.DpUtil
import com.draveno.common.utils.ListUtil
import com.draveno.detail.business.IntentInsHelper
import com.draveno.homework.R
import com.draveno.homework.databinding.ActivityExamDetailBinding
import com.draveno.homework.exam.adapter.ExamProjectGroupAdapter
import com.draveno.homework.exam.adapter.ExamTagAdapter
import com.draveno.homework.exam.api.ExamAPI
import com.draveno.homework.exam.bean.ExamBean
import com.draveno.homework.exam.bean.ExamGroupBean
import com.draveno.inside.bean.ProjectBean
import com.draveno.inside.widet.linear.ListPool
import com.draveno.inside.widet.linear.ViewGroupLayoutBaseAdapter

class ExamDetailActivity : BaseActivity(), ViewGroupLayoutBaseAdapter.OnItemClickListener<ProjectBean> {
    /**
     * Null until the first getData reply, then replaced on every reload.
     */
    private var mData: ExamBean? = null
    /**
     * Read from the "id" extra that forward puts in; it may be null and is passed to getExamDetail
     * unchanged.
     */
    var mId: String? = null
    lateinit var mBinding: ActivityExamDetailBinding
    private var mGroupAdapter: ExamProjectGroupAdapter? = null
    private lateinit var mExamTagAdapter: ExamTagAdapter

    override fun getLayoutId()= R.layout.activity_exam_detail

    override fun init() {
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        setTabTitle(R.string.exam5)
        val examProjectGroupAdapter = ExamProjectGroupAdapter(null)
        mGroupAdapter = examProjectGroupAdapter
        mBinding.listView.setListPool(ListPool())
        mBinding.listView.setItemPadding(DpUtil.dp2px(5))
        mBinding.listView.setAdapter(examProjectGroupAdapter)
        examProjectGroupAdapter.setOnItemProjectClickListner(this)
        mId = intent.getStringExtra("id")
        mExamTagAdapter = ExamTagAdapter(null)
        // Five spans with sizes alternating 3 and 2, so each row holds two tags: positions 0 and 1
        // fill the first row (3+2), positions 2 and 3 the second.
        val gridLayoutManager = GridLayoutManager(this, 5)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position % 2 == 0) {
                    3
                } else {
                    2
                }
            }
        })
        mBinding.reclyViewTest.layoutManager = gridLayoutManager
        mBinding.reclyViewTest.adapter = mExamTagAdapter

        mBinding.btnCommit.setOnClickListener { clickTest() }
    }
    /**
     * Fetching here rather than in init means each return to this screen, for example after
     * finishing an exam, reloads the status and lists.
     */
    override fun onStart() {
        super.onStart()
        getData(mId)
    }

    private fun getData(id: String?) {
        ExamAPI.getExamDetail(id).compose(bindToLifecycle()).subscribe(object : DefaultObserver<ExamBean>() {
            override fun onNext(examBean: ExamBean) {
                mData = examBean
                mExamTagAdapter.setData(examBean.list)
                setUIData(examBean)
            }
        })
    }

    private fun setUIData(examBean: ExamBean) {
        ImgLoader.display(this, examBean.thumb, mBinding.imgThumb)
        mBinding.tvTitle.text = examBean.title
        mBinding.tvIntroduce.text = examBean.des
        // Status 0 only dims the button and leaves it enabled. clickTest does nothing for 0 or 5.
        // A reload starts from the plain button, as the status may have changed.
        mBinding.btnCommit.alpha = 1f
        mBinding.btnCommit.isEnabled = true
        // A status outside 0–5 keeps the plain enabled button and whatever text it showed before.
        when (examBean.status) {
            0 -> {
                mBinding.btnCommit.text = "考试未开始"
                mBinding.btnCommit.alpha = 0.5f
            }

            1, 2 -> mBinding.btnCommit.text = "开始考试"
            3 -> mBinding.btnCommit.text = "查看成绩"
            4 -> mBinding.btnCommit.text = "继续答题"
            5 -> {
                mBinding.btnCommit.text = "考试已结束"
                mBinding.btnCommit.isEnabled = false
            }
        }
        val com = examBean.com
        val recom = examBean.recom
        // Capacity 2 because at most two groups are added. The required group comes first, an
        // empty source list adds no group, and the result may be empty.
        val list: MutableList<ExamGroupBean> = ArrayList(2)
        if (ListUtil.haveData(com)) {
            val groupBean = ExamGroupBean()
            groupBean.title = "必修课程"
            groupBean.data = com
            list.add(groupBean)
        }
        if (ListUtil.haveData(recom)) {
            val groupBean = ExamGroupBean()
            groupBean.title = "推荐课程"
            groupBean.data = recom
            list.add(groupBean)
        }
        mGroupAdapter?.setData(list)
    }

    /**
     * A tapped course is forwarded with a fresh Intent and its ProjectBean.
     */
    override fun onItemClicked(adapter: ViewGroupLayoutBaseAdapter<ProjectBean>, view: View, project: ProjectBean, position: Int) {
        IntentInsHelper.forward(this, Intent(), project)
    }

    fun clickTest() {
        if (null == mData) return
        // Statuses 1, 2 and 4 start or resume the exam, 3 opens the result, and any other status,
        // including 0 and 5, does nothing.
        when (mData!!.status) {
            1, 2, 4 -> startTest()
            3 -> lookResult()
            else -> return
        }
    }

    private fun lookResult() {
        if (null == mData) return
        ExamResultActivity.forward(this, mData!!.id)
    }

    private fun startTest() {
        // status 4 means an exam already in progress is resumed
        val type = if (mData!!.status == 4) 1 else 0
        // The same type value goes to checkTest and to ExamingActivity, so the server check and
        // the exam screen agree on start versus resume.
        ExamAPI.checkTest(mData!!.id, type).compose(bindToLifecycle()).subscribe(object : DefaultObserver<Data<JSONObject>>() {
            override fun onNext(data: Data<JSONObject>) {
                // A non-zero code shows the server's message in a dialog and the user stays on
                // this screen.
                if (data.code != 0) {
                    showTipDialg(data.msg)
                }else {
                    ExamingActivity.forward(mContext, mData!!.id, type)
                }
            }
        })
    }

    private fun showTipDialg(msg: String) {
        // The dialog cannot be cancelled by back or outside touch. The callback dismisses it
        // whichever choice is reported.
        DialogUitl.Builder(this)
            .setContent(msg)
            .setTitle("@GONE")
            .setConfrimString("我知道了")
            .setCancelable(false)
            .setCancelString("@GONE")
            .setClickCallback { dialog, choose -> dialog.dismiss() }
            .build()
            .show()
    }


    companion object {
        /**
         * Lets Java callers use ExamDetailActivity.forward directly. The id goes under the "id"
         * key that init reads.
         */
        @JvmStatic
        fun forward(context: Context, id: String?) {
            val intent = Intent(context, ExamDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }
}
