/*
 * One titled group of courses for ExamProjectGroupAdapter; either field may be null.
 */
package com.draveno.homework.exam.bean

import com.draveno.inside.bean.ProjectBean

class ExamGroupBean {
    var title: String? = null
    var data: List<ProjectBean>? = null
}
