/*
 * Lets the user build a mock exam from one question class. getData fetches how many judge, single
 * and multiple questions the class holds, stores them as upper limits and pre-fills the editable
 * counts. It then calls setQuestionValues, which parses the six inputs, clamps the counts, shows
 * the totals and stores fresh request parameters in mBuilder. The commit button recomputes once
 * more and hands that builder to BrushQuestionActivity through its class-level mBuilder before
 * navigating.
 */
package com.draveno.homework.exam.view.activity

import android.app.Dialog
import androidx.databinding.DataBindingUtil
import com.alibaba.fastjson.JSONObject
import com.draveno.common.activity.BaseActivity
import com.draveno.common.server.MapBuilder
import com.draveno.common.server.entity.SingleData
import com.draveno.common.server.observer.DefaultObserver
import com.draveno.common.utils.DialogUitl
import com.draveno.homework.R
import com.draveno.homework.bean.QuestionInfoBean
import com.draveno.homework.databinding.ActivityMockTestBinding
import com.draveno.homework.exam.api.ExamAPI

class MockTestActivity : BaseActivity() {
    var questionClassId: Int = 0
    var intNumOfJudge: Int = 0
    /**
     * Upper limit for intNumOfJudge, set from the server count in getData; it stays 0 until that
     * response arrives, so any count entered earlier is clamped to 0.
     */
    var originNumOfJudge: Int = 0
    var intNumOfSingle: Int = 0
    var originNumOfSingle: Int = 0
    var intNumOfMultiple: Int = 0
    /**
     * Upper limit for intNumOfMultiple, equal to intNumFixed + intNumVariable once getData has
     * run.
     */
    var originSumOfMultiple: Int = 0
    /**
     * Per-question scores start at 1 and change only when their field parses successfully.
     */
    var intScoreOfJudge: Int = 1
    var intScoreOfSingle: Int = 1
    var intScoreOfMultiple: Int = 1
    var intTotalJudge: Int = 0
    var intTotalSingle: Int = 0
    /**
     * Taken from gd_dx_num; setQuestionValues puts up to this many of the multiple count under
     * need_num key "2" and the rest under "5".
     */
    var intNumFixed: Int = 0
    var intNumVariable: Int = 0
    var intSumMultiple: Int = 0
    /**
     * Null until setQuestionValues first runs, then replaced with a new builder on every call.
     */
    var mBuilder: MapBuilder? = null
    lateinit var mBinding: ActivityMockTestBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_mock_test
    }

    override fun init() {
        // Binds the already inflated layout found by R.id.root; the !! throws if that view carries
        // no data binding.
        mBinding = DataBindingUtil.bind(findViewById(R.id.root))!!
        setTabTitle("模拟考试")
        questionClassId = intent?.getIntExtra("key_questionClassId", 0) ?: 0
        // Tapping the background recomputes the totals, so edits show up without committing.
        mBinding.root.setOnClickListener { setQuestionValues() }
        mBinding.btnMockCommit.setOnClickListener {
            setQuestionValues()
            // The preceding recompute makes the builder match the latest text; it is handed over
            // through a class-level field rather than intent extras.
            BrushQuestionActivity.mBuilder = mBuilder
            BrushQuestionActivity.forward(this@MockTestActivity, questionClassId.toString(), 3, "模拟考试")
        }
        getData()
    }


    /**
     * Recomputes counts, total score and request parameters from the six input fields; it runs on
     * background tap, on commit and after getData has loaded the counts.
     */
    private fun setQuestionValues() {

        val numJudgeStr = mBinding?.etNumJudge?.text.toString()
        val numSingleStr = mBinding?.etNumSingle?.text.toString()
        val numMultipleStr = mBinding?.etNumMultiple?.text.toString()

        val scoreJudgeStr = mBinding?.etScoreJudge?.text.toString()
        val scoreSingleStr = mBinding?.etScoreSingle?.text.toString()
        val scoreMultipleStr = mBinding?.etScoreMultiple?.text.toString()

        // String.toInt throws on empty or non-numeric text, so parsing stops at the first bad
        // field. Earlier fields keep their new values, later ones keep their previous values, and
        // the catch writes all six back. For example, judge "5" and single "" set intNumOfJudge to
        // 5, leave the rest unchanged and refill the empty single field.
        try {
            intNumOfJudge = numJudgeStr.toInt()
            intNumOfSingle = numSingleStr.toInt()
            intNumOfMultiple = numMultipleStr.toInt()

            intScoreOfJudge = scoreJudgeStr.toInt()
            intScoreOfSingle = scoreSingleStr.toInt()
            intScoreOfMultiple = scoreMultipleStr.toInt()
        } catch (e: Exception) {
            e.printStackTrace()

            mBinding?.etNumJudge?.setText(intNumOfJudge.toString())
            mBinding?.etNumSingle?.setText(intNumOfSingle.toString())
            mBinding?.etNumMultiple?.setText(intNumOfMultiple.toString())

            mBinding?.etScoreJudge?.setText(intScoreOfJudge.toString())
            mBinding?.etScoreSingle?.setText(intScoreOfSingle.toString())
            mBinding?.etScoreMultiple?.setText(intScoreOfMultiple.toString())
        }

        // Counts above what the class holds are cut to the limit and written back into the field;
        // only the upper bound is enforced.
        if (intNumOfJudge > originNumOfJudge) {
            intNumOfJudge = originNumOfJudge
            mBinding?.etNumJudge?.setText(intNumOfJudge.toString())
        }
        if (intNumOfSingle > originNumOfSingle) {
            intNumOfSingle = originNumOfSingle
            mBinding?.etNumSingle?.setText(intNumOfSingle.toString())
        }
        if (intNumOfMultiple > originSumOfMultiple) {
            intNumOfMultiple = originSumOfMultiple
            mBinding?.etNumMultiple?.setText(intNumOfMultiple.toString())
        }

        val sumQuestion = intNumOfJudge + intNumOfSingle + intNumOfMultiple
        mBinding?.tvSumQuestion?.text = sumQuestion.toString()

        // Example: 10 judge at 2, 20 single at 3 and 5 multiple at 4 give 20 + 60 + 20 = 100.
        val scoreQuestion = intNumOfJudge * intScoreOfJudge + intNumOfSingle * intScoreOfSingle + intNumOfMultiple * intScoreOfMultiple
        mBinding?.tvScoreQuestion?.text = scoreQuestion.toString()

        // Keys "0" and "1" carry the judge and single counts, and "3" and "4" are always 0. The
        // multiple count is split: "2" takes up to intNumFixed and "5" gets the remainder. With
        // intNumOfMultiple 7 and intNumFixed 5, "2" is 5 and "5" is 2; with intNumOfMultiple 3,
        // they are 3 and 0.
        val need_num = JSONObject()
        need_num["0"] = intNumOfJudge
        need_num["1"] = intNumOfSingle
        need_num["2"] = minOf(intNumOfMultiple, intNumFixed)
        need_num["3"] = 0
        need_num["4"] = 0
        need_num["5"] = intNumOfMultiple - minOf(intNumOfMultiple, intNumFixed)


        val builder = MapBuilder.factory()
        builder.put("difficultys", "1,2,3")
                .put("categorys", "1,2,3")
                .put("is_all", 1)
                .put("is_random", 1)
                .put("need_num", need_num)
                .put("classids", questionClassId)

        mBuilder = builder


    }

    override fun onStart() {
        super.onStart()
    }


    /**
     * Shows a loading dialog and fetches the class's question counts, bound to the activity
     * lifecycle; the dialog is dismissed on both success and error.
     */
    private fun getData() {
        val dialog: Dialog = DialogUitl.loadingDialog(this)
        dialog.show()
        ExamAPI.getQuestionInfo(questionClassId)
                .compose<SingleData<QuestionInfoBean>>(bindToLifecycle())
                .subscribe(object : DefaultObserver<SingleData<QuestionInfoBean>>() {
                    override fun onNext(data: SingleData<QuestionInfoBean>) {
                        DialogUitl.dismiss(dialog)
                        val info = data.info
                        val pdNum = info.pd_num
                        val dxNum = info.dx_num
                        val gdDxNum = info.gd_dx_num
                        val bgdDxNum = info.bgd_dx_num

                        // The counts arrive as strings and are parsed with toInt, which throws on
                        // non-numeric text.
                        intTotalJudge = pdNum.toInt()
                        intTotalSingle = dxNum.toInt()
                        intNumFixed = gdDxNum.toInt()
                        intNumVariable = bgdDxNum.toInt()
                        intSumMultiple = intNumFixed + intNumVariable
                        val sumMultilpleStr = intSumMultiple.toString()

                        // These become the limits that setQuestionValues clamps against.
                        originNumOfJudge = intTotalJudge
                        originNumOfSingle = intTotalSingle
                        originSumOfMultiple = intSumMultiple

                        mBinding?.tvNumJudge?.text = pdNum
                        mBinding?.tvNumSingle?.text = dxNum
                        mBinding?.tvNumMultiple?.text = sumMultilpleStr
                        mBinding?.etNumJudge?.setText(pdNum)
                        mBinding?.etNumSingle?.setText(dxNum)
                        mBinding?.etNumMultiple?.setText(sumMultilpleStr)
                        // Running this now means mBuilder exists before the first commit.
                        setQuestionValues()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        DialogUitl.dismiss(dialog)
                    }
                })
    }
}
