/*
 * Shows a home screen of six practice modes for the user's chosen question bank, along with counts
 * of wrong and favorited questions. initView binds the layout, pads it below the status bar,
 * builds the grid, wires the click handlers and event observer, then loads data. initData runs
 * again on resume and whenever the view becomes visible, so the title and counts are refreshed
 * each time. The selected bank id and name are stored per user under keys suffixed with the uid. A
 * grid tap works only while a bank name is stored; otherwise a toast asks the user to pick one.
 */
package com.draveno.main.view.proxy.home

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.draveno.common.CommonAppConfig
import com.draveno.common.custom.refresh.RxRefreshView
import com.draveno.common.proxy.RxViewProxy
import com.draveno.common.server.entity.SingleData
import com.draveno.common.server.observer.DefaultObserver
import com.draveno.common.utils.DpUtil
import com.draveno.common.utils.SpUtil
import com.draveno.common.utils.ToastUtil
import com.draveno.homework.bean.PersonalData1Bean
import com.draveno.homework.bean.QuestionClassificationsBean
import com.draveno.homework.exam.api.ExamAPI
import com.draveno.homework.exam.view.activity.BrushQuestionActivity
import com.draveno.homework.exam.view.activity.ChapterExercisesActivity
import com.draveno.homework.exam.view.activity.CollectinExamActivity
import com.draveno.homework.exam.view.activity.MockTestActivity
import com.draveno.homework.exam.view.activity.TypeTestActivity
import com.draveno.homework.wrongtopic.view.activity.MyWrongQuestionActivity
import com.draveno.main.R
import com.draveno.main.adapter.QuestionSelectAdapter
import com.draveno.main.bean.QuestionDataBean
import com.draveno.main.databinding.ViewQuestionSelectHomeBinding
import com.draveno.main.view.activity.QuestionSelectActivity

class QuestionSelectViewProxy : RxViewProxy(), BaseQuickAdapter.OnItemClickListener {

    /**
     * Holds the last bank received from the selection event; only the observer writes it.
     */
    var mBean: QuestionClassificationsBean? = null
    lateinit var adapter: QuestionSelectAdapter
    /**
     * The order of entries fixes each grid position, and onItemClick maps modes by that position.
     */
    val data: ArrayList<QuestionDataBean> = ArrayList()
    private lateinit var binding: ViewQuestionSelectHomeBinding
    private lateinit var rvQuestion: RecyclerView

    override fun getLayoutId() = R.layout.view_question_select_home

    override fun initView(contentView: ViewGroup) {
        super.initView(contentView)

        // bind returns null if contentView is not the root of a data-binding layout, so the !!
        // throws there.
        binding = DataBindingUtil.bind(contentView)!!

        val statuBarHeight = CommonAppConfig.statuBarHeight()
        val dp5 = DpUtil.dp2px(5)
        // The top padding equals the status bar height, which keeps content below it; the sides
        // get 5dp each.
        binding.root.setPadding(dp5, statuBarHeight, dp5, 0)


        rvQuestion = binding.rvQuestion
        initRecyclerView()

        initListener()

        initData()
    }

    private fun initListener() {
        binding.rlQuestionSwitch.setOnClickListener {
            startActivity(QuestionSelectActivity::class.java)
        }

        binding.llQuestionErrorNum.setOnClickListener {
            startActivity(MyWrongQuestionActivity::class.java)
        }

        binding.llQuestionFavNum.setOnClickListener {
            startActivity(CollectinExamActivity::class.java)
        }

        // This casts the activity to LifecycleOwner, so the observer stops with that activity. A
        // selection updates the title and stores only the id; isQuestionSelected reads the
        // separate name key.
        LiveEventBus.get("question_select_event", QuestionClassificationsBean::class.java).observe(getActivity() as LifecycleOwner) {
            mBean = it
            binding.tvQuestionTitle.text = it.name

            saveCId(it.id)
        }
    }

    private fun saveCId(id: Int) {
        // The key is suffixed with the uid, so each user keeps their own selection.
        SpUtil.getInstance().setIntegerValue("id_online_question-" + CommonAppConfig.getUid(), id)
    }

    /**
     * Returns 0 when no id is stored, and that 0 is then sent to the API and to every intent.
     */
    private fun getCId() = SpUtil.getInstance().getIntValue("id_online_question-" + CommonAppConfig.getUid(),0)


