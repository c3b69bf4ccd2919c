/*
 * Shows the question bank categories from ExamAPI in two linked panes: group titles on the left
 * and each group's entries on the right. init binds the layout, adds the search bar, then loads
 * the data. Tapping an entry calls getMore. If that entry has no children, the choice is saved per
 * user in SpUtil, SelectionManager is flagged, an event is posted and the screen closes. If it has
 * children, they are sent as JSON to QuestionMultiSelectActivity, and a keyword search sends its
 * results there the same way. onBackPressed reads the same flag to decide where back goes.
 */
package com.draveno.main.view.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder
import com.kunminx.linkage.bean.BaseGroupedItem
import com.kunminx.linkage.bean.CustomGroupedItem
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig
import com.draveno.common.CommonAppConfig
import com.draveno.common.activity.BaseActivity
import com.draveno.common.server.observer.DefaultObserver
import com.draveno.common.utils.DialogUitl
import com.draveno.common.utils.SpUtil
import com.draveno.common.utils.ToastUtil
import com.draveno.homework.bean.QuestionClassificationsBean
import com.draveno.homework.exam.api.ExamAPI
import com.draveno.main.R
import com.draveno.main.databinding.ActivityQuestionSelectBinding
import com.draveno.main.manager.SelectionManager
import com.draveno.main.view.proxy.search.SearchViewProxy2

class QuestionSelectActivity : BaseActivity() {

    /**
     * Set in init before any other use; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : ActivityQuestionSelectBinding

    companion object {

        // [-1,无限循环; 0,只运行一次; 其他值,循环重复次数]
        private val MARQUEE_REPEAT_LOOP_MODE = -1
        private val MARQUEE_REPEAT_NONE_MODE = 0

        // 网格模式显示列数
        private val SPAN_COUNT_FOR_GRID_MODE = 2

    }

    override fun getLayoutId(): Int= R.layout.activity_question_select

    override fun init() {
        // Binds the layout already set through getLayoutId by finding its root view, rather than
        // inflating a new one; the !! throws if that view carries no data binding.
        binding = DataBindingUtil.bind(findViewById(R.id.ll_container))!!
        val top = CommonAppConfig.statuBarHeight()
        // Top padding equal to the status bar height keeps the title bar from sitting under the
        // status bar.
        binding.root.setPadding(0, top, 0, 0)
        binding.viewCommonTitle.viewLine.setVisibility(View.GONE)
        binding.viewCommonTitle.titleView.setText("选择刷题题库")
        binding.viewCommonTitle.btnBack.setOnClickListener { view -> onBackPressed() }
        initView()
        getData()
    }

    /**
     * Holds the latest text from the search box; it stays null until the listener fires, and while
     * it is null a search click sends no request.
     */
    private var mKeyword: String? = null

    private fun initView() {
        val viewProxy = SearchViewProxy2()

        viewProxy.setAutoFocus(false) //禁止自动弹出软键盘
        viewProxy.setHint("搜索题库名称")
        viewProxy.setSeacherListner { keyword ->
            mKeyword = keyword
        }
        // The click uses the stored keyword rather than reading the box, so it searches whatever
        // the text listener last reported.
        viewProxy.setOnSearchClickListener { v->
            mKeyword?.let {
                getResultByText(it)
            }
        }
        viewProxy.putArgs("view_position", 0)  //该 viewProxy 的位置id
        viewProxyMannger.addViewProxy(binding.seachContainer, viewProxy, viewProxy.defaultTag)
    }

