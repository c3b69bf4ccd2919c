/*
 * A project item describing a live lesson: its live state and start time, plus the room details
 * used to play and join it. Every room field is a string kept exactly as received, with no parsing
 * or checks. Names such as lessionId and expandParm are kept as they are.
 */
package com.draveno.inside.bean;

/**
 * Live state 1 is on air, 2 is over (replay). The room fields come from entering the room.
 */
public class LiveBean extends ProjectBean {

    /**
     * An int, unlike the room fields; 0 is the default when it is not set.
     */
    private int liveState;
    private String beginTime;
    private String lessionId;
    private String expandParm;
    private String pull;
    private String liveType;
    /**
     * The chat server entry for the room, stored as given.
     */
    private String chatserver;
    private String nums;
    private String stream;
    /**
     * Held as one string and not as a list.
     */
    private String pptList;
    private String liveGuide;

    public int getLiveState() { return liveState; }
    public void setLiveState(int liveState) { this.liveState = liveState; }
    public String getBeginTime() { return beginTime; }
    public void setBeginTime(String beginTime) { this.beginTime = beginTime; }
    public String getLessionId() { return lessionId; }
    public void setLessionId(String lessionId) { this.lessionId = lessionId; }
    public String getExpandParm() { return expandParm; }
    public void setExpandParm(String expandParm) { this.expandParm = expandParm; }
    public String getPull() { return pull; }
    public void setPull(String pull) { this.pull = pull; }
    public String getLiveType() { return liveType; }
    public void setLiveType(String liveType) { this.liveType = liveType; }
    public String getChatserver() { return chatserver; }
    public void setChatserver(String chatserver) { this.chatserver = chatserver; }
    public String getNums() { return nums; }
    public void setNums(String nums) { this.nums = nums; }
    public String getStream() { return stream; }
    public void setStream(String stream) { this.stream = stream; }
    public String getPptList() { return pptList; }
    public void setPptList(String pptList) { this.pptList = pptList; }
    public String getLiveGuide() { return liveGuide; }
    public void setLiveGuide(String liveGuide) { this.liveGuide = liveGuide; }
}
