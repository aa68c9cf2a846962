/*
 * Shows and sends the chat messages of one task, identified by the taskNo of the MessageList
 * passed in the starting intent. initData loads the stored messages into a ChatAdapter and sets up
 * the input menu. Text, voice recordings and images from the photo picker are each built as a
 * BaseMessage and handed to ChatMessageStore. The store is opened in initData, resumed in
 * onResume, paused in onPause and closed in onDestroy, so it follows the page's lifecycle.
 * OnMessageArrive events redraw the list on the main thread, and pulling to refresh asks the store
 * for more messages through onRefresh.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.hyphenate.a.ChatMessageStore;
import com.hyphenate.a.VoicePlayClickListener;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ChatAdapter;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.BaseMessage;
import com.ixbezo.washsystem.entity.MessageList;
import com.ixbezo.washsystem.event.OnMessageArrive;
import com.ixbezo.washsystem.model.DataSource;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The page is its own refresh listener and its own extend-menu click listener, so registered
 * attach items report back to onClick(int, View).
 */
public class ChatPage extends BaseLoadingEnjectActivity implements OnRefreshListener, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {
    CellTitleBar ctb;
    ListView swipeTarget;
    EaseVoiceRecorderView voiceRecorder;
    EaseChatInputMenu inputMenu;
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Set from the intent extra in initData and read for its taskNo by the lifecycle, send and
     * event callbacks, so the extra must be present when the page starts.
     */
    private MessageList messageList;
    private ChatAdapter chatAdapter;

    /**
     * The three attach arrays are parallel: the same index gives one item's title, icon and type.
     */
    protected int[] attachTitles = new int[]{
            R.string.attach_take_pic,
            R.string.attach_picture,
            R.string.attach_location
    };

    protected int[] attachIcons = new int[]{
            R.drawable.ease_chat_takepic_selector,
            R.drawable.ease_chat_image_selector,
            R.drawable.ease_chat_location_selector
    };

    /**
     * These are the values onClick(int, View) switches on: 1 for taking a picture, 2 for the
     * picture picker, 3 for location.
     */
    protected int[] attachTypes = new int[]{
            1,
            2,
            3
    };

    @Override
    public int setRootView() {
        return R.layout.pg_chat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ctb = (CellTitleBar) findViewById(R.id.ctb);
        swipeTarget = (ListView) findViewById(R.id.swipe_target);
        voiceRecorder = (EaseVoiceRecorderView) findViewById(R.id.voice_recorder);
        inputMenu = (EaseChatInputMenu) findViewById(R.id.input_menu);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);

        messageList = (MessageList) getIntent().getSerializableExtra(Constans.EXTRA_MESSAGE_LIST);
        // For example, taskNo T1, clientName C and clientNo 9 give "T1-C" on the first title line
        // and "9" on the second.
        ctb.setCenterText(messageList.taskNo + "-" + messageList.clientName + "\r\n" + messageList.clientNo);
        ArrayList<BaseMessage> msgs = ChatMessageStore.open(messageList.taskNo);
        chatAdapter = new ChatAdapter(this);
        // onEvent never calls setList again; it only notifies the adapter, so the list set here is
        // the one the adapter keeps showing.
        chatAdapter.setList(msgs);
        swipeTarget.setAdapter(chatAdapter);

