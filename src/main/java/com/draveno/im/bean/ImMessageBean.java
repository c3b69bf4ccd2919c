/*
 * Holds one chat message for display and for sending: who sent it, its kind, and its text or media
 * references. Fastjson maps the public getter and setter pairs, while the local image file is kept
 * out of JSON.
 */
package com.draveno.im.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.File;

/**
 * A customer-service chat message: type 1 text, 2 image, 3 video. path is the uploaded file's URL,
 * img/video the URLs the server stored.
 */
public class ImMessageBean {

    /**
     * Message id. ImClient.getChatMessageList takes an id like this as lastId when paging back.
     */
    private String id;
    private String uid;
    private int type;
    private String content;
    private String path;
    private String img;
    private String video;
    /**
     * Set for messages the user sent; ChatRoomActivity also treats a uid equal to the current user
     * as its own.
     */
    private boolean fromSelf;
    /**
     * Local file reference that never appears in JSON.
     */
    private File imageFile;

    public ImMessageBean() {
    }

    /**
     * Sets only uid, type and fromSelf; all other fields start null.
     */
    public ImMessageBean(String uid, Object message, int type, boolean fromSelf) {
        this.uid = uid;
        this.type = type;
        this.fromSelf = fromSelf;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public boolean isFromSelf() {
        return fromSelf;
    }

    public void setFromSelf(boolean fromSelf) {
        this.fromSelf = fromSelf;
    }

    /**
     * Excluded both ways, so a File is never written to or read from JSON.
     */
    @JSONField(serialize = false, deserialize = false)
    public File getImageFile() {
        return imageFile;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
