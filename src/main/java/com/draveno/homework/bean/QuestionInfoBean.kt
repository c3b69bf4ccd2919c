/*
 * Immutable holder for seven question-count fields, each kept as a String.
 */
package com.draveno.homework.bean

data class QuestionInfoBean(
    val `bgd_dx_num` :String,
    val `difficulty_num`: String,
    val `dx_num`: String,
    val `easy_num`: String,
    val `gd_dx_num`: String,
    val `middle_num`: String,
    val `pd_num`: String
)
