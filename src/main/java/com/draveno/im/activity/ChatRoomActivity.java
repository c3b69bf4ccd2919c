/*
 * One-to-one chat with a single user. The user arrives as JSON from forward(). init builds the
 * message list, registers for incoming messages on EventBus, initializes the IM client, and loads
 * the first history page. Text, images and videos are sent through ImMessageUtil and appended only
 * after the client reports success. Incoming messages arrive through onImMessage. Tapping an image
 * or video posts its URL on a LiveEventBus channel. releaseOpportunity undoes the registration and
 * clears the client.
 */
package com.draveno.im.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.draveno.common.CommonAppConfig;
import com.draveno.common.activity.BaseActivity;
import com.draveno.common.adapter.base.BaseRecyclerAdapter;
import com.draveno.common.adapter.base.BaseReclyViewHolder;
import com.draveno.common.bean.UserBean;
import com.draveno.common.utils.StringUtil;
import com.draveno.common.utils.WordUtil;
import com.draveno.im.R;
import com.draveno.im.bean.ImMessageBean;
import com.draveno.im.utils.ImMessageUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The customer-service chat with the user handed in, in the room SocketImMessageUtil.roomInfo names.
 */
public class ChatRoomActivity extends BaseActivity {

    /**
     * Request code that tells the media picker's result apart in onActivityResult.
     */
    private static final int PICK_MEDIA = 1;

    /**
     * Id of the other user; every created and sent message is addressed to it.
     */
    private String mToUid;
    private EditText mEtContent;
    private RecyclerView mRecyclerView;
    private BaseRecyclerAdapter<ImMessageBean, BaseReclyViewHolder> mAdapter;

    public static void forward(Context context, UserBean userBean) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        // The user travels as a JSON string under "data"; init parses it back with the same key.
        intent.putExtra("data", JSON.toJSONString(userBean));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_room;
    }

    @Override
    protected boolean shouldBindButterKinfe() {
        return false;
    }

    @Override
    public void init() {
        // Rebuilds the UserBean that forward() stored as JSON.
        UserBean userBean = JSON.parseObject(getIntent().getStringExtra("data"), UserBean.class);
        mToUid = userBean.getId();
        setTabTitle(userBean.getUserNicename());
        mEtContent = findViewById(R.id.et_content);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; history and new messages are added later.
        mAdapter = new BaseRecyclerAdapter<ImMessageBean, BaseReclyViewHolder>(new ArrayList<ImMessageBean>()) {
            @Override
            public int getLayoutId() {
                return R.layout.item_chat_message;
            }

            @Override
            protected void convert(BaseReclyViewHolder holder, ImMessageBean item) {
                // A message counts as the user's own if it is flagged fromSelf or its uid matches
                // the logged-in user. Own messages are aligned to the end, others to the start.
                boolean self = item.isFromSelf() || StringUtil.equals(item.getUid(), CommonAppConfig.getUid());
                ((LinearLayout) holder.itemView).setGravity(self ? Gravity.END : Gravity.START);
                // Type 3 shows a fixed video label instead of its content; type 2 hides the text
                // and shows the image thumbnail loaded from getImg.
                holder.setText(R.id.tv_content, item.getType() == 3 ? WordUtil.getString(R.string.im_type_video) : item.getContent());
                holder.getView(R.id.tv_content).setVisibility(item.getType() == 2 ? View.GONE : View.VISIBLE);
                ImageView image = holder.getView(R.id.img_thumb);
                image.setVisibility(item.getType() == 2 ? View.VISIBLE : View.GONE);
                if (item.getType() == 2) {
                    holder.setImageUrl(item.getImg(), R.id.img_thumb);
                }
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> open(mAdapter.getItem(position)));
        mRecyclerView.setAdapter(mAdapter);
        findViewById(R.id.btn_send).setOnClickListener(v -> send());
        // The picker asks for any type and narrows it to images and videos through
        // EXTRA_MIME_TYPES.
        findViewById(R.id.btn_media).setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"}), PICK_MEDIA));
        // Registration must happen before messages can arrive, or onImMessage would miss them.
        EventBus.getDefault().register(this);
        ImMessageUtil.getInstance().init();
        // lastId "0" asks for the first page. It is inserted at index 0, so any message that
        // arrived meanwhile stays below the history, and the list then jumps to the newest row.
        ImMessageUtil.getInstance().getChatMessageList("0", list -> {
            if (list != null) {
                mAdapter.addData(0, list);
                mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        });
    }

    private void send() {
        String content = mEtContent.getText().toString().trim();
        // Blank input is ignored silently.
        if (content.isEmpty()) {
            return;
        }
        ImMessageBean bean = ImMessageUtil.getInstance().createTextMessage(mToUid, content);
        ImMessageUtil.getInstance().sendMessage(mToUid, bean, success -> {
            if (success) {
                // Input is cleared and the message shown only on success, so text that failed to
                // send stays in the box.
                mEtContent.setText(null);
                add(bean);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick, and results without data.
        if (requestCode != PICK_MEDIA || resultCode != RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        // The picked content Uri is copied into the app cache under a time-stamped name, so the
        // client receives a real file path.
        File file = new File(getCacheDir(), "chat_" + System.currentTimeMillis());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB blocks until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Any failure opening or copying ends the handling; nothing is sent.
            return;
        }
        String mime = getContentResolver().getType(uri);
        // A MIME type starting with video/ makes a video message. Anything else, including an
        // unknown (null) type, makes an image message.
        ImMessageBean bean = mime != null && mime.startsWith("video/")
                ? ImMessageUtil.getInstance().createVideoMessage(mToUid, file.getPath())
                : ImMessageUtil.getInstance().createImageMessage(mToUid, file.getPath());
        // The client calls back once the upload is stored on the server (with the id).
        ImMessageUtil.getInstance().sendMessage(mToUid, bean, success -> {
            if (success) {
                add(bean);
            }
        });
    }

    /**
     * Delivered on the main thread because it changes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImMessage(ImMessageBean bean) {
        add(bean);
    }

    private void add(ImMessageBean bean) {
        // Appends at the end and scrolls to it, so the newest message is always visible.
        mAdapter.addData(Collections.singletonList(bean));
        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    private void open(ImMessageBean bean) {
        // Only images and videos react to a tap; text messages do nothing.
        if (bean.getType() == 2) {
            LiveEventBus.get("chat_photo_open").post(bean.getImg());
        } else if (bean.getType() == 3) {
            LiveEventBus.get("chat_video_open").post(bean.getVideo());
        }
    }

    /**
     * Undoes init: stops EventBus delivery to this screen and clears the shared IM client.
     */
    @Override
    protected void releaseOpportunity() {
        super.releaseOpportunity();
        EventBus.getDefault().unregister(this);
        ImMessageUtil.getInstance().clear();
    }
}
