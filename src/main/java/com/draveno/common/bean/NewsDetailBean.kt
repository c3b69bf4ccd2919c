/*
 * Holds one news article's details, with every field, including times and ids, kept as a string.
 */
package com.draveno.common.bean

data class NewsDetailBean(
        val addtime: String,
        val author: String,
        val catid: String,
        val content: String,
        val des: String,
        val id: String,
        val isrecom: String,
        val publish_time: String,
        val thumb: String,
        val title: String
)
