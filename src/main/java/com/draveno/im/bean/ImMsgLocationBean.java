/*
 * Has no fields; ImClient.getMessageLocation returns it for a message.
 */
package com.draveno.im.bean;

public class ImMsgLocationBean {
}
