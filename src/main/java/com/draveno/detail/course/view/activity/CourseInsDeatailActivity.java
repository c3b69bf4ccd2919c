package com.draveno.detail.course.view.activity;

import com.draveno.detail.view.activity.BaseInsDetailActivity;

/**
 * The detail screen of a course.
 */
public class CourseInsDeatailActivity extends BaseInsDetailActivity {
}
