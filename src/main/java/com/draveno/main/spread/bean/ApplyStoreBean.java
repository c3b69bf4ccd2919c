/*
 * Holds what the applicant enters, plus six image slots that each hold a picked file and, after
 * upload, its url. check tests the fields in a fixed order and returns only the first failing
 * message, so one problem is reported at a time. isHaveUploadThumb tells whether the business
 * image has a url yet, which SpreadAPI.setAgentAuth reads.
 */
package com.draveno.main.spread.bean;

import android.text.TextUtils;

import java.io.File;

/**
 * An agent application: the applicant, the company and its documents (a picked file, then its
 * uploaded address).
 */
public class ApplyStoreBean {

    public static class ImageBean {
        public File file;
        public String url;
    }

    /**
     * The slots are final and handed out by the getters, so callers fill file and url in place
     * rather than replace the slots.
     */
    private final ImageBean cer_f = new ImageBean();
    private final ImageBean cer_b = new ImageBean();
    private final ImageBean cer_h = new ImageBean();
    private final ImageBean business = new ImageBean();
    private final ImageBean license = new ImageBean();
    private final ImageBean other = new ImageBean();
    private String realname;
    private String tel;
    private String companyName;

    /**
     * What is missing or wrong, or "" when the application can be sent.
     */
    public String check() {
        // TextUtils.isEmpty only catches null or zero length, so a name made only of spaces
        // passes. The same holds for the company name.
        if (TextUtils.isEmpty(realname)) {
            return "请输入真实姓名";
        }
        // Requires exactly 11 digits that start with 1. For example, 12345678901 passes, while
        // 1234567890 (10 digits) and 22345678901 fail, and a null tel fails too.
        if (tel == null || !tel.matches("1\\d{10}")) {
            return "请输入正确的手机号";
        }
        if (TextUtils.isEmpty(companyName)) {
            return "请输入公司名称";
        }
        // A picked file or an uploaded url is enough. The other five image slots are never
        // checked.
        if (business.file == null && TextUtils.isEmpty(business.url)) {
            return "请上传营业执照";
        }
        return "";
    }

    /**
     * True only once business.url is non-empty. A picked file alone gives false.
     */
    public boolean isHaveUploadThumb() {
        return !TextUtils.isEmpty(business.url);
    }

    public ImageBean getCer_f() {
        return cer_f;
    }

    public ImageBean getCer_b() {
        return cer_b;
    }

    public ImageBean getCer_h() {
        return cer_h;
    }

    public ImageBean getBusiness() {
        return business;
    }

    public ImageBean getLicense() {
        return license;
    }

    public ImageBean getOther() {
        return other;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