    private fun initRecyclerView() {
        data.clear()
        // Positions 0 to 5 run in this order: sequential, random, mock test, chapter, question
        // type, past papers.
        data.add(QuestionDataBean("顺序练习", "试题顺序练习", R.drawable.sx))
        data.add(QuestionDataBean("随机练习", "试题顺序打乱练习", R.drawable.sj))
        data.add(QuestionDataBean("模拟考试", "随机抽题仿真模拟", R.drawable.ct))
        data.add(QuestionDataBean("章节练习", "按章节分类练习", R.drawable.zj))
        data.add(QuestionDataBean("题型练习", "按题型分类练习", R.drawable.tx))
        data.add(QuestionDataBean("历年真题", "往年真题/模拟题", R.drawable.ln))

        adapter = QuestionSelectAdapter(data)
        // Lays the items out as a two-column grid.
        val setting = RxRefreshView.ReclyViewSetting.createGridSetting(getActivity(), 2, 10)
        setting.settingRecyclerView(rvQuestion)
        adapter.setOnItemClickListener(this)
        rvQuestion.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        initData()
    }


    /**
     * Also refreshes when the view becomes visible to the user, not only on resume.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            initData()
        }
    }

    private fun getNumberData() {
        // bindToLifecycle ties the request to this view's lifecycle, so its result does not arrive
        // after teardown.
        ExamAPI.getPersonalData(getCId())
            .compose(bindToLifecycle())
            .subscribe(object : DefaultObserver<SingleData<PersonalData1Bean>>() {
                override fun onNext(data: SingleData<PersonalData1Bean>) {
                    val errorNum: String = data.info.error_num
                    val favNum: String = data.info.fav_num

                    Log.i("==w", "${Thread.currentThread().name}\tgetPersonalData:\t错题数：${errorNum}\t收藏数：$favNum")

                    // The counts arrive as strings and are shown as they are.
                    binding.tvErrNum.text = errorNum
                    binding.tvCollectionNum.text = favNum
            }
        })
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the same list the adapter shows; bean.name becomes the brush-question
        // title.
        val bean = this.data[position]

        val questionClassId = getCId()

        // The block runs only if a bank name is stored; otherwise only the toast appears.
        checkIsQuestionSelected {
            // Items 3-6 open their own screens; the rest go to brush-question mode with the 1-based item number
            when (position + 1) {
                3 -> {
                    val intent = Intent(getActivity(), MockTestActivity::class.java).apply {
                        putExtra("key_questionClassId", questionClassId)
                    }
                    getActivity().startActivity(intent)
                }

                4 -> {
                    val intent = Intent(getActivity(), ChapterExercisesActivity::class.java).apply {
                        putExtra("key_questionClassId", questionClassId)
                        putExtra("key_questionClassType", 2)
                    }
                    getActivity().startActivity(intent)
                }
                5 -> {
                    val intent = Intent(getActivity(), TypeTestActivity::class.java).apply {
                        putExtra("key_questionClassId", questionClassId)
                    }
                    getActivity().startActivity(intent)
                }

                // Opens the same screen as position 4, but with type 3 instead of 2, which
                // separates past papers from chapters.
                6 -> {
                    val intent = Intent(getActivity(), ChapterExercisesActivity::class.java).apply {
                        putExtra("key_questionClassId", questionClassId)
                        putExtra("key_questionClassType", 3)
                    }
                    getActivity().startActivity(intent)
                }
                else -> {
                    // For example, tapping position 1 (random) passes 2, and position 0
                    // (sequential) passes 1.
                    BrushQuestionActivity.forward(getActivity(), questionClassId.toString(), position + 1, bean.name)
                }
            }
        }
    }


    private fun initData() {
        // The title comes from the stored name key; an empty value falls back to the prompt text.
        if (isQuestionSelected()) {
            binding.tvQuestionTitle.text = getQuestionTitle()
        }else {
            binding.tvQuestionTitle.text = "请选择题库"
        }
        // The counts are requested even when no bank is selected, using id 0 in that case.
        getNumberData()
    }

    private fun getQuestionTitle(): String {
       return SpUtil.getInstance().getStringValue("name_online_question-" + CommonAppConfig.getUid())
    }

    /**
     * Recomputed as a side effect on every isQuestionSelected call.
     */
    var isSelected: Boolean = false
    private fun isQuestionSelected(): Boolean {
        isSelected = !TextUtils.isEmpty(getQuestionTitle())

        return isSelected
    }

    /**
     * Gates any action on a stored bank name and shows the toast instead when none is stored.
     */
    private fun checkIsQuestionSelected(method: () -> Unit) {
        if (isQuestionSelected()) {
            method()
        }else {
            ToastUtil.show("请先选择题库！")
        }
    }
}
