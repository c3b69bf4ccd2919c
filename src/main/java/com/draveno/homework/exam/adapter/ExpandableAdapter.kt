/*
 * Shows a tree of ChapterExercisesBean rows in a RecyclerView, nesting a new ExpandableAdapter
 * inside each expanded row's own RecyclerView. Expansion state lives in the beans' isExpanded
 * flags, which taps change in place before the row is rebound. A tap on a row with no children
 * goes to the listener along with its parent. The parent is found by searching the companion's
 * mOriginalData from the root, so that field must be set before such taps, or the parent passed is
 * null.
 */
package com.draveno.homework.exam.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.draveno.homework.R
import com.draveno.homework.bean.ChapterExercisesBean
import com.draveno.homework.exam.diff.ChapterExercisesBeanDiffCallback

class ExpandableAdapter(
    private var itemList: List<ChapterExercisesBean>,
    private val itemClickListener: OnItemClickListener
) : RecyclerView.Adapter<ExpandableAdapter.ItemViewHolder>() {
    interface OnItemClickListener {
        fun onItemClicked(item: ChapterExercisesBean,parent: ChapterExercisesBean?)
    }
    companion object {
        /**
         * Shared by every adapter instance, nested ones included. findParent always searches from
         * this root, not from the adapter's own itemList.
         */
        var mOriginalData: List<ChapterExercisesBean>? = null
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_layout, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = itemList[position]
        // Passing false means binding never changes the isExpanded flags of deeper rows.
        holder.bindItem(item,false)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
    fun updateData(newItemList: List<ChapterExercisesBean>) {
        // The diff compares the old list with the new one, so it must be computed before itemList
        // is replaced.
        val diffResult = DiffUtil.calculateDiff(ChapterExercisesBeanDiffCallback(itemList, newItemList))
        itemList = newItemList
        diffResult.dispatchUpdatesTo(this)
    }
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleTextView: TextView = itemView.findViewById(R.id.title_text_view)
        private val imageView: ImageView = itemView.findViewById(R.id.imageViewItem)
        private val childRecyclerView: RecyclerView = itemView.findViewById(R.id.child_recycler_view)
        private val viewLine: View = itemView.findViewById(R.id.view_line)
        private val viewLineOuterBottom: View = itemView.findViewById(R.id.view_line_outer_bottom)
        private val tvSumQuestion: TextView = itemView.findViewById(R.id.tv_sum_question)
        /**
         * Read once, when the holder is built, so that a row that had been shown as a leaf can get
         * its margin back.
         */
        private val titleMarginStart = (titleTextView.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        /**
         * Created on the first expanded bind and then kept. A later bind for a different item
         * refreshes it with updateData instead of making a new one.
         */
        private var childAdapter: ExpandableAdapter? = null

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // A tap while an update is pending has no position yet.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = itemList[position]

                if (item.list.isNotEmpty()) {
                    // Direct children are collapsed so they open closed. Deeper rows keep their
                    // flags.
                    if(!item.isExpanded){//展开之前，先收起所有的子项
                        for (chapterExercisesBean in item.list) {
                            chapterExercisesBean.isExpanded=false
                        }
                    }
                    item.isExpanded=!item.isExpanded
                    // The rebind runs bindItem again, which shows or hides the child list and
                    // creates or refreshes the nested adapter.
                    notifyItemChanged(position)
                }else{
                    // Leaf row: the parent is looked up through parent_id across the whole tree.
                    val parendBean = findParent(mOriginalData,item)
                    itemClickListener.onItemClicked(item,parendBean)
                }

            }
        }

        fun bindItem(item: ChapterExercisesBean, expandChildren: Boolean = true) {
            titleTextView.text = item.name
            if (item.list.isNotEmpty()) {
                imageView.visibility = View.VISIBLE
                // A recycled leaf row had its title margin zeroed.
                (titleTextView.layoutParams as ViewGroup.MarginLayoutParams).marginStart = titleMarginStart
                childRecyclerView.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
                viewLine.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
                if (item.isExpanded) {
                    imageView.setImageResource(R.drawable.vector_collapse)
                    viewLineOuterBottom.visibility = View.GONE
                } else {
                    imageView.setImageResource(R.drawable.vector_expand) // Set the collapsed image
                    viewLineOuterBottom.visibility = View.VISIBLE
                }
                if (item.isExpanded) {
                    if(childAdapter==null){
                        childAdapter = ExpandableAdapter(item.list, itemClickListener)
                        childRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
                        childRecyclerView.adapter = childAdapter
                        //重置布局的高度
                        val layoutParams = childRecyclerView.layoutParams
                        // The nested list sizes to its rows, so the outer row grows when it is
                        // expanded.
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }else{
                        childAdapter!!.updateData(item.list)
                    }
                }
                tvSumQuestion.visibility = View.GONE
            } else {
                childRecyclerView.visibility = View.GONE
                viewLine.visibility = View.GONE
                imageView.visibility = View.INVISIBLE
                val layoutParams = titleTextView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginStart = 0
                tvSumQuestion.visibility = View.VISIBLE
                // For example, nums 12 shows as "共12题".
                tvSumQuestion.text="共"+item.nums+"题"
            }
            if(expandChildren&&item.isExpanded){//展开时，所有带子项的下级也一并展开
                updateChildItemsVisibility(true,item.list )
            }
        }
        /**
         * Recursively sets isExpanded on every descendant that has children. Leaf rows are left
         * untouched.
         */
        private fun updateChildItemsVisibility(show: Boolean, subItems: List<ChapterExercisesBean>) {
            for (childItem in subItems) {
                if (childItem.list.isNotEmpty()) {
                    childItem.isExpanded=show
                    updateChildItemsVisibility(show,childItem.list )
                }
            }
        }
    }
    /**
     * Depth-first search that returns the first bean whose id equals item.parent_id. For example,
     * with root A(id 1) holding B(id 2) and parent_id 2, A fails, the search recurses into A.list,
     * and B is returned. A null list or no match yields null.
     */
    fun findParent(list: List<ChapterExercisesBean>?, item: ChapterExercisesBean): ChapterExercisesBean? {
        if (list==null)return null
        for (bean in list) {
            // A null parent_id returns from the whole call at once, on the first bean.
            if(bean.id== (item.parent_id ?: return null)){
                return bean
            }
            if (bean.list.isNotEmpty()) {
                val parent = findParent(bean.list, item)
                if(parent!=null){
                    return parent
                }
            }
        }
        return  null
    }
}
