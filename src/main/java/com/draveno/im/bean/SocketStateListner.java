package com.draveno.im.bean;

/**
 * 连接状态
 */
public interface SocketStateListner {

    /**
     * 连接成功
     */
    void onConnect(boolean autoConnect);

    /**
     * 断开连接
     */
    void onDisConnect();

}
