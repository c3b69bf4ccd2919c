/*
 * Recycler adapter that fills view_question_select_home_item with a QuestionDataBean's name,
 * content text and an icon taken from its resId.
 */
package com.draveno.main.adapter

import com.draveno.common.adapter.base.BaseReclyViewHolder
import com.draveno.common.adapter.base.BaseRecyclerAdapter
import com.draveno.main.R
import com.draveno.main.bean.QuestionDataBean

class QuestionSelectAdapter(data:List<QuestionDataBean>): BaseRecyclerAdapter<QuestionDataBean, BaseReclyViewHolder>(data){
    override fun getLayoutId(): Int {
        return R.layout.view_question_select_home_item
    }

    override fun convert(helper: BaseReclyViewHolder, item: QuestionDataBean) {
        helper.setText(R.id.tv_name,item.name)
        helper.setText(R.id.tv_content,item.content)
        // The resource id comes first and the target view id second, the reverse of the setText
        // argument order.
        helper.setImageResouceId(item.resId,R.id.iv_icon)
    }
}
