/*
 * Walks the user down a tree of question bank categories, with one activity instance per level.
 * Each instance reads its parent category as JSON from the "selected_question" extra and lists
 * that category's children. Tapping a child asks ExamAPI for its sub-categories. An empty answer
 * marks the child as a leaf: it is saved per user in SpUtil, SelectionManager.isSelectionFinished
 * is set, a "question_select_event" is posted and MainActivity is brought back. Otherwise a new
 * instance starts with the children attached. A keyword search swaps the current list for server
 * results.
 */
package com.draveno.main.view.activity

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.draveno.common.CommonAppConfig
import com.draveno.common.activity.BaseActivity
import com.draveno.common.custom.refresh.RxRefreshView
import com.draveno.common.server.observer.DefaultObserver
import com.draveno.common.utils.DialogUitl
import com.draveno.common.utils.L
import com.draveno.common.utils.SpUtil
import com.draveno.common.utils.ToastUtil
import com.draveno.homework.bean.QuestionClassificationsBean
import com.draveno.homework.exam.api.ExamAPI
import com.draveno.main.R
import com.draveno.main.adapter.QuestionMultiSelectAdapter
import com.draveno.main.databinding.ActivityQuestionMultiSelectBinding
import com.draveno.main.manager.SelectionManager
import com.draveno.main.view.proxy.search.SearchViewProxy2

class QuestionMultiSelectActivity : BaseActivity(), BaseQuickAdapter.OnItemClickListener {
    private lateinit var binding: ActivityQuestionMultiSelectBinding
    lateinit var adapter: QuestionMultiSelectAdapter
    private var mKeyword: String? = null
    val data = arrayListOf<QuestionClassificationsBean>()

    override fun getLayoutId(): Int {
        return R.layout.activity_question_multi_select
    }

    override fun init() {
        // The layout from getLayoutId must contain a data-bound ll_container, or the !! throws
        // here.
        binding = DataBindingUtil.bind(findViewById(R.id.ll_container))!!
        val statuBarHeight = CommonAppConfig.statuBarHeight()
        binding.root.setPadding(0, statuBarHeight, 0, 0)

        binding.viewCommonTitle.viewLine.visibility = View.GONE
        binding.viewCommonTitle.titleView.text = "选择刷题题库"
        binding.viewCommonTitle.btnBack.setOnClickListener { onBackPressed() }

        initView()

        val selectedJson = intent?.getStringExtra("selected_question")

        // A missing extra or malformed JSON yields null, which leaves the title blank and the list
        // empty instead of crashing.
        val questionBean = try {
            Gson().fromJson(selectedJson, QuestionClassificationsBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        binding.tvTitle.text= questionBean?.name

        questionBean?.let { bean ->
            bean.list?.let { list ->
                data.clear()
                data.addAll(list)
            }
        }

        initRecyclerView()
    }

    private fun initView() {
        val proxy: SearchViewProxy2 = SearchViewProxy2()
        proxy.setAutoFocus(false)
        proxy.setHint("搜索题库名称")
        // Typing only records the keyword. The request is sent on the search click, and nothing
        // happens if no keyword has been entered yet.
        proxy.setSeacherListner { keyword ->
            L.e("搜索了==$keyword")
            mKeyword = keyword
        }
        proxy.setOnSearchClickListener { v ->
            mKeyword?.let { getResultByText(it) }
        }
        proxy.putArgs("view_position", 0);
        getViewProxyMannger().addViewProxy(binding.seachContainer, proxy, proxy.getDefaultTag())
    }

    private fun initRecyclerView() {

        // The adapter is created once over data. Later searches change data in place and call
        // notifyDataSetChanged rather than building a new adapter.
        adapter = QuestionMultiSelectAdapter(data)
        var setting =
            RxRefreshView.ReclyViewSetting.createGridSetting(this,1, 10)
        setting.settingRecyclerView(binding.rvQuestion)

        adapter.onItemClickListener = this

        binding.rvQuestion.adapter = adapter
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes data directly, so data must stay in step with what the adapter
        // shows.
        getMore(data[position])
    }

    private fun getMore(bean: QuestionClassificationsBean) {
        val dialog = DialogUitl.loadingDialog(this)
        dialog.show()
        ExamAPI.getQuestionBankClassifications(bean.id).compose(bindToLifecycle())
            .subscribe(object : DefaultObserver<List<QuestionClassificationsBean>>() {
                override fun onNext(t: List<QuestionClassificationsBean>) {
                    DialogUitl.dismiss(dialog)
                    // No sub-categories left: store this one as the chosen bank and go home
                    if (t.isEmpty()) {
                        // The keys carry the user id, so each account keeps its own choice; for
                        // example, uid 42 stores under "id_online_question-42".
                        SpUtil.getInstance()
                            .setIntegerValue("id_online_question-" + CommonAppConfig.getUid(), bean.id)
                        SpUtil.getInstance()
                            .setStringValue("name_online_question-" + CommonAppConfig.getUid(), bean.name)
                        // Every stacked level reads this in onBackPressed, so back goes home
                        // instead of to the previous level.
                        SelectionManager.isSelectionFinished = true
                        LiveEventBus.get<Any>("question_select_event").post(bean)
                        toHomePage()
                        return
                    }

                    var intent = Intent(this@QuestionMultiSelectActivity, QuestionMultiSelectActivity::class.java)
                    // The tapped bean is changed to carry its children, and the next level reads
                    // them from the serialized bean.
                    bean.list = t
                    intent.putExtra("selected_question", Gson().toJson(bean))

                    startActivity(intent)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    DialogUitl.dismiss(dialog)
                }
            })
    }

    internal fun toHomePage() {
        val intent = Intent(this, MainActivity::class.java).apply {
            // If MainActivity is already in the task, CLEAR_TOP closes everything above it,
            // including earlier levels of this screen.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        startActivity(intent)

        finish()
    }

    override fun onBackPressed() {
        // Once any level has finished a selection, back from this one returns home instead of to
        // the parent level.
        if (SelectionManager.isSelectionFinished) {
            val intent = Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun getResultByText(text: String) {
        val dialog = DialogUitl.loadingDialog(this)
        dialog.show()
        ExamAPI.getQuestionBankClassificationsByText(text).compose(bindToLifecycle())
            .subscribe(object : DefaultObserver<List<QuestionClassificationsBean>>() {
                override fun onNext(t: List<QuestionClassificationsBean>) {
                    DialogUitl.dismiss(dialog)
                    // An empty result keeps the current list and only shows a toast.
                    if (t.isEmpty()) {
                        ToastUtil.show("无搜索结果")
                        return
                    }
                    // Results replace the current level's items, and tapping one drills down the
                    // same way as a normal child.
                    data.clear()
                    data.addAll(t)

                    adapter.notifyDataSetChanged()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    DialogUitl.dismiss(dialog)
                }
            })
    }
}
