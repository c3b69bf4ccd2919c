/*
 * Loads the question counts for one question class, shows them per type and per difficulty, and
 * lets the user open a practice session for any one row. init reads the class id, attaches the six
 * row click handlers and then calls getData, whose response fills the count fields and labels.
 * Each click first runs setQuestionValues to build a fresh MapBuilder of request parameters into
 * mBuilder, then toTest hands that builder to BrushQuestionActivity through its companion field
 * before forwarding. A click that arrives before the counts load sends zero counts for the chosen
 * type.
 */
package com.draveno.homework.exam.view.activity

import androidx.databinding.DataBindingUtil
import com.alibaba.fastjson.JSONObject
import com.draveno.common.activity.BaseActivity
import com.draveno.common.server.MapBuilder
import com.draveno.common.server.entity.SingleData
import com.draveno.common.server.observer.DefaultObserver
import com.draveno.common.utils.DialogUitl
import com.draveno.homework.R
import com.draveno.homework.bean.QuestionInfoBean
import com.draveno.homework.databinding.ActivityTypeTestBinding
import com.draveno.homework.exam.api.ExamAPI

class TypeTestActivity : BaseActivity() {

    lateinit var mBinding: ActivityTypeTestBinding

    /**
     * Rebuilt on every row click and only read by toTest; it stays null until the first click.
     */
    var mBuilder: MapBuilder? = null

    var questionClassId = 0

    var intNumOfJudge = 0//用户选择的判断题数量
    var intNumOfSingle = 0//用户选择的单选题数量
    var intNumFixed = 0//固定组队的复选题数量
    var intNumVariable = 0//变动组队的复选题数量
    var intSumMultiple = 0

    var numEasy: String = "0"//简单数目
    var numMiddle: String = "0"//中等数目
    var numDifficulty: String = "0"//困难数目

    //未设置具体数字，初始值
    var intTotalJudge = 0
    var intTotalSingle = 0

