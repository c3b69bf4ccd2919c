/*
 * Runs one-to-one chat over a socket.io connection whose server URL comes from the static
 * roomInfo, which must be set before init. Socket event listeners do not touch chat state
 * directly; they post numbered messages to SocketHandler, which runs on the Looper of the thread
 * that built it and turns broadcast payloads into ImMessageBean events on EventBus. Each connect
 * event sends a "conn" handshake with the user's uid, token and room fields. An outgoing message
 * takes this path: an optional upload of its image or video file, then an HTTP call through
 * IMAPI.setService, then a socket "broadcast" emit. The SocketHandler field is static, so every
 * instance shares it; disConnect drops it and connect builds a new one.
 */
package com.draveno.im.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.bugly.crashreport.CrashReport;
import com.draveno.common.CommonAppConfig;
import com.draveno.common.CommonAppContext;
import com.draveno.common.interfaces.CommonCallback;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.common.upload.UploadAliyunImpl;
import com.draveno.common.upload.UploadBean;
import com.draveno.common.upload.UploadCallback;
import com.draveno.common.upload.UploadStrategy;
import com.draveno.common.utils.DebugUtil;
import com.draveno.common.utils.L;
import com.draveno.common.utils.ListUtil;
import com.draveno.common.utils.StringUtil;
import com.draveno.common.utils.WordUtil;
import com.draveno.im.R;
import com.draveno.im.api.IMAPI;
import com.draveno.im.bean.IMLiveBean;
import com.draveno.im.bean.ImMessageBean;
import com.draveno.im.bean.ImMsgLocationBean;
import com.draveno.im.bean.ImUserBean;
import com.draveno.im.bean.RoomInfo;
import com.draveno.im.bean.SocketInfo;
import com.draveno.im.bean.SocketSendBean;
import com.draveno.im.bean.SocketStateListner;
import com.draveno.im.http.ImHttpUtil;
import com.draveno.im.interfaces.ImClient;
import com.draveno.im.interfaces.SendMsgResultCallback;

import io.reactivex.Observable;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * socket 实现 im
 */
public class SocketImMessageUtil implements ImClient, SocketStateListner {

    /**
     * Null until initSocket runs with a non-empty URL and IO.socket succeeds; every emit path
     * checks it first, except conn, which only runs from this socket's own connect event.
     */
    private Socket mSocket;

    //连接Socket的参数
    private static final String SOCKET_CONN = "conn";
    /**
     * Outgoing payloads go out on this event and incoming ones come back on SOCKET_BROADCAST, and
     * the server replies to the handshake on SOCKET_CONN.
     */
    private static final String SOCKET_SEND = "broadcast";
    private static final String METHODS = "service";
    private static final String SOCKET_BROADCAST = "broadcastingListen";//广播返回的接口

    /**
     * init reads this once: its chatserver becomes mUrl and the object itself becomes mRoomInfo,
     * so later changes to it have no effect on a running connection.
     */
    public static RoomInfo roomInfo;

    private RoomInfo mRoomInfo;

    public void setRoomInfo(RoomInfo roomInfo) {
        this.mRoomInfo = roomInfo;
    }


    private static final String TAG = "socket";
    /**
     * Static, so a later instance's initSocket or disConnect replaces or clears the handler that
     * the listeners of every instance post to.
     */
    private static SocketHandler mSocketHandler;
    private String mUrl;
    private StringBuilder mStringBuilder;
    private SimpleDateFormat mSimpleDateFormat;
    private String mImageString;//[图片]
    private String mVoiceString;//[语音]
    private String mLocationString;//[位置]
    private String mFaceString;//[表情]


    @Override
    public void init() {
        mStringBuilder = new StringBuilder();
        // Produces strings like "07-15 09:30" when a date is passed to it.
        mSimpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        mImageString = WordUtil.getString(R.string.im_type_image);
        mVoiceString = WordUtil.getString(R.string.im_type_voide);
        mLocationString = WordUtil.getString(R.string.im_type_location);
        mFaceString = WordUtil.getString(R.string.face);

        // With no roomInfo, mUrl stays null, initSocket creates no socket, and connect, send and
        // sendSocket all do nothing.
        if (roomInfo != null) {
            mUrl = roomInfo.chatserver;
            setRoomInfo(roomInfo);
        }
        initSocket();
    }