    private fun getData(){
        // The loading dialog is dismissed in both onNext and onError, so a request that succeeds
        // or fails never leaves it on screen.
        val dialog = DialogUitl.loadingDialog(this)
        dialog.show()
        ExamAPI.getQuestionBankClassifications().compose(bindToLifecycle()).subscribe(object :DefaultObserver<MutableList<QuestionClassificationsBean>>(){
            override fun onNext(t: MutableList<QuestionClassificationsBean>) {
                DialogUitl.dismiss(dialog)
                if (t.isEmpty()){
                    ToastUtil.show("暂无数据")
                }else{
                    // Flattens the tree into the list the linkage view expects: one header entry
                    // per group followed by its children. For example, group A with children x and
                    // y, then group B with none, gives [A header, x, y, B header, placeholder],
                    // which is five entries.
                    val sortedData = ArrayList<BaseGroupedItem<CustomGroupedItem.ItemInfo<QuestionClassificationsBean>>>()
                    for (item in t) {
                        //添加分组标题项
                        sortedData.add(CustomGroupedItem(true,item.name))
                        if (item.list.isEmpty()){
                            // The placeholder uses id -1; the secondary binder hides the arrow and
                            // ignores taps for that id, so it can never reach getMore.
                            val questionClassificationsBean = QuestionClassificationsBean(0, -1, ArrayList(), "暂未上传题库分类", 0)
                            val itemInfo = CustomGroupedItem.ItemInfo(questionClassificationsBean.name,item.name,questionClassificationsBean)
                            sortedData.add(CustomGroupedItem(itemInfo))
                        }else{
                            for (info in item.list){
                                val itemInfo = CustomGroupedItem.ItemInfo(info.name,item.name,info)
                                sortedData.add(CustomGroupedItem(itemInfo))
                            }
                        }
                    }
                    binding.linkage.init(
                        sortedData,
                        CustomJsonLinkagePrimaryAdapterConfig(),
                        CustomJsonLinkageSecondaryAdapterConfig())
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                DialogUitl.dismiss(dialog)
            }
        })
    }

    /**
     * Requests the children of the tapped entry; an empty reply means the entry is a final choice,
     * and a non-empty reply means there is another level to pick from.
     */
    private fun getMore(questionClassificationsBean: QuestionClassificationsBean){
        val dialog = DialogUitl.loadingDialog(this)
        dialog.show()
        ExamAPI.getQuestionBankClassifications(questionClassificationsBean.id).compose(bindToLifecycle()).subscribe(object :DefaultObserver<MutableList<QuestionClassificationsBean>>(){
            override fun onNext(t: MutableList<QuestionClassificationsBean>) {
                DialogUitl.dismiss(dialog)
                if (t.isEmpty()){
                    // The keys end with the current uid, so each user keeps their own selected id
                    // and name.
                    SpUtil.getInstance().setIntegerValue("id_online_question-"+CommonAppConfig.getUid(),questionClassificationsBean.id)
                    SpUtil.getInstance().setStringValue("name_online_question-"+CommonAppConfig.getUid(),questionClassificationsBean.name)
                    // Read by onBackPressed so that, after a final choice, leaving the selection
                    // flow returns to MainActivity.
                    SelectionManager.isSelectionFinished = true
                    LiveEventBus.get<Any>("question_select_event").post(questionClassificationsBean)
                    finish()
                }else{
                    val intent = Intent(
                        this@QuestionSelectActivity,
                        QuestionMultiSelectActivity::class.java
                    )
                    // Replaces the children list of the same bean object the adapter item holds,
                    // then serialises it for the next screen.
                    questionClassificationsBean.list = t
                    intent.putExtra("selected_question", Gson().toJson(questionClassificationsBean))
                    startActivity(intent)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                DialogUitl.dismiss(dialog)
            }
        })
    }

    private class CustomJsonLinkagePrimaryAdapterConfig() : ILinkagePrimaryAdapterConfig {

        /**
         * Set through setContext and read with !! in onBindViewHolder, so binding before
         * setContext throws.
         */
        private var mContext: Context? = null
        override fun setContext(context: Context) {
            mContext = context
        }

        override
        fun getLayoutId(): Int {
            return R.layout.adapter_linkage_primary_custom
        }

        override
        fun getGroupTitleViewId(): Int {
            return R.id.tv_group
        }

        override
        fun getRootViewId(): Int {
            return R.id.layout_group
        }

        override
        fun onBindViewHolder(holder: LinkagePrimaryViewHolder, selected: Boolean, title: String) {
            // The side indicator shows only on the selected group.
            val indicator = holder.layout.findViewById<View>(R.id.view_indicator)
            indicator.visibility = if (selected) View.VISIBLE else View.GONE
            (holder.groupTitle as TextView).apply {
                text = title
                setBackgroundColor(
                    mContext!!.resources.getColor(
                        if (selected) com.kunminx.linkage.R.color.colorWhite else com.kunminx.linkage.R.color.colorGrayLight
                    )
                )
                setTextColor(
                    ContextCompat.getColor(
                        mContext!!,
                        if (selected) com.kunminx.linkage.R.color.colorDarkBlueLight else com.kunminx.linkage.R.color.colorFullDark
                    )
                )
                // A TextView marquee scrolls only while the view is focused or selected, so
                // focusability is switched together with the ellipsize mode. The selected title
                // loops without end (-1), while the others are cut with an ellipsis.
                ellipsize = if (selected) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END
                isFocusable = selected
                isFocusableInTouchMode = selected
                marqueeRepeatLimit = if (selected) MARQUEE_REPEAT_LOOP_MODE else MARQUEE_REPEAT_NONE_MODE
            }
        }

        override
        /**
         * Left empty, so tapping a group adds no behaviour of its own.
         */
        fun onItemClick(holder: LinkagePrimaryViewHolder, view: View, title: String) {

        }
    }

    private class CustomJsonLinkageSecondaryAdapterConfig :
        ILinkageSecondaryAdapterConfig<CustomGroupedItem.ItemInfo<QuestionClassificationsBean>> {

        private var mContext: Context? = null

        override
        fun setContext(context: Context) {
            mContext = context
        }

        override
        fun getLinearLayoutId(): Int {
            return R.layout.adapter_custom_json_secondary_linear
        }

        override fun getHeaderLayoutId(): Int {
            return R.layout.adapter_linkage_secondary_header_custom
        }

        override fun getFooterLayoutId(): Int {
            return R.layout.adapter_linkage_secondary_footer_custom
        }

        override fun getHeaderTextViewId(): Int {
            return R.id.secondary_header
        }

        override
        fun onBindViewHolder(
            holder: LinkageSecondaryViewHolder,
            item: BaseGroupedItem<CustomGroupedItem.ItemInfo<QuestionClassificationsBean>>
        ) {
            // item.info.t is the QuestionClassificationsBean stored in the ItemInfo built in
            // getData.
            with(item.info.t) {
                holder.getView<TextView>(R.id.tv_name).text = name
                // Real entries (id > -1) show an arrow; the -1 placeholder shows none.
                holder.getView<ImageView>(R.id.iv_arrow_right).visibility =
                    if (id>-1) View.VISIBLE else View.GONE
                holder.itemView.setOnClickListener {
                    if (id==-1){
                        return@setOnClickListener
                    }
                    (mContext as QuestionSelectActivity).getMore(this)
                }
            }
        }

        override
        fun onBindHeaderViewHolder(
            holder: LinkageSecondaryHeaderViewHolder,
            item: BaseGroupedItem<CustomGroupedItem.ItemInfo<QuestionClassificationsBean>>
        ) {
            // The header text is the group name passed to CustomGroupedItem(true, item.name) in
            // getData.
            holder.getView<TextView>(getHeaderTextViewId()).text = item.header
        }

        override
        fun onBindFooterViewHolder(
            holder: LinkageSecondaryFooterViewHolder,
            item: BaseGroupedItem<CustomGroupedItem.ItemInfo<QuestionClassificationsBean>>
        ) {
            // Adds nothing to the interface's default footer binding.
            super.onBindFooterViewHolder(holder, item)
        }

        override fun getSpanCountOfGridMode(): Int {
            // Used only when the linkage view is shown as a grid, giving two columns.
            return SPAN_COUNT_FOR_GRID_MODE
        }
    }

    /**
     * After a final choice, this starts MainActivity with CLEAR_TOP so that activities above an
     * existing MainActivity are cleared. Otherwise back behaves as usual.
     */
    override fun onBackPressed() {
        if (SelectionManager.isSelectionFinished){
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }else{
            super.onBackPressed()
        }
    }

    /**
     * Keyword search; isNullOrEmpty also covers a null reply, which shows the same no-results
     * toast as an empty one.
     */
    private fun getResultByText(text:String){
        val dialog = DialogUitl.loadingDialog(this)
        dialog.show()
        ExamAPI.getQuestionBankClassificationsByText(text).compose(bindToLifecycle()).subscribe(object : DefaultObserver<MutableList<QuestionClassificationsBean>>() {
            override fun onNext(t: MutableList<QuestionClassificationsBean>) {
                DialogUitl.dismiss(dialog)
                if (t.isNullOrEmpty()){
                    ToastUtil.show("无搜索结果")
                }else{
                    val intent = Intent(
                        this@QuestionSelectActivity,
                        QuestionMultiSelectActivity::class.java
                    )
                    // Search results have no parent, so a new bean is made only to carry them in
                    // list; it uses the same extra key as getMore so QuestionMultiSelectActivity
                    // reads both the same way.
                    val questionClassificationsBean = QuestionClassificationsBean()
                    questionClassificationsBean.list = t
                    intent.putExtra("selected_question", Gson().toJson(questionClassificationsBean))
                    startActivity(intent)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                DialogUitl.dismiss(dialog)
            }

        })
    }
}
