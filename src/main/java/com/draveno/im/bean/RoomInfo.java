/*
 * Public-field holder for chatserver, url, stream, roomnum and liveuid strings.
 */
package com.draveno.im.bean;

public class RoomInfo {
    public String chatserver;
    public String url;
    public String stream;
    public String roomnum;
    public String liveuid;
}
