/*
 * Tells DiffUtil how two ChapterExercisesBean list snapshots differ: rows are matched by id, then
 * a matched row is rebound only when equals reports a change.
 */
package com.draveno.homework.exam.diff

import androidx.recyclerview.widget.DiffUtil
import com.draveno.homework.bean.ChapterExercisesBean

class ChapterExercisesBeanDiffCallback(
    private val oldList: List<ChapterExercisesBean>,
    private val newList: List<ChapterExercisesBean>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // 比较每个item的id
        val oldBean = oldList[oldItemPosition]
        val newBean = newList[newItemPosition]
        // Equal ids mark the same row, so DiffUtil can report a move or change instead of a
        // removal plus an insertion.
        return oldBean.id == newBean.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
