/*
 * Runs a question-practice screen: it loads a list of exam questions, pages through them in a
 * container view proxy, and keeps the right and wrong counters and the favourite and wrong-book
 * buttons in step with the selected question. The sequence is init, then getQuestion fetches the
 * list, and onNext hands it to the container. Page changes update mPosition, which
 * getUIByCurrentPage and the button handlers use to find the current bean. Answer results arrive
 * through the observer built in initQuestionView. That observer recounts the totals, marks the
 * question answered and moves on after a right answer. The favourite and wrong-book flags on each
 * bean change locally only after the server confirms the change.
 */
package com.draveno.homework.exam.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.draveno.common.activity.BaseActivity
import com.draveno.common.server.MapBuilder
import com.draveno.common.server.observer.DefaultObserver
import com.draveno.common.server.observer.DialogObserver
import com.draveno.common.utils.DialogUitl
import com.draveno.common.utils.ListUtil
import com.draveno.common.utils.ResourceUtil
import com.draveno.common.utils.ViewUtil
import com.draveno.detail.auth.business.AuthCustomBuilder
import com.draveno.detail.business.StudyRecorder
import com.draveno.detail.live.view.dialog.ContainerBottmoDialogFragment
import com.draveno.homework.R
import com.draveno.homework.databinding.ActivityBrushQuestionBinding
import com.draveno.homework.exam.adapter.examnum.BrushTQuestionNumAdapter
import com.draveno.homework.exam.api.ExamAPI
import com.draveno.homework.exam.bean.ExamQuestionBean
import com.draveno.homework.exam.business.ExamHelper
import com.draveno.homework.exam.business.MaskHelper
import com.draveno.homework.exam.view.proxy.ExamQuestionNumViewProxy
import com.draveno.homework.exam.view.proxy.question.ExamQuestionContainerViewProxy
import com.draveno.homework.exam.view.proxy.question.ExamQuestionContainerViewProxy.OnPageSelectListner
import com.draveno.homework.exam.view.proxy.question.ExamQuestionViewProxy
import com.draveno.homework.exam.view.proxy.question.ExamQuestionViewProxy.OnAnswerListner
import io.reactivex.Observable

/**
 * 刷题
 */
class BrushQuestionActivity : BaseActivity(), OnPageSelectListner {

