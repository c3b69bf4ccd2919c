/*
 * Shows one exam question: the stem (type badge, title with optional score, picture, audio, video
 * thumbnail), a child answer-input view, and a panel with the correct answer, analysis and comment
 * text or audio. An integer answer state, stored both here and on the question bean, decides
 * whether the explanation part of that panel is visible. initView binds the layout and attaches
 * baseItemView, so baseItemView has to be assigned before initialization, and setData has to run
 * after it. When the child view commits, the listener's filter Observable decides whether the
 * state moves to TYPE_SHOW_ANSWERED.
 */
package com.draveno.homework.exam.view.proxy.question

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.draveno.common.glide.ImgLoader
import com.draveno.common.proxy.RxViewProxy
import com.draveno.common.server.observer.DefaultObserver
import com.draveno.common.utils.ClickUtil
import com.draveno.common.utils.DebugUtil
import com.draveno.common.utils.DpUtil
import com.draveno.common.utils.ResourceUtil
import com.draveno.common.utils.SpannableStringUtils
import com.draveno.common.utils.StringUtil
import com.draveno.common.utils.ViewUtil
import com.draveno.common.utils.WordUtil
import com.draveno.detail.content.video.TxVideoPlayViewProxy
import com.draveno.detail.live.test.NormalPlayerViewProxy
import com.draveno.detail.live.test.bean.QuestionStemBean
import com.draveno.detail.live.view.dialog.ContainerFullDialogFragment
import com.draveno.detail.live.view.dialog.GalleryDialogFragment
import com.draveno.homework.R
import com.draveno.homework.busniess.HomeWorkHelper
import com.draveno.homework.databinding.ViewExamQuestionBinding
import com.draveno.homework.exam.bean.ExamQuestionBean
import com.draveno.homework.exam.view.proxy.question.item.BaseItemQuestionViewProxy
import com.draveno.inside.bean.GalleryBean

import io.reactivex.Observable

import java.util.Arrays

class ExamQuestionViewProxy : RxViewProxy(), BaseItemQuestionViewProxy.OnCommitListner {

    /**
     * Only attached to the answer container inside initView, so assigning it afterwards never adds
     * it to the layout; once attached it gets the question in setData and observerAnswerd after
     * every state change.
     */
    var baseItemView: BaseItemQuestionViewProxy? = null

    /**
     * 未作答
     */
    private var mState = TYPE_NO_ANSWERED
    /**
     * Stays null until setData; the score text, isRight, isRight2 and the bean updates in
     * changeState all fall back quietly while it is null.
     */
    private var mQuestion: ExamQuestionBean? = null
    private var mQuestionStem: QuestionStemBean? = null

    lateinit var mBinding: ViewExamQuestionBinding
    private var mNormalPlayerViewProxy: NormalPlayerViewProxy? = null
    private var mNormalPlayerDianpingViewProxy: NormalPlayerViewProxy? = null
    private var mOnAnswerListner: OnAnswerListner? = null

    override fun initView(contentView: ViewGroup) {
        super.initView(contentView)
        // The !! throws if the inflated layout has no data-binding root.
        mBinding = DataBindingUtil.bind<ViewExamQuestionBinding>(contentView)!!
        mBinding.viewExamStemTitle.imgThumb.setOnClickListener { selectPhoto() }
        mBinding.viewExamStemTitle.vpVideoContainer.setOnClickListener { openVideo() }
        // If setData has not run yet, the child receives a null question here and gets the real
        // one later from setData.
        addItemView()
    }

    private fun addItemView() {
        baseItemView?.let {
            it.setData(mQuestion)
            it.setOnCommitListner(this)
            viewProxyChildMannger.addViewProxy(
                mBinding.viewExamRightAnswerPannel.vpAnswerContainer,
                it,
                it.defaultTag
            )
        }
    }

