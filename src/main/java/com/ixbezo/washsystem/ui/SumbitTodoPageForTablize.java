package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.PhotoPicker;
import app.imageupload.ColorResolver;
import app.util2.StringUtils;
import app.util3.DateUtils2;
import app.util3.ImageLoader;
import app.util3.UserSession;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.SuperWaitDetailAdapter;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;
import com.ixbezo.washsystem.entity.RecordNewTime;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.WaitDetailResultVo;
import com.ixbezo.washsystem.entity.event.WaitRefureshEvent;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.google.gson.reflect.TypeToken;

public class SumbitTodoPageForTablize extends BaseLoadingEnjectActivity {


    /**
     * Set to 0 in the static block; the submit callback reads it when the result equals 0.0.
     */
    public static final int successCode;

    static {
        successCode = 0;
        app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
    }

    /**
     * Submit button: relabelled in bindViews when the intent value is empty, and hidden there for
     * users without the pending-submit permission.
     */
    public Button  submitButton;

    /**
     * Pictures for the title bar viewer; when null or empty, a no-picture message is shown
     * instead.
     */
    public ArrayList<PictureEntity> pictures;
    /**
     * Sent as the data field of every WaitRefureshEvent posted by postRefreshEvent.
     */
    public int dataId;
    /**
     * Loaded task detail; submit is skipped while it is null, and its taskInfo is what gets
     * submitted.
     */
    public WaitDetailResultVo waitDetail;

    public final ImageLoader stateHolder = new ImageLoader();

    //这是数据列表
    public RecyclerView recyclerView;
    /**
     * Shared by the adapter and submitWaitDetail, so after bindViews it must be changed in place,
     * not replaced.
     */
    public ArrayList<ProcessDetailAllEntity> processDetails;
    public SuperWaitDetailAdapter adapter;

    /**
     * Task item read from a serializable intent extra in bindViews.
     */
    public CraftTodoItemData todoItem;

