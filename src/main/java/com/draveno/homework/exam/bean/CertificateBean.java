/*
 * Plain fields for one certificate, which CertificateExamActivity joins into one text line.
 */
package com.draveno.homework.exam.bean;

/**
 * A certificate of a passed exam.
 */
public class CertificateBean {

    public String title;
    public String score;
    public String addtime;
}