    /**
     * Created in initQuestionView. onNext checks it for null, which covers a response that arrives
     * before the proxy exists.
     */
    internal var mExamQuestionContainerViewProxy: ExamQuestionContainerViewProxy? = null
    /**
     * Index of the selected question. It starts at 0, so the first question's state is shown
     * before any page event, and it is updated only in onPageSelected.
     */
    internal var mPosition: Int = 0
    //问题集合数据
    internal var mQuestionBeanList: List<ExamQuestionBean>? = null
    /**
     * Started in init and cleared in finish.
     */
    private var mStudyRecorder: StudyRecorder? = null
    private var mTestId: String? = null
    private var mTestName: String? = null
    private var mTestType: Int? = 0
    /**
     * Assigned first thing in init; any access before that throws.
     */
    lateinit var mBinding:ActivityBrushQuestionBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_brush_question
    }

    override fun init() {
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_brush_question)
        mTestId = intent?.getStringExtra("id")
        mTestName = intent?.getStringExtra("name")
        mTestType = intent?.getIntExtra("type", 0)
        setTabTitle(mTestName)
        // Needs mBinding.container, so it must run after the binding is set.
        startMask()
        // The fetch is subscribed before initQuestionView creates the container proxy.
        getQuestion(mTestId, mTestType!!)
        initQuestionView()
        // Reads the cached order number, which forward sets to null just before launching this
        // activity.
        mStudyRecorder = StudyRecorder(AuthCustomBuilder.cacheOrderNo, 2, mTestId, "0")
        mStudyRecorder!!.startStudyRecord()
        mBinding.viewTitleExam.btnQuestionNum.setOnClickListener { openQuestionWindow() }
        mBinding.btnCollect.setOnClickListener { v -> judgeCollect() }
        mBinding.btnAddWrong.setOnClickListener { v -> judgeAddWrong() }
    }


    /**
     * 初始化题目容器Viewproxy
     */
    private fun initQuestionView() {
        mExamQuestionContainerViewProxy = ExamQuestionContainerViewProxy()
        mExamQuestionContainerViewProxy!!.setEmptyTip("暂无在线试题")
        mExamQuestionContainerViewProxy!!.setOnAnswerListner(object : OnAnswerListner {
            override fun filter(): Observable<Boolean>? {
                return null
            }

            // Builds one observer per answered question. The boolean it receives decides whether
            // that question's view is updated.
            override fun getObsver(examQuestionViewProxy: ExamQuestionViewProxy): DefaultObserver<Boolean> {
                return object : DialogObserver<Boolean>(this@BrushQuestionActivity) {
                    override fun onNextTo(aBoolean: Boolean?) {
                        // Only a true result updates the UI. TYPE_SHOW_ANSWERED marks the question
                        // as answered, which setWrongQuestionButtonState checks.
                        if (aBoolean != null && aBoolean) {
                            //获取答对答错数目
                            getErrorRightNum()
                            examQuestionViewProxy.changeState(ExamQuestionViewProxy.TYPE_SHOW_ANSWERED)
                            // Only a right answer advances the page, for example from 3 to 4.
                            // After a wrong answer the page stays so that the wrong-book button
                            // can be shown.
                            if (examQuestionViewProxy.isRight) {
                                mExamQuestionContainerViewProxy!!.setCurrentPosition(mExamQuestionContainerViewProxy!!.getCurrentPosition() + 1)
                            }
                            // If safeGetData yields null for mPosition, the button is left
                            // unchanged.
                            val bean = ListUtil.safeGetData(mQuestionBeanList, mPosition) ?: return
                            setWrongQuestionButtonState(bean.getIsWrong())
                        }
                    }
                }
            }
        })
        mExamQuestionContainerViewProxy!!.setOnPageSelectListner(this)
        //添加到视图管理器
        getViewProxyMannger()!!.addViewProxy(mBinding.vpQuestionContainer, mExamQuestionContainerViewProxy, mExamQuestionContainerViewProxy!!.defaultTag)
    }

    /**
     * 计算错题和正确的数量
     */
    fun getErrorRightNum() {
        // Questions whose getIsRight is null are counted in neither total. For example, 5
        // questions with 2 right, 1 wrong and 2 null show "2" and "1".
        var right = 0
        var error = 0
        // Throws if the list has not loaded yet. This method is reached from the answer callback,
        // which runs after data is set.
        for (examQuestionBean in mQuestionBeanList!!) {
            val isRight = examQuestionBean.getIsRight() ?: continue
            if (isRight) {
                right++
            } else {
                error++
            }
        }
        mBinding.tvRightCount.setText("" + right)
        mBinding.tvErrorCount.setText("" + error)
    }

    /**
     * 获取试题
     *
     * @param id
     * @param type
     */
    private fun getQuestion(id: String?, type: Int) {
        val dialog = DialogUitl.loadingDialog(this)
        dialog!!.show()
        // A non-null static mBuilder overrides id and type. Both onNext and onError reset it to
        // null, so it applies to one request only.
        val request:Observable<List<ExamQuestionBean>> = if (mBuilder == null)  ExamAPI.getListOfTopic(id, type) else ExamAPI.getListOfTopic(mBuilder!!.build())
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        request.compose(bindToLifecycle<List<ExamQuestionBean>>())
            .subscribe(object : DefaultObserver<List<ExamQuestionBean>>() {
                override fun onNext(list: List<ExamQuestionBean>) {
                    mBuilder = null
                    DialogUitl.dismiss(dialog)
                    mQuestionBeanList = list
                    // An empty or null list hides the question-number button and the bottom tools.
                    // INVISIBLE keeps their layout space.
                    if (ListUtil.size(mQuestionBeanList) > 0) {
                        ViewUtil.setVisibility(mBinding.viewTitleExam.btnQuestionNum, View.VISIBLE)
                        ViewUtil.setVisibility(mBinding.vpBottomTools, View.VISIBLE)
                    } else {
                        ViewUtil.setVisibility(mBinding.viewTitleExam.btnQuestionNum, View.INVISIBLE)
                        ViewUtil.setVisibility(mBinding.vpBottomTools, View.INVISIBLE)
                    }
                    if (mExamQuestionContainerViewProxy != null) {
                        mExamQuestionContainerViewProxy!!.setData(list)
                    }
                    // On the first load mPosition is still 0, so the buttons reflect the first
                    // question.
                    getUIByCurrentPage()
                    // With 20 questions the title reads "1" and "/20".
                    mBinding.viewTitleExam.tvTotalNum.setText("/" + ListUtil.size(mQuestionBeanList))
                    mBinding.viewTitleExam.tvCurrentNum.setText("1")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mBuilder = null
                    DialogUitl.dismiss(dialog)
                }
            })
    }

    /**
     * 第一次进来显示遮罩界面
     */
    private fun startMask() {
        // The mask is shown only when MaskHelper reports that it is the first time.
        if (MaskHelper.checkIsFirstMask()) {
            MaskHelper.startMask(this, mBinding.container)
        }
    }


    fun backClick(view: View) {
        onBackPressed()
    }


    /**
     *显示题卡
     */
    fun openQuestionWindow() {
        // Each call builds a new answer card and dialog over the current list. Picking a number
        // jumps the container through setCurrentNum.
        val fragment = ExamQuestionNumViewProxy()
        fragment.setQuestionNumAdapter(BrushTQuestionNumAdapter(mQuestionBeanList))
        val dialog = ContainerBottmoDialogFragment()
        dialog.setViewProxy(fragment,getViewProxyMannger())
        fragment.setOnSelectListner { position -> setCurrentNum(position) }
        dialog.show(supportFragmentManager)
    }

    /**
     * 判断是否为收藏
     */
    fun judgeCollect() {
        val bean = ListUtil.safeGetData(mQuestionBeanList, mPosition) ?: return
        val isfav = bean.getIsfav()
        val type: Int
        // A current isfav of 1 sends type 2, and anything else sends type 1.
        type = if (isfav == 1) 2 else 1
        ExamAPI.setFav("0", bean.getId(), type)
            .compose(bindToLifecycle<Boolean>())
            .subscribe(object : DialogObserver<Boolean>(this) {
                override fun onNextTo(aBoolean: Boolean?) {
                    if (aBoolean == true) {
                        // The flag changes only on a true result. For example, isfav 1 sends type
                        // 2, becomes 0, and the button returns to "收藏".
                        bean.setIsfav(if (type == 1) 1 else 0)
                        getUIByCurrentPage()
                    }
                }
            })
    }

    private fun setCurrentNum(position: Int) {
        if (mExamQuestionContainerViewProxy != null) {
            mExamQuestionContainerViewProxy!!.setCurrentPosition(position)
        }
    }
    //*******************************************题目滚动切换*************************************************************
    override fun onPageSelected(position: Int) {
        val bean = mQuestionBeanList!![position]
        // Must be set before getUIByCurrentPage, which reads mPosition.
        mPosition = position
        getUIByCurrentPage()
        //设置当前条数
        if (mBinding.viewTitleExam.tvCurrentNum != null) {
            mBinding.viewTitleExam.tvCurrentNum.setText("${(position + 1)}")
        }
    }

    /**
     * Refreshes both bottom buttons from the bean at mPosition, or does nothing when there is
     * none.
     */
    fun getUIByCurrentPage() {
        val bean = ListUtil.safeGetData(mQuestionBeanList, mPosition) ?: return
        setCollectButtonState(bean.getIsfav())
        setWrongQuestionButtonState(bean.getIsWrong())
    }

    /**
     * Any value other than 1 counts as not favourited.
     */
    private fun setCollectButtonState(isFav: Int) {
        if (isFav == 1) {
            val drawable = ResourceUtil.getDrawable(R.drawable.icon_exam_collect_select, true)
            mBinding.btnCollect.setLeftDrawable(drawable)
            mBinding.btnCollect.setText("已收藏")
        } else {
            val drawable = ResourceUtil.getDrawable(R.drawable.icon_exam_collect_default, true)
            mBinding.btnCollect.setLeftDrawable(drawable)
            mBinding.btnCollect.setText("收藏")
        }
    }

    /**
     * 添加或者移除错题本
     */
    fun judgeAddWrong() {
        val examQuestionBean = ListUtil.safeGetData(mQuestionBeanList, mPosition) ?: return
        val isWrong = examQuestionBean.getIsWrong()//0 未加入错题本  1加入
        val wrongAnswerJSon = ExamHelper.createAddWrongAnswer(examQuestionBean)
        // The last argument is true when the question is not yet in the wrong book, that is, when
        // isWrong is 0.
        ExamAPI.addWrongBook(1, "0", examQuestionBean.getId(), wrongAnswerJSon, isWrong == 0)
            .compose<Boolean>(bindToLifecycle<Boolean>())!!
            .subscribe(object : DialogObserver<Boolean>(this) {
                override fun onNextTo(aBoolean: Boolean?) {
                    if (aBoolean != null && aBoolean) {
                        // Flips the flag locally after the server confirms. For example, 0 becomes
                        // 1 and the button reads "已存入错题本".
                        examQuestionBean.setIsWrong(if (examQuestionBean.getIsWrong() == 1) 0 else 1)
                        setWrongQuestionButtonState(examQuestionBean.getIsWrong())
                    }
                }
            })
    }

    /**
     * 错题按钮状态
     */
    fun setWrongQuestionButtonState(isWrong: Int) {
        // The isWrong argument sets the text, while the answered state and correctness come from
        // the bean at mPosition.
        val examQuestionBean = ListUtil.safeGetData(mQuestionBeanList, mPosition) ?: return
        // The button is shown only for an answered (TYPE_SHOW_ANSWERED) question that was
        // answered wrong. An isWrong other than 0 or 1 leaves visibility as it was.
        if (examQuestionBean.getExamState() == ExamQuestionViewProxy.TYPE_SHOW_ANSWERED && !examQuestionBean.isRight()) {
            if (isWrong == 0) {
                mBinding.btnAddWrong.setText("存入错题本")
                ViewUtil.setVisibility(mBinding.btnAddWrong, View.VISIBLE)
            } else if (isWrong == 1) {
                mBinding.btnAddWrong.setText("已存入错题本")
                ViewUtil.setVisibility(mBinding.btnAddWrong, View.VISIBLE)
            }
        } else {
            ViewUtil.setVisibility(mBinding.btnAddWrong, View.INVISIBLE)
        }
    }

    override fun finish() {
        super.finish()
        // The recorder is cleared after super.finish() on every finish call.
        if (mStudyRecorder != null) {
            mStudyRecorder!!.clear()
        }
    }

    companion object {

        /**
         * Static, so it is shared by every instance. Callers set it before forward to supply
         * request parameters, and getQuestion clears it after one use.
         */
        var mBuilder: MapBuilder? = null

        /**
         * type/testid 和builder 初三一个就可以
         * @param context
         * @param id
         */
        fun forward(context: Context, id: String?, type: Int = 0, name: String = "") {
            // Clears the cached order number before the activity starts, so init passes null to
            // StudyRecorder unless something sets it again first.
            AuthCustomBuilder.cacheOrderNo = null
            val intent = Intent(context, BrushQuestionActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }

    }
}