    /**
     * The stem is stored even before init, but then nothing is drawn and nothing replays it at
     * init, so it must be called again after initView to render.
     */
    fun setQuestionStem(questionStem: QuestionStemBean?) {
        this.mQuestionStem = questionStem
        if (!isInit) {
            return
        }
        val questionTypeDrawable = getQuestionTypeDrawable(questionStem)
        // Throws when the stem is null or its type is outside 0 to 5, because
        // getQuestionTypeDrawable returns null for those.
        questionTypeDrawable!!.setBounds(
            0, 0,
            DpUtil.dp2px(28),
            DpUtil.dp2px(15)
        )

        // The single leading space carries the badge drawable, and the two extra spaces separate
        // it from the title text.
        val title = SpannableStringUtils.getBuilder(" ")
            .setDrawable(questionTypeDrawable).append("  " + questionStem!!.title)
        // Uses a score of 0 when no question is set, and the text is only appended when the
        // question has isShowScore.
        val score_tip2 = WordUtil.getString(
            R.string.score_tip2,
            StringUtil.getFormatFloat(
                mQuestion?.score ?: 0f
            )
        )
        if (mQuestion != null && mQuestion!!.isShowScore) {
            title.append(score_tip2).setForegroundColor(ResourceUtil.getColor(R.color.gray1))
        }
        mBinding.viewExamStemTitle.tvTitle.text = title.create()

        val thumb = questionStem.thumb
        if (!TextUtils.isEmpty(thumb)) {
            ViewUtil.setVisibility(mBinding.viewExamStemTitle.imgThumb, View.VISIBLE)
            ImgLoader.display(activity, thumb, mBinding.viewExamStemTitle.imgThumb)
        } else {
            ViewUtil.setVisibility(mBinding.viewExamStemTitle.imgThumb, View.GONE)
        }

        val audioUrl = questionStem.audioUrl
        // The player proxy is created on first use and reused afterwards, so later stems only swap
        // the length and URL.
        if (!TextUtils.isEmpty(audioUrl)) {
            initAudioView()
            mNormalPlayerViewProxy!!.setData(questionStem.audioLength, audioUrl)
            ViewUtil.setVisibility(mBinding.viewExamStemTitle.vpAudioContainer, View.VISIBLE)
        } else {
            ViewUtil.setVisibility(mBinding.viewExamStemTitle.vpAudioContainer, View.GONE)
        }

        // Only the thumbnail is shown inline; playback happens full screen through openVideo when
        // the container is tapped.
        if (!TextUtils.isEmpty(questionStem.videoUrl)) {
            ViewUtil.setVisibility(mBinding.viewExamStemTitle.vpVideoContainer, View.VISIBLE)

            ImgLoader.display(
                activity,
                questionStem.videoThumbUrl,
                mBinding.viewExamStemTitle.imgVideoThumb
            )
        } else {
            ViewUtil.setVisibility(mBinding.viewExamStemTitle.vpVideoContainer, View.GONE)
        }


    }

    /**
     * Returns null for any type outside 0 to 5, which makes setQuestionStem throw.
     */
    private fun getQuestionTypeDrawable(questionStem: QuestionStemBean?): Drawable? {
        when (questionStem!!.type) {
            0 -> return ResourceUtil.getDrawable(R.drawable.icon_exam_type_6, true)
            1 -> return ResourceUtil.getDrawable(R.drawable.icon_exam_type_1, true)
            2 -> return ResourceUtil.getDrawable(R.drawable.icon_exam_type_2, true)
            3 -> return ResourceUtil.getDrawable(R.drawable.icon_exam_type_5, true)
            4 -> return ResourceUtil.getDrawable(R.drawable.icon_exam_type_4, true)
            5 -> return ResourceUtil.getDrawable(R.drawable.icon_exam_type_3, true)
        }
        return null
    }

    private fun initAudioView() {
        // This guard keeps repeated setQuestionStem calls from adding a second player proxy to the
        // same container.
        if (mNormalPlayerViewProxy != null) {
            return
        }
        mNormalPlayerViewProxy = NormalPlayerViewProxy()
        viewProxyChildMannger.addViewProxy(
            mBinding.viewExamStemTitle.vpAudioContainer, mNormalPlayerViewProxy,
            mNormalPlayerViewProxy!!.defaultTag
        )
    }

    private fun initDianpingAudioView() {
        // Same one-time creation, for the comment audio in the answer panel.
        if (mNormalPlayerDianpingViewProxy != null) {
            return
        }
        mNormalPlayerDianpingViewProxy = NormalPlayerViewProxy()
        viewProxyChildMannger.addViewProxy(
            mBinding.viewExamRightAnswerPannel.vpDianpingAudioContainer, mNormalPlayerDianpingViewProxy,
            mNormalPlayerDianpingViewProxy!!.defaultTag
        )
    }

    fun selectPhoto() {
        if (!ClickUtil.canClick()) {
            return
        }
        val thumb = mQuestionStem!!.thumb
        val galleryBean = GalleryBean()
        galleryBean.thumb = thumb
        // Opens the gallery with a single image at index 0.
        GalleryDialogFragment().let {
            it.setGalleryViewProxy(Arrays.asList(galleryBean), 0, viewProxyMannger)
            it.show(activity.supportFragmentManager)
        }
    }

