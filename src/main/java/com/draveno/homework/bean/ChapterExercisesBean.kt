/*
 * Holds one chapter-exercise node with its children of the same type in list; isExpanded starts
 * false and is the only mutable field.
 */
package com.draveno.homework.bean

data class ChapterExercisesBean(
        val addtime: String,
        val groupid: String,
        val id: String,
        val list: List<ChapterExercisesBean>,
        val list_order: String,
        val name: String,
        val nums: String,
        val parent_id: String?,
        val question_class_id: String,
        var isExpanded: Boolean = false,
        val canExpand: Boolean
)
