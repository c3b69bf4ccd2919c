package com.draveno.detail.live.bean;

/**
 * A chat message of a live class.
 */
public class LiveChatBean {
}
