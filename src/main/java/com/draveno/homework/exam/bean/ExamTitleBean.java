package com.draveno.homework.exam.bean;

/**
 * An exam category.
 */
public class ExamTitleBean {
}
