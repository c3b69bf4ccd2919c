package com.draveno.homework.exam.bean;

/**
 * A certificate of a passed exam.
 */
public class CertificateBean {
}
