/*
 * Carries a stem's text, image, audio and video fields; QuestionTitleAdapter shows the text and
 * the image, and makes an audio player when audioUrl is not empty.
 */
package com.draveno.detail.live.test.bean;

/**
 * The stem of a question: its text and media.
 */
public class QuestionStemBean {

    private String title;
    /**
     * A type of its own, apart from QuestionBean's type; the adapter never branches on it.
     */
    private int type;
    private String thumb;
    private String audioUrl;
    /**
     * No setter exists for this field; its getter feeds the audio player's length label.
     */
    private int audioLength;
    /**
     * Neither video field is read by QuestionTitleAdapter.
     */
    private String videoUrl;
    private String videoThumbUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoThumbUrl() {
        return videoThumbUrl;
    }

    public void setVideoThumbUrl(String videoThumbUrl) {
        this.videoThumbUrl = videoThumbUrl;
    }
}
