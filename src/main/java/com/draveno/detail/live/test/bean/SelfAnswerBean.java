/*
 * Holds the stored result of a user's answer together with the teacher's written and voice review.
 */
package com.draveno.detail.live.test.bean;

/**
 * The user's stored answer (rs), whether it was right (isok 1) and the teacher's review.
 */
public class SelfAnswerBean {

    /**
     * The answer as stored; its format is not checked in this class.
     */
    private String rs;
    private int isok;
    private String review;
    /**
     * A voice review is given as an address plus a length, the same pair that
     * NormalPlayerViewProxy.setData takes.
     */
    private String reviewVoice;
    private int reviewVoiceLength;

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public int getIsok() {
        return isok;
    }

    public void setIsok(int isok) {
        this.isok = isok;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getReviewVoice() {
        return reviewVoice;
    }

    public void setReviewVoice(String reviewVoice) {
        this.reviewVoice = reviewVoice;
    }

    public int getReviewVoiceLength() {
        return reviewVoiceLength;
    }

    public void setReviewVoiceLength(int reviewVoiceLength) {
        this.reviewVoiceLength = reviewVoiceLength;
    }
}
