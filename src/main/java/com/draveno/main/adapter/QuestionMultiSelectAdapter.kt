/*
 * Recycler adapter for the multi-select question bank screen: each QuestionClassificationsBean is
 * shown in the view_question_select_multi_item layout, with only its name placed in tv_name.
 */
package com.draveno.main.adapter

import com.draveno.common.adapter.base.BaseReclyViewHolder
import com.draveno.common.adapter.base.BaseRecyclerAdapter
import com.draveno.homework.bean.QuestionClassificationsBean
import com.draveno.main.R

class QuestionMultiSelectAdapter(data: List<QuestionClassificationsBean>) :
    BaseRecyclerAdapter<QuestionClassificationsBean, BaseReclyViewHolder>(data) {
    override fun getLayoutId(): Int {
        return R.layout.view_question_select_multi_item
    }

    override fun convert(helper: BaseReclyViewHolder, item: QuestionClassificationsBean) {
        helper.setText(R.id.tv_name,item.name)
    }
}