    fun openVideo() {
        if (!ClickUtil.canClick()) {
            return
        }
        // Pauses the stem audio before the full-screen video opens.
        if (mNormalPlayerViewProxy != null) {
            mNormalPlayerViewProxy!!.doPause()
        }

        val url = mQuestionStem!!.videoUrl
        val coverPath = mQuestionStem!!.videoThumbUrl

        val containerFullDialogFragment = ContainerFullDialogFragment()
        val txVideoPlayViewProxy = TxVideoPlayViewProxy()
        txVideoPlayViewProxy.setLockedScreen(true)
        txVideoPlayViewProxy.setPath(url, coverPath)
        containerFullDialogFragment.setViewProxy(txVideoPlayViewProxy, viewProxyMannger)
        containerFullDialogFragment.show(activity.supportFragmentManager)
    }

    fun setData(question: ExamQuestionBean) {
        // mQuestion is assigned before setQuestionStem, so the stem title can show its score.
        // This method writes to mBinding directly, so it must only run after initView.
        mQuestion = question
        setQuestionStem(question.stem)
        baseItemView?.let {
            it.setData(question)
        }
        // This picture belongs to the answer panel, not to the stem.
        val img = question.img
        if (!TextUtils.isEmpty(img)) {
            ImgLoader.display(activity, img, mBinding.viewExamRightAnswerPannel.imgAnswerThumb)
            ViewUtil.setVisibility(mBinding.viewExamRightAnswerPannel.imgAnswerThumb, View.VISIBLE)
        } else {
            ViewUtil.setVisibility(mBinding.viewExamRightAnswerPannel.imgAnswerThumb, View.GONE)
        }

        mBinding.viewExamRightAnswerPannel.tvRightAnswer.let {
            // For type 0, a numeric answer is turned into a letter: "0" shows "答案：B" and any other
            // integer, such as "1", shows "答案：A"; a non-numeric answer is shown as it is.
            if (mQuestion!!.type == 0) {
                var answer = mQuestion!!.answer
                if (StringUtil.isInt(answer)) {
                    val answerValue = StringUtil.toInt(answer)
                    answer = if (answerValue == 0) "B" else "A"
                }
                it.text = "答案：$answer"
            } else {
                // All other types are formatted by HomeWorkHelper.getAnswerTip2.
                it.text = "答案：" +
                        HomeWorkHelper.getAnswerTip2(question.answer, question.type, false)
            }
        }
        mBinding.viewExamRightAnswerPannel.tvAnalyzing.text = mQuestion!!.analysis

        val comment = mQuestion!!.comment

        mBinding.viewExamRightAnswerPannel.tvDianping.text = comment

        val commentAudio = mQuestion!!.commentAudio
        if (!TextUtils.isEmpty(commentAudio)) {
            initDianpingAudioView()
            mNormalPlayerDianpingViewProxy!!.setData(mQuestion!!.commentAudioLength, commentAudio)
            ViewUtil.setVisibility(mBinding.viewExamRightAnswerPannel.vpDianpingAudioContainer, View.VISIBLE)
        } else {
            ViewUtil.setVisibility(mBinding.viewExamRightAnswerPannel.vpDianpingAudioContainer, View.GONE)
        }


        // The comment label is hidden only when both the comment text and the comment audio are
        // empty.
        if (TextUtils.isEmpty(comment) && TextUtils.isEmpty(commentAudio)) {
            ViewUtil.setVisibility(mBinding.viewExamRightAnswerPannel.tvTagDianping, View.GONE)
        } else {
            ViewUtil.setVisibility(mBinding.viewExamRightAnswerPannel.tvTagDianping, View.VISIBLE)
        }
        // Reapplies the state saved on the bean, so a page bound again keeps its explanation
        // visible or hidden.
        changeState(mQuestion!!.examState)
    }

    override fun getLayoutId(): Int {
        return R.layout.view_exam_question
    }