    private void initSocket() {
        if (!TextUtils.isEmpty(mUrl)) {
            try {
                IO.Options options = new IO.Options();
                // forceNew gives this client its own connection instead of sharing one with other
                // sockets to the same URL, and it retries after dropping, starting from a 2000 ms
                // delay.
                options.forceNew = true;
                options.reconnection = true;
                options.reconnectionDelay = 2000;
                //初始化
                mSocket = IO.socket(mUrl, options);
                //连接成功监听
                mSocket.on("connect", mConnectListener);
                //断开监听
                mSocket.on("disconnect", mDisConnectListener);
                //报错监听
                mSocket.on("connect_error", mErrorListener);
                //连接超时监听
                mSocket.on("connect_timeout", mTimeOutListener);
                //出错后，重新连接
                mSocket.on("reconnect", mReConnectListener);
                //具体接口 后台返回的数据
                mSocket.on(SOCKET_CONN, onConn);
                //广播接收
                mSocket.on(SOCKET_BROADCAST, onBroadcast);
                // Built after the listeners are registered and before connect, so the handshake
                // reply cannot arrive while the handler is still null.
                mSocketHandler = new SocketHandler(this, this);
            } catch (Exception e) {
                // A bad URL is only logged: mSocket keeps its old value (null on the first call)
                // and no connect is attempted.
                L.e(TAG, "socket url 异常--->" + e.getMessage());
            }
        }
        //建立连接
        if (mSocket != null) {
            mSocket.connect();
        }
    }

