package com.draveno.detail.course.bean;

/**
 * A chapter of a course's lesson list.
 */
public class CourseLevel1Bean {
}