        swipeToLoadLayout.a(true);
        swipeToLoadLayout.b(false);
        swipeToLoadLayout.setOnRefreshListener(this);

        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(java.lang.String content) {
                // Every outgoing message starts from getMineMessage for this task; text from the
                // input menu is sent as type 6.
                BaseMessage message = BaseMessage.getMineMessage(messageList.taskNo);
                message.type = 6;
                message.content = content;
                ChatMessageStore.send(message);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return voiceRecorder.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(java.lang.String fileurl, int timelength) {
                        BaseMessage message = BaseMessage.getMineMessage(messageList.taskNo);
                        // Voice messages are type 4 and carry the recorded file path and the
                        // length reported by the recorder.
                        message.type = 4;
                        message.localUrl = fileurl;
                        message.infoLength = timelength;
                        ChatMessageStore.send(message);
                    }
                });
            }
        });
        initInputMenu();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The prompt is skipped once the preference flag is set. RxPermissions emits true only
        // when every listed permission is granted, so after any refusal the prompt returns on the
        // next onStart.
        if (!SPUtil.getBoolean("hasPermisssionForChat", false)) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                SPUtil.putBoolean("hasPermisssionForChat", true);
                            }
                        }
                    });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the store for this task each time the page returns to the front, paired with the
        // pause in onPause.
        ChatMessageStore.resume(messageList.taskNo);
    }

    @Override
    public void onPause() {
        ChatMessageStore.pause();
        // Any exception from this call clears VoicePlayClickListener.currentPlayListener, so later pauses skip it.
        try {
            if (VoicePlayClickListener.currentPlayListener != null)
                VoicePlayClickListener.currentPlayListener.stopPlayVoice();
        } catch (Exception e) {
            VoicePlayClickListener.currentPlayListener = null;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Closes the store opened in initData before the activity is torn down.
        ChatMessageStore.close();
        super.onDestroy();
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctb;
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public java.lang.String getPageName() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnMessageArrive arrive) {
        // Only events for this page's task number end the refresh state and redraw the list;
        // events for other tasks still reach the scroll step below.
        if (TextUtils.equals(arrive.no, messageList.taskNo)) {
            swipeToLoadLayout.c(false);
            chatAdapter.notifyDataSetChanged();
        }
        // This compares the event's total with the adapter count after the redraw above.
        if (TextUtils.equals(arrive.no, messageList.taskNo) && arrive.total == chatAdapter.getCount()) {
            swipeToLoadLayout.a(false);
        }
        // ListView ignores setStackFromBottom when the value does not change, so clearing it first
        // makes the list re-stack to the newest message; events with isRefresh 1 keep the current
        // position.
        if (arrive.isRefresh != 1) {
            if (swipeTarget.isStackFromBottom()) {
                swipeTarget.setStackFromBottom(false);
            }
            swipeTarget.setStackFromBottom(true);
        }
    }

    @Override
    public void onRefresh() {
        // Posting runs the store refresh later on the UI thread, not inside the listener callback.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                ChatMessageStore.refresh();
            }
        });
    }

    protected void initInputMenu() {
        // Only index 0 of the attach arrays is registered here.
        inputMenu.registerExtendMenuItem(attachTitles[0], attachIcons[0], attachTypes[0], this);
    }

    @Override
    public void onClick(View view) {
        // Routes plain view clicks through the same switch, using the view id.
        onClick(view.getId(), view);
    }

    @Override
    public void onClick(int id, View view) {
        switch (id) {
            case 1:
                //照相
            case 2:
                // Request code 233 must match the check in onActivityResult; up to 5 photos can be
                // chosen, with camera, preview and GIFs enabled.
                PhotoPicker.builder()
                        .setPhotoCount(5)
                        .setShowCamera(true)
                        .setPreviewEnabled(true)
                        .setShowGif(true)
                        .start(this, 233);//最后一个参数为requestCode ,进入图片选择界面
                break;
            case 3:
                //地图
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, failed results and missing data are ignored after the super call.
        if (resultCode == RESULT_OK && requestCode == 233 && data != null) {
            //获取选择的图片
            ArrayList<java.lang.String> result = data.getStringArrayListExtra("SELECTED_PHOTOS");

            // Each selected path becomes its own type 5 message for this task, so three photos
            // give three messages, sent together in one sendAll call.
            ArrayList<BaseMessage> list = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                java.lang.String localPath = result.get(i);
                BaseMessage message = BaseMessage.getMineMessage(messageList.taskNo);
                message.type = 5;
                message.localUrl = localPath;
                list.add(message);
            }
            // The DataSource sends the store's loading callbacks to this page's loading dialog,
            // with an empty second argument and the picture_is_uploading text.
            ChatMessageStore.sendAll(list, new DataSource() {
                @Override
                public void showLoading(java.lang.String txt) {
                    ChatPage.this.showLoading(txt, "");
                }

                @Override
                public void dismissLoading() {
                    ChatPage.this.dismissLoading("");
                }

                @Override
                public java.lang.String getLoadingText() {
                    return getResources().getString(R.string.picture_is_uploading);
                }
            });
        }
    }
}
