/*
 * Display data for one question entry; categoryID defaults to 0 when omitted.
 */
package com.draveno.main.bean

data class QuestionDataBean(
    val name: String,
    val content: String,
    val resId: Int,
    var categoryID: Int=0
)
