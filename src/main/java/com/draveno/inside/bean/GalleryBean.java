/*
 * Holds one gallery image's thumbnail reference.
 */
package com.draveno.inside.bean;

public class GalleryBean {

    private String thumb;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
