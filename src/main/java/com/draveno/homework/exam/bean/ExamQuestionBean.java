/*
 * Extends QuestionBean with what an exam or practice needs: ids, score, analysis, image, comment
 * text and audio, favourite and wrong-book flags, and an examState that decides how the answer
 * views draw. getItemType returns the question type, so each kind of question gets its own view
 * type in a multi-type adapter. Grading can be read two ways: getIsRight and isRight read the
 * stored result, while isRight2 asks OptionHelper about the answer as it stands now. The view
 * proxy travels with the bean but is left out of JSON in both directions.
 */
package com.draveno.homework.exam.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.draveno.detail.live.test.bean.QuestionBean;
import com.draveno.detail.live.test.bean.QuestionStemBean;
import com.draveno.detail.live.test.busniess.OptionHelper;
import com.draveno.homework.exam.view.proxy.question.ExamQuestionViewProxy;

/**
 * A question of a paper or a practice: the question, its stem, the user's state on it (examState,
 * favourite, wrong book) and the proxy that shows it. Its view type is the question type.
 */
public class ExamQuestionBean extends QuestionBean implements MultiItemEntity {

    private String id;
    private String qid;
    private String testId;
    private float score;
    private boolean showScore;
    private String analysis;
    private String img;
    private int isfav;
    private int isWrong;
    private String comment;
    private String commentAudio;
    private int commentAudioLength;
    private String selfAudio;
    /**
     * FullBlankViewProxy reads this value. States 0 and 1 leave the inputs editable and show a
     * commit button. State 2 locks the inputs and colours each blank by whether it is right.
     */
    private int examState;
    private QuestionStemBean stem;
    /**
     * Excluded from JSON both ways, so a live view proxy is never written out or built from server
     * data.
     */
    @JSONField(serialize = false, deserialize = false)
    private ExamQuestionViewProxy viewProxy;

    @Override
    public int getItemType() {
        // getType comes from QuestionBean; the view type equals the question type.
        return getType();
    }

    /**
     * Right or wrong as graded, null while unanswered.
     */
    public Boolean getIsRight() {
        // Returns the Boolean as stored, so callers such as BrushTQuestionNumAdapter can tell
        // unanswered (null) apart from wrong.
        return getRight();
    }

    public boolean isRight() {
        // An ungraded question, stored as null, counts as not right here instead of failing on
        // unboxing.
        return Boolean.TRUE.equals(getRight());
    }

    /**
     * Whether the answer as it stands now is fully right.
     */
    public boolean isRight2() {
        // Unlike isRight, this grades afresh; BaseItemQuestionViewProxy.commitAnswer stores its
        // result with setRight.
        return OptionHelper.isRight(this);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getTestId() {
        return testId;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public boolean isShowScore() {
        return showScore;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIsfav() {
        return isfav;
    }

    public void setIsfav(int isfav) {
        this.isfav = isfav;
    }

    public int getIsWrong() {
        return isWrong;
    }

    public void setIsWrong(int isWrong) {
        this.isWrong = isWrong;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentAudio() {
        return commentAudio;
    }

    public void setCommentAudio(String commentAudio) {
        this.commentAudio = commentAudio;
    }

    public int getCommentAudioLength() {
        return commentAudioLength;
    }

    public void setCommentAudioLength(int commentAudioLength) {
        this.commentAudioLength = commentAudioLength;
    }

    public String getSelfAudio() {
        return selfAudio;
    }

    public void setSelfAudio(String selfAudio) {
        this.selfAudio = selfAudio;
    }

    public int getExamState() {
        return examState;
    }

    public void setExamState(int examState) {
        this.examState = examState;
    }

    public QuestionStemBean getStem() {
        return stem;
    }

    public void setStem(QuestionStemBean stem) {
        this.stem = stem;
    }

    public ExamQuestionViewProxy getViewProxy() {
        return viewProxy;
    }

    public void setViewProxy(ExamQuestionViewProxy viewProxy) {
        this.viewProxy = viewProxy;
    }
}
