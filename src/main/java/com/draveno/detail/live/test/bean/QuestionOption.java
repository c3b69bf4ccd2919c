/*
 * A plain bean that OptionHelper both reads and writes: grading a blank question overwrites right
 * on each of its options.
 */
package com.draveno.detail.live.test.bean;

/**
 * One option of a question. For choices right marks a correct option and select the user's pick;
 * for a blank, title is the correct text, name the user's entry and right whether they match.
 */
public class QuestionOption {

    private String name;
    /**
     * The value written into the answer string for a picked option, which need not be the option's
     * position in the list.
     */
    private int index;
    private String title;
    private boolean right;
    /**
     * Only choice grading reads select; blanks are judged from name and title.
     */
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
