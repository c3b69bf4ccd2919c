/*
 * Holds one homework as parsed from JSON. The raw content array is kept until syncData converts it
 * into either string stems or question stems, depending on type.
 */
package com.draveno.homework.bean;

import com.alibaba.fastjson.JSONArray;
import com.draveno.detail.live.test.bean.QuestionStemBean;

import java.util.List;

/**
 * A homework and the user's part of it: status 0 to do, 1 handed in, 2 timed out; its content is
 * text stems (type 0) or question stems, read by syncData.
 */
public class HomeworkBean {

    public String id;
    public String title;
    public int type;
    public int status;
    public String answer;
    public JSONArray content;
    private List<String> mContent0;
    private List<QuestionStemBean> mContent1;

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    /**
     * Fills only one of the two lists. For type 0, getContent1 stays null; for any other type,
     * getContent0 stays null. A null content throws NullPointerException.
     */
    public void syncData() {
        if (type == 0) {
            mContent0 = content.toJavaList(String.class);
        } else {
            mContent1 = content.toJavaList(QuestionStemBean.class);
        }
    }

    public List<String> getContent0() {
        return mContent0;
    }

    public List<QuestionStemBean> getContent1() {
        return mContent1;
    }
}