    /**
     * Called back by baseItemView. With no listener, the call is reported through DebugUtil and
     * ignored.
     */
    override fun commit() {
        if (mOnAnswerListner == null) {
            DebugUtil.sendException("mOnAnswerListner==null")
            return
        }
        var answerFilter = mOnAnswerListner!!.filter()
        if (answerFilter == null) {
            // A missing filter counts as approval, so the default observer below reveals the
            // explanation.
            answerFilter = Observable.just(true)
        }
        // A non-null observer from the listener replaces the default one completely; any state
        // change is then up to it, which is why it receives this proxy.
        val observer = mOnAnswerListner!!.getObsver(this)
        // Ties the subscription to this proxy's lifecycle, so a filter that finishes late does not
        // touch a released view.
        answerFilter.compose(bindToLifecycle())
            .subscribe(observer
                ?: object : DefaultObserver<Boolean>() {
                    override fun onNext(t: Boolean) {
                        if (t) {
                            changeState(TYPE_SHOW_ANSWERED)
                        }
                    }

                })
    }

    /**
     * Writing the state onto the bean as well lets a later setData with the same bean restore it.
     */
    fun changeState(state: Int) {
        mState = state
        mQuestion?.let {
            it.examState = state
        }
        obserStateChange()
    }

    /**
     * Only TYPE_SHOW_ANSWERED makes vpExplain visible. TYPE_CLEAR_ANSWERED wipes the answer and
     * falls back to TYPE_NO_ANSWERED in both places, so the clear value is never kept.
     * TYPE_SHOW_ANSWERED_NO_EXPLAIN, or any other value, leaves the visibility as it was.
     */
    private fun obserStateChange() {
        if (mState == TYPE_SHOW_ANSWERED) {
            ViewUtil.setVisibility(mBinding.viewExamRightAnswerPannel.vpExplain, View.VISIBLE)
        } else if (mState == TYPE_ANSWERED) {
            ViewUtil.setVisibility(mBinding.viewExamRightAnswerPannel.vpExplain, View.GONE)
        } else if (mState == TYPE_LOCKED_ANSWER) {
            ViewUtil.setVisibility(mBinding.viewExamRightAnswerPannel.vpExplain, View.GONE)
        } else if (mState == TYPE_NO_ANSWERED) {
            ViewUtil.setVisibility(mBinding.viewExamRightAnswerPannel.vpExplain, View.GONE)
        } else if (mState == TYPE_CLEAR_ANSWERED) {
            clearQuestionData()
            mState = TYPE_NO_ANSWERED
            mQuestion?.let {
                it.examState = mState
            }
            ViewUtil.setVisibility(mBinding.viewExamRightAnswerPannel.vpExplain, View.GONE)
        }
        // The child view is told after every state change, including a clear.
        baseItemView?.observerAnswerd()
    }

    /**
     * Resets the user's answer text, audio, option selections and right flag on the bean; the
     * question itself is kept.
     */
    private fun clearQuestionData() {
        mQuestion?.let {
            it.selfAnswer = null
            it.selfAudio = null
            it.optionList?.forEach { option -> option.isSelect = false }
            it.right = null
        }
    }

    /**
     * 是否对
     */
    val isRight: Boolean
        get() = mQuestion?.isRight() ?: false

    /**
     * 是否全对
     */
    val isRight2: Boolean
        get() = mQuestion?.isRight2 ?: false

    /**
     * Only the stem audio player is affected: it is paused when the page stops being current and
     * checked again when the page becomes current.
     */
    fun setCurrentPage(isCurrent: Boolean) {
        if (isCurrent) {
            mNormalPlayerViewProxy?.checkHaveDurcation()
        } else {
            mNormalPlayerViewProxy?.doPause()
        }
    }

    fun setOnAnswerListner(onAnswerListner: OnAnswerListner?) {
        mOnAnswerListner = onAnswerListner
    }

    /**
     * filter gates a commit, and a null filter means approved; getObsver may supply an observer
     * that replaces the default one.
     */
    interface OnAnswerListner {
        fun filter(): Observable<Boolean>?
        fun getObsver(examQuestionViewProxy: ExamQuestionViewProxy): DefaultObserver<Boolean>?
    }

    companion object {
        /**
         * 清除答案
         */
        const val TYPE_CLEAR_ANSWERED = -1

        /**
         * 未作答
         */
        const val TYPE_NO_ANSWERED = 0
        /**
         * 已作答未锁定答案
         */
        const val TYPE_ANSWERED = 1
        /**
         * 已作答并看过解析
         */
        const val TYPE_SHOW_ANSWERED = 2
        /**
         * 已经锁定了答案，但是没查看解析
         */
        const val TYPE_LOCKED_ANSWER = 3
        /**
         * obserStateChange has no branch for this value, so the explanation's visibility stays
         * unchanged.
         */
        const val TYPE_SHOW_ANSWERED_NO_EXPLAIN = 4
    }
}