    private Emitter.Listener mConnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            L.e(TAG, "--onConnect-->" + Arrays.toString(args));
            // Runs again on every connect event, including reconnects, so the server gets the room
            // handshake each time the link comes back.
            conn();
        }
    };

    private Emitter.Listener mReConnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            L.e(TAG, "--reConnect-->" + Arrays.toString(args));
        }
    };

    private Emitter.Listener mDisConnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            L.e(TAG, "--onDisconnect-->" + Arrays.toString(args));
            if (mSocketHandler != null) {
                // Message code 2 reaches SocketStateListner.onDisConnect on the handler's thread.
                mSocketHandler.sendEmptyMessage(2);
            }
        }
    };


    private Emitter.Listener onConn = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (mSocketHandler != null) {
                try {
                    // The reply is an array whose first element is the state; ["ok"] posts Boolean
                    // true as code 0, and any other string posts false.
                    JSONArray array = (JSONArray) args[0];
                    String state = array.getString(0);
                    L.e(TAG, "--onConn-->" + state);
                    Message m = Message.obtain();
                    m.what = 0;
                    m.obj = state.equals("ok");
                    mSocketHandler.sendMessage(m);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private Emitter.Listener onBroadcast = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (mSocketHandler != null) {
                try {
                    JSONArray array = (JSONArray) args[0];
                    // Each element becomes its own code-1 message, in array order; a three-item
                    // array queues three separate broadcast strings.
                    for (int i = 0; i < array.length(); i++) {
                        Message m = Message.obtain();
                        m.what = 1;
                        m.obj = array.getString(i);
                        // Checked again inside the loop because disConnect can null the static
                        // handler while this listener thread is still posting.
                        if (mSocketHandler != null) {
                            mSocketHandler.sendMessage(m);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };


    private Emitter.Listener mErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            L.e(TAG, "--onConnectError-->" + Arrays.toString(args));
        }
    };

    private Emitter.Listener mTimeOutListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            L.e(TAG, "--onConnectTimeOut-->" + Arrays.toString(args));
        }
    };


    @Override
    public void getChatMessageList(String uid, final CommonCallback<List<ImMessageBean>> callback) {
        // The callback gets the server list, or null after DefaultObserver has handled a failure,
        // so callers must handle a null list.
        IMAPI.getMessageList(uid).subscribe(new DefaultObserver<List<ImMessageBean>>() {
            @Override
            public void onNext(List<ImMessageBean> imMessageBeans) {
                if (callback != null) {
                    callback.callback(imMessageBeans);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callback != null) {
                    callback.callback(null);
                }
            }
        });
    }

    @Override
    public ImMessageBean createTextMessage(String toUid, String content) {
        // Type codes matter downstream: 1 is text, 2 is image and 3 is video, and sendMessage and
        // sendSocket branch on them.
        ImMessageBean bean = new ImMessageBean("0", null, 1, true);
        bean.setFromSelf(true);
        bean.setContent(content);
        return bean;
    }

    @Override
    public ImMessageBean createImageMessage(String toUid, String imagePath) {
        ImMessageBean bean = new ImMessageBean("0", null, 2, true);
        bean.setImageFile(new File(imagePath));
        return bean;
    }

    @Override
    public ImMessageBean createVideoMessage(String toUid, String videoPath) {
        ImMessageBean bean = new ImMessageBean("0", null, 3, true);
        // The video file is stored in the image-file slot because sendMessage uploads whatever
        // that slot holds for both types 2 and 3.
        bean.setImageFile(new File(videoPath));
        return bean;
    }

    @Override
    public void displayImageFile(Context context, ImMessageBean bean, CommonCallback<String> callback) {
        // A local file wins over the remote path; if both are missing, the callback is never
        // called.
        File file = bean.getImageFile();
        if (file != null) {
            callback.callback(file.getAbsolutePath());
        } else {
            String path = bean.getPath();
            if (!TextUtils.isEmpty(path)) {
                callback.callback(path);
            }
        }
    }

    @Override
    public void sendMessage(String toUid, ImMessageBean bean, SendMsgResultCallback callback) {
        // Taken before any upload starts, so the logged JSON shows the bean before path and id are
        // set.
        String json = bean.toString();
        int type = bean.getType();
        if (type == 2 || type == 3) {
            boolean isImage = type == 2;
            // Created on first media send and kept, so clear can cancel an upload that is still
            // running.
            if (mUploadStrategy == null) {
                mUploadStrategy = new UploadAliyunImpl(CommonAppContext.sInstance);
            }
            List<UploadBean> list = new ArrayList<>();
            list.add(new UploadBean(bean.getImageFile()));
            mUploadStrategy.upload(list, isImage, new UploadCallback() {
                @Override
                public void onFinish(List<UploadBean> list, boolean success) {
                    // A reported success with an empty list still counts as a failure; the remote
                    // file name becomes the path that sendSocket later reads.
                    if (success && ListUtil.haveData(list)) {
                        String fileName = list.get(0).getRemoteFileName();
                        bean.setPath(fileName);
                        // onSendFinish fires once, from updateChat, when the server replies.
                        updateChat(bean, callback);
                    } else {
                        if (callback != null) {
                            callback.onSendFinish(false);
                        }
                    }
                }
            });
        } else {
            updateChat(bean, callback);
        }
        L.e("json==" + json);
    }

    private void updateChat(ImMessageBean bean, SendMsgResultCallback callback) {
        // A failed request is shown by DefaultObserver and reported to the callback as not sent.
        IMAPI.setService(bean).subscribe(new DefaultObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                // The server's id, video and img overwrite the bean's fields before the sender is
                // told it worked.
                String id = jsonObject.getString("id");
                //发送成功 设置对应的路径，聊天界面自动加载 远程路径
                bean.setVideo(jsonObject.getString("video"));
                bean.setImg(jsonObject.getString("img"));
                bean.setId(id);
                if (callback != null) {
                    callback.onSendFinish(true);
                }
                // The socket is only told after the HTTP save succeeds, so a failed save never
                // reaches other clients.
                sendSocket(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callback != null) {
                    callback.onSendFinish(false);
                }
            }
        });
    }


    private void sendSocket(ImMessageBean bean) {
        // One path serves both media types: type 2 sends it as img with empty video, type 3 sends
        // it as video with empty img, and text sends both empty.
        String video = bean.getPath();
        int type = bean.getType();
        String img = "";
        if (type == 2) {
            img = video;
            video = "";
        } else if (type != 3) {
            video = "";
        }

        SocketSendBean socketBean = new SocketSendBean()
                .param("_method_", METHODS)
                .param("id", bean.getId())
                .param(CommonAppConfig.getUserBean())
                .param("content", bean.getContent())
                .param("sid", "0")
                .param("video", video)
                .param("img", img)
                .param("type", bean.getType())
                //3 是来发送信息使用
                .param("action", 3);
        if (mSocket != null) {
            mSocket.emit(SOCKET_SEND, socketBean.create());
        }
    }

    @Override
    public String getMessageText(ImMessageBean bean) {
        return bean.getContent();
    }


    //處理
    private void handMessage(JSONObject jsonObject) {
        // Both fields come from the inner payload that SocketInfo.getMsgData extracted.
        String method = jsonObject.getString("_method_");
        int action = jsonObject.getIntValue("action");

        // Outgoing emits use action 3, so only action-2 payloads count as incoming; a broadcast
        // echo of our own send is dropped here.
        if (action != 2) {
            return;
        }
        String touid = jsonObject.getString("touid");
        // Messages addressed to any other uid are dropped, even though the broadcast reaches
        // everyone listening.
        if (!StringUtil.equals(touid, CommonAppConfig.getUid())) {
            return;
        }
        // Only the "service" method is handled; any other method falls through and is dropped.
        switch (method) {
            case METHODS:
                onChatMessage(jsonObject);
                break;
        }
    }


    //收到他人发来的聊天消息，通过 EventBus 分发
    private void onChatMessage(JSONObject object) {
        // fastjson maps the payload fields onto the bean; a sender uid equal to our own is
        // discarded as a second guard against echoes.
        ImMessageBean bean = object.toJavaObject(ImMessageBean.class);
        if (StringUtil.equals(bean.getUid(), CommonAppConfig.getUid())) {
            return;
        }
        // Delivered to every EventBus subscriber that takes ImMessageBean; nothing is stored here.
        EventBus.getDefault().post(bean);
    }

    /**
     * 留给activity 对应的生命 使用
     */
    public void connect() {
        if (mSocket != null) {
            // disConnect dropped the handler; events after reconnecting need a new one.
            if (mSocketHandler == null) {
                // The new handler belongs to the thread calling connect, so later events are
                // delivered to that thread's Looper.
                mSocketHandler = new SocketHandler(this, this);
            }
            mSocket.connect();
        }
    }

    /**
     * 留给activity 对应的生命 使用
     */
    public void disConnect() {
        // Nulling the handler stops event delivery until connect() builds a new one.
        if (mSocket != null) {
            // Disconnecting on purpose does not trigger socket.io's automatic reconnection; only
            // connect() reopens the link.
            mSocket.disconnect();
        }
        if (mSocketHandler != null) {
            // Clearing the listener makes messages already queued in the old handler return early
            // instead of being dispatched.
            mSocketHandler.clear();
            mSocketHandler = null;
        }
    }


    /**
     * 留给自己对应的 结构体使用
     */
    public void send(SocketSendBean socketSendBean) {
        // Same event as chat sends, but the caller builds the whole payload, including _method_
        // and action.
        if (mSocket != null) {
            mSocket.emit(SOCKET_SEND, socketSendBean.create());
        }
    }


    /**
     * Static nested class, so it has no hidden reference to the outer object; the shown code
     * passes the same instance as both listener and util.
     */
    private static class SocketHandler extends Handler {
        private SocketStateListner mListener;
        private SocketImMessageUtil mSocketImMessageUtil;

        public SocketHandler(SocketStateListner listener, SocketImMessageUtil socketImMessageUtil) {
            mListener = listener;
            mSocketImMessageUtil = socketImMessageUtil;
        }

        @Override
        public void handleMessage(Message msg) {
            // Once clear has run, every code is ignored, including broadcasts still waiting in the
            // queue.
            if (mListener == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    //socket 连接结果
                    mListener.onConnect((Boolean) msg.obj);
                    break;
                case 1:
                    String msgData = (String) msg.obj;
                    processBroadcast(msgData);
                    break;
                case 2:
                    mListener.onDisConnect();
                    break;
            }
        }

        private void processBroadcast(String msgData) {
            L.e("socketMsg==" + msgData);
            SocketInfo socketInfo;
            // Debug builds parse and dispatch with no catch, so bad payloads throw on the handler
            // thread; release builds catch, send two reports to Bugly (the error text and the raw
            // payload), and carry on.
            if (DebugUtil.isDeBug()) {
                socketInfo = JSON.parseObject(msgData, SocketInfo.class);
                if (mSocketImMessageUtil != null) {
                    mSocketImMessageUtil.handMessage(socketInfo.getMsgData());
                }
            } else {
                try {
                    socketInfo = JSON.parseObject(msgData, SocketInfo.class);
                    if (mSocketImMessageUtil != null) {
                        mSocketImMessageUtil.handMessage(socketInfo.getMsgData());
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(new Exception("原始异常的提示==" + e));
                    CrashReport.postCatchedException(new Exception("socket数据==" + msgData, e.getCause()));
                    e.printStackTrace();
                }
            }
        }

        /**
         * Only the listener is dropped; the util reference stays, but handleMessage never reaches
         * it after this.
         */
        public void clear() {
            mListener = null;
        }
    }

    /**
     * Empty, so connection results and disconnects are only logged by the listeners and not acted
     * on.
     */
    @Override
    public void onConnect(boolean isSuccess) {
    }

    @Override
    public void onDisConnect() {

    }


    private void conn() {


        // Without room info the handshake still goes out with empty liveuid, roomnum and stream.
        String liveuid = "";
        String roomnum = "";
        String stream = "";
        if (mRoomInfo != null) {
            liveuid = mRoomInfo.liveuid;
        }

        if (mRoomInfo != null) {
            roomnum += mRoomInfo.roomnum;
        }
        if (mRoomInfo != null) {
            stream = mRoomInfo.stream;
        }

        org.json.JSONObject data = new org.json.JSONObject();
        try {
            data.put("uid", CommonAppConfig.getUid());
            data.put("token", CommonAppConfig.getToken());
            data.put("liveuid", liveuid);
            data.put("roomnum", roomnum);
            // Always sent as 1 by this client.
            data.put("isservice", 1);
            data.put("stream", stream);
            mSocket.emit(SOCKET_CONN, data);
            //日志中不输出 token
            org.json.JSONObject logData = new org.json.JSONObject(data.toString());
            logData.remove("token");
            L.e("socket data==" + logData);
        } catch (JSONException e) {
            L.e("JSONException==" + e);
            e.printStackTrace();
        }
    }

    /***********************************************IM 不支持的方法*************************************************************************************************/

    @Override
    public void refreshMsgTypeString() {

    }

    @Override
    public void markAllMessagesAsRead(String uid, boolean shouUnReadFirst) {

    }

    @Override
    public void removeMessage(String uid, ImMessageBean bean) {

    }

    /**
     * These stubs return null rather than an empty Observable or list, and getUnReadMsgCount
     * returns 0, so callers must handle null results.
     */
    @Override
    public Observable<List<IMLiveBean>> geSpatchList() {
        return null;
    }

    @Override
    public void removeAllMessage(String uid) {

    }

    @Override
    public void loginImClient(String userId) {

    }

    @Override
    public void logoutImClient() {

    }

    @Override
    public void sendCustomMessage(String toUid, String text, boolean isBlock) {

    }

    @Override
    public ImMessageBean createLocationMessage(String toUid, double latitude, double longitude, int zoom,
                                               String imagePath) {
        return null;
    }

    @Override
    public ImMessageBean createVoiceMessage(String toUid, File voiceFile, long duration) {
        return null;
    }

    @Override
    public void removeAllConversation() {

    }

    @Override
    public void getVoiceFile(ImMessageBean bean, CommonCallback<File> callback) {

    }

    @Override
    public void markAllConversationAsRead() {

    }

    @Override
    public List<ImUserBean> getLastMsgInfoList(List<ImUserBean> list) {
        return null;
    }

    @Override
    public void setOpenChatActivity(boolean open) {

    }

    @Override
    public void refreshAllUnReadMsgCount() {

    }

    @Override
    public String getAllUnReadMsgCount() {
        return null;
    }

    @Override
    public ImUserBean getLastMsgInfo(final String toUid) {
        return null;
    }

    @Override
    public void removeConversation(String toUid) {

    }

    @Override
    public ImMsgLocationBean getMessageLocation(ImMessageBean bean) {
        return null;
    }

    @Override
    public int getUnReadMsgCount(String toUid) {
        return 0;
    }

    @Override
    public String getConversationUids() {
        return null;
    }

    @Override
    public void refreshLastMessage(String toUid, ImMessageBean bean) {
    }

    @Override
    public void setCloseChatMusic(boolean close) {
    }

    @Override
    public void setVoiceMsgHasRead(ImMessageBean bean, Runnable runnable) {

    }

    @Override
    public void getOrderMsgList(CommonCallback<List<String>> callback) {

    }

    /**
     * Set lazily by sendMessage and read again only by clear.
     */
    private UploadStrategy mUploadStrategy;

    @Override
    public void clear() {
        // Stops the list and send requests by the tags ImHttpUtil tracks them under, then any
        // upload, and then drops the socket and the shared handler through disConnect.
        ImHttpUtil.cancel("Service.GetList");
        ImHttpUtil.cancel("Service.Set");
        if (mUploadStrategy != null) {
            mUploadStrategy.cancelUpload();
        }
        disConnect();
    }
}
