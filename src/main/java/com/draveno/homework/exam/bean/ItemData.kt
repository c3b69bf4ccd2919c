/*
 * Tree node for an expandable list; hasChildren is true only when children is non-empty.
 */
package com.draveno.homework.exam.bean

data class ItemData(
    val title: String,
    var children: List<ItemData> = emptyList(),
    var isExpanded: Boolean = false
) {
    fun hasChildren(): Boolean = children.isNotEmpty()
}