    //原始值
    var originNumOfJudge = 0
    var originNumOfSingle = 0
    var originSumOfMultiple = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_type_test
    }

    override fun init() {
        // The non-null assertion throws if the view with id root is not bound to this binding.
        mBinding = DataBindingUtil.bind(findViewById(R.id.root))!!
        setTabTitle("选择题型")
        // Falls back to class id 0 when the extra or the intent is missing.
        questionClassId = intent?.getIntExtra("key_questionClassId",0) ?: 0

        mBinding.rlJudge.setOnClickListener {
            setQuestionValues(1)
            toTest("选择题型")
        }
        mBinding.rlSingle.setOnClickListener {
            setQuestionValues(2)
            toTest("选择题型")
        }
        mBinding.rlMultiple.setOnClickListener {
            setQuestionValues(3)
            toTest("选择题型")
        }
        mBinding.rlEasy.setOnClickListener {
            setQuestionValues(4)
            toTest("选择题型")
        }
        mBinding.rlMiddle.setOnClickListener {
            setQuestionValues(5)
            toTest("选择题型")
        }
        mBinding.rlDifficult.setOnClickListener {
            setQuestionValues(6)
            toTest("选择题型")
        }
        getData()
    }

    private fun toTest(pageName: String) {
        // The builder is handed over through the companion's mBuilder before forward; a null mBuilder is
        // passed as is.
        BrushQuestionActivity.mBuilder = mBuilder
        BrushQuestionActivity.forward(
            this, questionClassId.toString(), 3, pageName
        )
    }

    /**
     * Codes 1 to 3 pick one question type, and codes 4 to 6 pick one difficulty. need_num is keyed
     * by type code strings, and only the chosen type's keys get nonzero counts. For example, with
     * 4 fixed and 6 variable multiple-choice questions, code 3 sends
     * {"0":0,"1":0,"2":4,"3":0,"4":0,"5":6} with difficultys "1,2,3".
     */
    private fun setQuestionValues(qType: Int) {
        val needNum = JSONObject()
        var difficultys = "3"
        when (qType) {
            1 -> {//做判断题
                needNum["0"] = intNumOfJudge
                needNum["1"] = 0
                needNum["2"] = 0
                needNum["3"] = 0
                needNum["4"] = 0
                needNum["5"] = 0
                difficultys = "1,2,3"
            }
            2 -> {//做单选题
                needNum["0"] = 0
                needNum["1"] = intNumOfSingle
                needNum["2"] = 0
                needNum["3"] = 0
                needNum["4"] = 0
                needNum["5"] = 0
                difficultys = "1,2,3"
            }
            3 -> {//做复选题
                needNum["0"] = 0
                needNum["1"] = 0
                needNum["2"] = intNumFixed//固定组队
                needNum["3"] = 0
                needNum["4"] = 0
                needNum["5"] = intNumVariable//变动组队
                difficultys = "1,2,3"
            }
            4 -> {//简单题
                difficultys = "1"
            }
            5 -> {//中等题
                difficultys = "2"
            }
            // The hard-question row keeps the default "3" and leaves needNum empty.
            6 -> {//困难题，沿用初始值
            }
            else -> difficultys = "1,2,3"
        }
        val builder = MapBuilder.factory()
        builder.put("difficultys", difficultys)//难度类型 1简单 2一般 3困难 个数可以多个！
        builder.put("categorys", "1,2,3")
        builder.put("is_all", 1)
        builder.put("is_random", 1)
        // For codes 4 to 6 needNum stays empty, so need_num is left out of the request.
        if (needNum.size > 0) {
            builder.put("need_num", needNum)
        }
        builder.put("classids", questionClassId)
        mBuilder = builder

    }

    override fun onStart() {
        super.onStart()

    }

    //获取题的数量
    private fun getData() {
        val dialog = DialogUitl.loadingDialog(this)
        dialog.show()
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        ExamAPI.getQuestionInfo(questionClassId)
            .compose(bindToLifecycle())
            .subscribe(object:DefaultObserver<SingleData<QuestionInfoBean>>(){
                override fun onNext(data: SingleData<QuestionInfoBean>) {
                    // The dialog is dismissed before parsing, so a parse failure below still
                    // clears the loading indicator.
                    DialogUitl.dismiss(dialog)
                    val info = data.info
                    val pd_num = info.pd_num
                    val dx_num = info.dx_num
                    val gd_dx_num = info.gd_dx_num
                    val bgd_dx_num = info.bgd_dx_num
                    // The counts arrive as strings, and parseInt throws on a non-numeric value
                    // before any label is updated.
                    intTotalJudge = Integer.parseInt(pd_num)
                    intTotalSingle = Integer.parseInt(dx_num)
                    intNumFixed = Integer.parseInt(gd_dx_num)
                    intNumVariable = Integer.parseInt(bgd_dx_num)
                    // The multiple-choice row shows fixed plus variable counts, so "4" and "6"
                    // display as 10, while setQuestionValues still sends the two counts under
                    // separate keys.
                    intSumMultiple = intNumFixed + intNumVariable
                    val sumOfMultiple = intSumMultiple.toString()
                    originNumOfJudge = intTotalJudge
                    originNumOfSingle = intTotalSingle
                    originSumOfMultiple = intSumMultiple
                    // The judge and single-choice counts sent in need_num default to the full
                    // totals the server reported.
                    intNumOfJudge = originNumOfJudge
                    intNumOfSingle = originNumOfSingle

                    mBinding.tvNumJudge.text = pd_num
                    mBinding.tvNumSingle.text = dx_num
                    mBinding.tvNumMultiple.text = sumOfMultiple

                    // The difficulty counts are only displayed; setQuestionValues sends no
                    // per-difficulty number.
                    numEasy = info.easy_num
                    numMiddle = info.middle_num
                    numDifficulty = info.difficulty_num
                    mBinding.tvNumEasy.text = numEasy
                    mBinding.tvNumMiddle.text = numMiddle
                    mBinding.tvNumDifficult.text = numDifficulty
                }

                // The base observer handles the error first, and then only the dialog is
                // dismissed, so the labels keep their layout text and the count fields stay at
                // zero.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    DialogUitl.dismiss(dialog)
                }
            })
    }
}
