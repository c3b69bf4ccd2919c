/*
 * Lists the chapters or past exam papers for one question class in an expandable list, and opens
 * the question-practice screen for whichever entry is tapped. init reads the class id and type
 * from the intent, sets the title from the type, wires the adapter and calls getData once. getData
 * picks the endpoint by type and hands the reply both to the adapter's shared mOriginalData and to
 * the displayed rows. On a tap, setQuestionValues fills BrushQuestionActivity.mBuilder before
 * forward is called, so the query is in place when that screen opens.
 */
package com.draveno.homework.exam.view.activity

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draveno.common.activity.BaseActivity
import com.draveno.common.server.MapBuilder
import com.draveno.common.server.observer.DefaultObserver
import com.draveno.common.utils.DialogUitl
import com.draveno.homework.R
import com.draveno.homework.bean.ChapterExercisesBean
import com.draveno.homework.databinding.ActivityChapterExercisesBinding
import com.draveno.homework.exam.adapter.ExpandableAdapter
import com.draveno.homework.exam.api.ExamAPI

class ChapterExercisesActivity : BaseActivity() {
    private lateinit var category_id: String

    lateinit var mBinding: ActivityChapterExercisesBinding

    private lateinit var recyclerView: RecyclerView
    private lateinit var expandableAdapter: ExpandableAdapter
    var questionClassId: Int = 0
    var categorysType: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_chapter_exercises
    }

    override fun init() {
        category_id = "0"
        mBinding = DataBindingUtil.bind(findViewById(R.id.view_container))!!
        recyclerView = findViewById(R.id.recycler_view)
        questionClassId = intent?.getIntExtra("key_questionClassId",0) ?: 0
        // A missing extra gives 0, not 1, because getIntExtra falls back to 0; the ?: 1 only
        // applies when there is no intent. Type 0 therefore gets the generic title and the chapter
        // list.
        categorysType = intent?.getIntExtra("key_questionClassType",0) ?: 1
        setTabTitle(when (categorysType) {
            2 -> "选择章节"
            3 -> "选择历年真题"
            else -> "选择试题"
        })
        recyclerView.layoutManager = LinearLayoutManager(this)
        expandableAdapter = ExpandableAdapter(emptyList(), object : ExpandableAdapter.OnItemClickListener {
            override fun onItemClicked(item: ChapterExercisesBean, parent: ChapterExercisesBean?) {
                // This must run before setQuestionValues, which reads category_id into the query.
                category_id = item.id
                setQuestionValues()
                // A parent named "Chapter 1" and an item named "Part 2" give "Chapter 1-Part 2". A
                // null parent or one with an empty name gives just the item name.
                val name = if (parent != null && parent.name != "") parent.name + "-" + item.name else item.name
                BrushQuestionActivity.forward(this@ChapterExercisesActivity, questionClassId.toString(), 3, name)
            }
        })
        recyclerView.adapter = expandableAdapter
        getData()
    }

    private fun getData() {
        val loadingDialog = DialogUitl.loadingDialog(this)
        // The dialog is dismissed in both onNext and onError, so a failed request does not leave
        // it showing.
        loadingDialog.show()
        // type 3 lists past exam papers, everything else lists chapters
        val observable = if (categorysType == 3) ExamAPI.getPastPapersList(questionClassId) else ExamAPI.getChapterList(questionClassId)
        observable.compose(bindToLifecycle()).subscribe(object : DefaultObserver<List<ChapterExercisesBean>>() {
            override fun onNext(list: List<ChapterExercisesBean>) {
                DialogUitl.dismiss(loadingDialog)
                // mOriginalData is set on the adapter class rather than on this instance, so every
                // ExpandableAdapter sees this list. It is assigned before updateData.
                ExpandableAdapter.mOriginalData = list
                expandableAdapter.updateData(list)
            }
            override fun onError(e: Throwable) {
                super.onError(e)
                DialogUitl.dismiss(loadingDialog)
            }
        })
    }

    /**
     * Builds the practice query: all three difficulty levels, the category type, the tapped
     * category id, is_random set to 1 and the class id. It is passed on through
     * BrushQuestionActivity's mBuilder field, not the intent.
     */
    private fun setQuestionValues() {
        val builder = MapBuilder.factory()
        builder.put("difficultys", "1,2,3")
        builder.put("categorys", categorysType.toString())
        builder.put("category_id", category_id)
        builder.put("is_random", 1)
        builder.put("classids", questionClassId)
        BrushQuestionActivity.mBuilder = builder
    }
}
