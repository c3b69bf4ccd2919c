/*
 * Holds one question as parsed data together with the state of the user's answer; OptionHelper
 * reads type, options and selfAnswer from it to grade the answer and to build the answer string.
 */
package com.draveno.detail.live.test.bean;

import com.draveno.common.utils.ListUtil;

import java.util.List;

/**
 * A question: its type (0 judge, 1 single, 2 and 5 multiple, 3 written, 4 blanks), the correct
 * answer (option indexes, "1,3" for several), its options, and the user's answer; right stays null
 * until the answer is graded.
 */
public class QuestionBean {

    /**
     * OptionHelper compares this with 3 and 4 only; every other value is graded as a choice
     * question.
     */
    private int type;
    private String answer;
    private List<QuestionOption> optionList;
    /**
     * The stored answer, kept apart from selfAnswer, which OptionHelper uses as the typed text of
     * a type 3 question.
     */
    private SelfAnswerBean userAnswer;
    private String selfAnswer;
    private Boolean right;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public List<QuestionOption> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<QuestionOption> optionList) {
        this.optionList = optionList;
    }

    /**
     * Returns the count of options through ListUtil.size, the same count OptionHelper loops over.
     */
    public int getOptionIndex() {
        return ListUtil.size(optionList);
    }

    public SelfAnswerBean getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(SelfAnswerBean userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getSelfAnswer() {
        return selfAnswer;
    }

    public void setSelfAnswer(String selfAnswer) {
        this.selfAnswer = selfAnswer;
    }

    public Boolean getRight() {
        return right;
    }

    public void setRight(Boolean right) {
        this.right = right;
    }
}