    @NonNull
    public final String getIntentValue() {
        String value = getIntent().getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        // A missing extra and an empty one both fall back to the decoded default.
        return TextUtils.isEmpty(value) ? app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) : value;
    }

    @Override
    public final String getPageName() {
        String value = getIntent().getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        // Title choice: a missing or empty extra gives R.string.save, a value equal to the decoded
        // constant gives R.string.sent, and any other value gives R.string.changing.
        return getString(TextUtils.isEmpty(value) ? R.string.save : TextUtils.equals(value, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})) ? R.string.sent : R.string.changing);
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final int setRootView() {
        return R.layout.activity_public_wait_detail;
    }

    /**
     * Tags the event with GetToDoCraftPage's class name and dataId, then posts it on the default
     * EventBus for that page's subscribers.
     */
    public final void postRefreshEvent() {
        final WaitRefureshEvent event = new WaitRefureshEvent();
        event.tag = GetToDoCraftPage.class.getName();
        event.data = dataId;
        EventBus.getDefault().post(event);
    }

    public TextView tvTitle, tvCode, tvQuantity, tvStatus, tvDescription, tvRemark;
    /**
     * Expansion state for the description (G) and the remark (H), each flipped by that text's
     * click handler.
     */
    public boolean  lineExpandedG = false;
    public boolean  lineExpandedH = false;


    //这是功能顶部
    public CellTitleBar titleBar;

    @Override
    public final void initData(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.tv_job_d);
        tvCode = (TextView) findViewById(R.id.tv_code);
        tvQuantity = (TextView) findViewById(R.id.tv_quantity);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvDescription = (TextView) findViewById(R.id.tv_describle);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
        recyclerView = (RecyclerView) findViewById(R.id.rv_job);
        submitButton = (Button) findViewById(R.id.btn_submit);
        titleBar = (CellTitleBar) findViewById(R.id.actionBar);
        // Sends clicks on the back icon and the submit button to onClick.
        setOnclick(new int[]{R.id.iv_left_black, R.id.btn_submit});
        titleBar.extraIcon.setVisibility(View.VISIBLE);
        titleBar.setExtraIcon(R.drawable.ref_view);
        // Each URL is built as the base URL, then a decoded separator, then the picture's string.
        // The viewer opens at the first photo with deleting turned off.
        titleBar.extraIcon.setOnClickListener(v -> {
            if (!StringUtils.isListEmpty(pictures)) {
                String baseUrl = Constans.getPictureBaseUrl();
                ArrayList<String> photoUrls = new ArrayList<>();
                for (int i = 0; i < pictures.size(); i++) {
                    PictureEntity picture = pictures.get(i);
                    photoUrls.add(ColorResolver.newBuilder(baseUrl).append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                            .append(picture.getString()).toString());
                }
                int requestCode = PhotoPicker.REQUEST_CODE;
                PhotoPicker.Builder builder = new PhotoPicker.Builder();
                builder.setPhotos(photoUrls);
                builder.setIndex(0);
                builder.setShowDelete(false);
                builder.start(SumbitTodoPageForTablize.this);
            } else {
                showMessage(R.string.tip_no_pic_content);
            }
        });
        // The description starts collapsed to two lines; the click does nothing when the text fits
        // in two lines, otherwise it switches between full length and two lines.
        tvDescription.setLines(2);
        tvDescription.setOnClickListener(v -> {
            if (tvDescription.getLineCount() <= 2) {
                return;
            }
            lineExpandedG = !lineExpandedG;
            if (lineExpandedG) {
                tvDescription.setLines(tvDescription.getLineCount());
            } else {
                tvDescription.setLines(2);
            }


        });

        // The remark starts at two lines; its click is ignored when the text fits in two lines,
        // otherwise it flips lineExpandedH and resets the line count.
        tvRemark.setLines(2);
        tvRemark.setOnClickListener(v -> {
            if (tvRemark.getLineCount() <= 2) {
                return;
            }
            lineExpandedH = !lineExpandedH;
            if (lineExpandedH) {
                tvRemark.setLines(2);
            } else {
                tvRemark.setLines(tvRemark.getLineCount());
            }


        });
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        todoItem = (CraftTodoItemData) getIntent().getSerializableExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        // A list is created only when none exists or it is empty; it is cleared below in any case.
        if (processDetails == null || processDetails.isEmpty()) {
            processDetails = new ArrayList<>();
        }
        boolean isReadOnly = TextUtils.isEmpty(getIntentValue()); //只读模式
        final SuperWaitDetailAdapter adapter1 = new SuperWaitDetailAdapter(R.layout.item_public_wait_detail, processDetails);
        // Simple mode is on only when getIntentValue returns empty text.
        adapter1.simpleMode = isReadOnly;
        Handler iHandler = new Handler();
        adapter = adapter1;
        final UserEntity currentUser = UserSession.getCurrentUser();
        // Row editing needs a current user with the pending-submit permission; with no user,
        // editing is off.
        boolean editEnabled = currentUser != null && currentUser.isAllowSubmitInPending();
        adapter.editEnabled = editEnabled;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Hides the soft keyboard while the list scrolls.
        recyclerView.setOnScrollListener(new HideKeyboardOnScrollListener2(this));
        // Empties the list and refreshes the adapter so no stale rows show before the load
        // completes.
        processDetails.clear();
        adapter.notifyDataSetChanged();

        // The TypeToken keeps the generic result type for parsing, which a plain class literal
        // cannot carry.
        Type type = new TypeToken<BaseObjectDataResult<WaitDetailResultVo>>() {}.getType();
        // Uses a decoded default key when the extra is missing or empty.
        String key = getIntent().getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        if (TextUtils.isEmpty(key)) key = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});

        loadObjectData(true, type, key, new TodoDetailLoadCallback(this));
        titleBar.actionText.setVisibility(View.GONE);
        // Each tap reads the flag stored under tag (false if unset) and saves its opposite, so
        // taps alternate it.
        titleBar.subtitleText.setOnClickListener(v -> {
            boolean checkRecord = !UserSession.getBoolean2(tag, false);
            ColorResolver.saveFlag(tag, checkRecord);
        });

        // This branch runs only when the intent value is empty: it relabels the button and reloads
        // the user's crafts.
        if (TextUtils.isEmpty(getIntentValue())) {
            submitButton.setText(R.string.submit);

            // Cleared first so a repeated load does not leave duplicate crafts.
            newCraftList.clear();
            RequestMaster.getUserCraftInfo(new callback.ResponseCallback() {
                @Override
                public void onSuccess(Object result) {
                    // The result is added unchecked, so it must be a List of NewCraftEntity items.
                    newCraftList.addAll((java.util.List) result);
                }
            });
        }
        final UserEntity loginUser = UserSession.getLoginUser();
        // With no logged-in user the button keeps its layout visibility, because this early return
        // skips the check below.
        if (loginUser == null) {
            return;
        }
        boolean allowSubmitInPending = loginUser.isAllowSubmitInPending();
        // For example, a user without the permission gets View.GONE, which removes the submit
        // button from the layout.
        submitButton.setVisibility(allowSubmitInPending ? View.VISIBLE : View.GONE);
    }

    public final ArrayList<NewCraftEntity> newCraftList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // Closes the keyboard before handling any click.
        hideSoftInput();
        switch (v.getId()) {
            case R.id.iv_left_black: {
                finish();
            }
            break;
            case R.id.btn_submit://提交
            {
                // Without loaded detail there is no taskInfo, so submit does nothing.
                if (waitDetail != null) {
                    UIInteractCommonCallback callback = new UIInteractCommonCallback() {
                        @Override
                        public void success() {
                        }

                        @Override
                        public void success(Object result) {
                            //已经成功完事
                            if (result instanceof Double && ((Double) result).doubleValue() == 0.0) {
                                int code = successCode;
                                postRefreshEvent();
                            }
                        }

                        @Override
                        public void fail() {
                            // A failure closes the page without setting a result.
                            finish();
                        }
                    };
                    UICommonLogic.submitWaitDetail(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), this, processDetails, waitDetail.taskInfo, callback, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                }
            }
            break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6889 with an OK result refreshes the to-do page and closes this one.
        if (requestCode == 6889 && resultCode == Activity.RESULT_OK) {
            postRefreshEvent();
            finish();
        }
    }

    /**
     * Runs on the main thread since it changes the title bar icon. It also stores today's date
     * under a decoded key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecordNewTime event) {
        UserSession.putString2(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), DateUtils2.todayDateString());
        titleBar.setExtraIcon(R.drawable.circle_stop);
    }
}
