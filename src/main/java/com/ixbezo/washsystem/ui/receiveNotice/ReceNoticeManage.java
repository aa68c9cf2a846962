/*
 * Fragment screen that lists receive notices under two tabs and lets the user submit a new notice
 * for a chosen client. initViews wires the views and builds a paging list whose loader picks its
 * endpoint and parameters from tabIndex and appends each page to the adapter; it then requests the
 * client list and starts the first load. Tapping the client field opens a picker route with
 * request code 12, and onActivityResult reads the pick back into selectedClient and reloads. The
 * confirm button checks both inputs, asks for confirmation, then sends the client id, name and
 * entered text.
 */
package com.ixbezo.washsystem.ui.receiveNotice;

import app.base.BaseDataFragment;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import app.loadmore.CraftOverListHelper;
import app.loadmore.LoadCallback;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;
import app.util3.UserSession;
import dialog.ConfirmDialog;
import provider.ContextProvider;
import itemstyle.TagStyle;
import router.RouteNavigator;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.PickNoticeItem;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class ReceNoticeManage extends BaseDataFragment {
    public static final int DEFAULT_TAB = 0;

    public NoticeAdapter noticeAdapter;
    public CraftOverListHelper<PickNoticeItem> pageLoader;
    public CellTitleBar titleBar;
    public LinearLayout infoLayout;
    public EditText inputEdit;
    public TextView clientView;
    public SegmentControl tabControl;
    public FrameLayout listContainer;
    public RecyclerView recyclerView;
    /**
     * Client chosen in the picker, or null before any pick or after an empty result; the submit
     * request reads its idString and name.
     */
    public StringIdTag selectedClient;
    /**
     * Clients handed to the picker; when this list is empty, tapping the client field fetches
     * clients before the picker opens.
     */
    public final ArrayList<StringIdTag> clientList = new ArrayList<>();
    /**
     * Set by the segment control; 0 and 1 choose different list endpoints, and only 1 adds the
     * current employee id to the request.
     */
    public int tabIndex = 0;

    /**
     * Sets each child of layout to the text at the same index, with the given bold flag and a
     * default background. Every child must be a TextView, and texts needs at least as many entries
     * as layout has children, or the cast or the array index throws.
     */
    public static void fillRowTexts(LinearLayout layout, String[] texts, boolean bold) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView child = (TextView) layout.getChildAt(i);
            child.setText(texts[i]);
            child.getPaint().setFakeBoldText(bold);
            child.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_receive_notice_manage, container, false);
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final String getExtraValue() {
        return getString(R.string.receive_notice_manage);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * Order matters here: pageLoader is created before the tab listener can fire and before the
     * final refresh, and the client fetch is started before the first list load.
     */
    @Override
    public final void initViews(View contentView) {
        LinearLayout headerLayout = contentView.findViewById(R.id.ll_header);
        titleBar = contentView.findViewById(R.id.item_edit_bar);
        infoLayout = contentView.findViewById(R.id.ll_client);
        inputEdit = contentView.findViewById(R.id.et_input);
        clientView = contentView.findViewById(R.id.tv_refName);
        Button confirmBtn = contentView.findViewById(R.id.btn_confirm);
        tabControl = contentView.findViewById(R.id.tab_control);
        listContainer = contentView.findViewById(R.id.content);
        RelativeLayout listRoot = contentView.findViewById(R.id.list_root);
        recyclerView = contentView.findViewById(R.id.rv_order);
        // These are exactly the ids that onContentClick handles.
        setClickListeners(contentView, new int[]{R.id.btn_refresh, R.id.btn_confirm, R.id.tv_refName});

        tabControl.setText(
                CipherUtil.decodeXorUtf8(new byte[]{}),
                CipherUtil.decodeXorUtf8(new byte[]{})
        );
        tabControl.setTextSize(DeviceInfo2.endsWithLanguage(AppUpdater.getContext()) ? 16 : 14);
        infoLayout.setVisibility(View.GONE);

        // The index is stored before refreshing, so the reload uses the new tab's endpoint and
        // parameters.
        tabControl.setOnSegmentControlClickListener(index -> {
            tabIndex = index;
            pageLoader.refresh();
        });

        // The adapter starts with a null data list; rows reach it only through the loader's
        // addItem calls below.
        noticeAdapter = new NoticeAdapter(R.layout.recycle_issued_note, null);
        pageLoader = new CraftOverListHelper<>(listContainer, new LoadCallback() {
            @Override
            public void onReset() {
            }

            @Override
            public void onLoad(boolean isLoadMore, CraftOverListHelper caller) {
                // A Gson TypeToken keeps the generic type, so the body is parsed as a list of
                // PickNoticeItem inside BaseObjectDataResult.
                Type responseType = new TypeToken<BaseObjectDataResult<ArrayList<PickNoticeItem>>>() {
                }.getType();
                // Only index 0 uses the first endpoint; any other index uses the second.
                String endpoint = tabIndex == 0
                        ? CipherUtil.decodeXorUtf8(new byte[]{})
                        : CipherUtil.decodeXorUtf8(new byte[]{});
                requestTypedObjectNoCache(isLoadMore, responseType, endpoint, new BaseDataFragment.ObjectErrorCallback() {
                    @Override
                    public void onError(Exception exception) {
                        showMessage(exception);
                    }

                    @Override
                    public void fillParams(HashMap params) {
                        // With no signed-in user, tab 1 still sends the parameter, with the value
                        // 0.
                        if (tabIndex == 1) {
                            UserEntity user = UserSession.getCurrentUser();
                            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), user != null ? user.employeeID : 0);
                        }
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        // A null page adds nothing and skips the redraw. Otherwise each record is
                        // appended through the caller in order, and the adapter is redrawn once at
                        // the end.
                        ArrayList<PickNoticeItem> records = (ArrayList<PickNoticeItem>) obj;
                        if (records == null) {
                            return;
                        }
                        for (int i = 0; i < records.size(); i++) {
                            PickNoticeItem item = records.get(i);
                            caller.addItem(item);
                        }
                        noticeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        }, noticeAdapter, recyclerView);
        pageLoader.setup(getcontext(), null);

        // a client list that is already filled at this point is not expected
        if (!StringUtils.isListEmpty(clientList)) {
            throw new NullPointerException();
        }
        RequestMaster.getAllClients(new ClientListCallback2(this, null));
        pageLoader.refresh();
    }

    @Override
    public final void onPostCreateView(View contentView) {
    }

    @Override
    public final void onContentClick(View view) {
        // Refresh reloads the list for the current tab.
        if (view.getId() == R.id.btn_refresh) {
            pageLoader.refresh();
        } else if (view.getId() == R.id.tv_refName) {
            // Opens the client picker with request code 12, which onActivityResult checks. It
            // passes the field's trimmed hint, the current client's idString (or an empty string
            // when none is picked) and the cached clientList.
            Runnable callback = new Runnable() {
                @Override
                public void run() {
                    RouteNavigator cfg = RouteNavigator.getInstance();
                    Postcard postcard = ColorResolver.createPostcard(new byte[]{}, cfg);
                    postcard.withString(CipherUtil.decodeXorUtf8(new byte[]{}), clientView.getHint().toString().trim())
                            .withString(CipherUtil.decodeXorUtf8(new byte[]{}), "")
                            .withString(CipherUtil.decodeXorUtf8(new byte[]{}), selectedClient != null ? selectedClient.idString : "")
                                    .withObject(CipherUtil.decodeXorUtf8(new byte[]{}), clientList)
                                    .withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), false)
                                    .withInt(CipherUtil.decodeXorUtf8(new byte[]{}), 4)
                                    .navigation(getActivity(), 12)
                            ;
                }
            };
            // With no cached clients, the runnable is handed to the fetch callback instead of
            // running now; otherwise the picker opens at once.
            ArrayList<StringIdTag> existingClients = clientList;
            if (StringUtils.isListEmpty(existingClients)) {
                RequestMaster.getAllClients(new ClientListCallback2(this, callback));
            } else {
                callback.run();
            }
        }
        // This is checked separately rather than as an else branch; the ids differ, so each click
        // acts in at most one branch.
        if (view.getId() == R.id.btn_confirm) {
            // An empty result lets the confirm dialog open; any other result is shown to the user
            // instead.
            String hint = StringUtils.firstEmptyViewHint(new TextView[]{inputEdit, clientView});
            if (TextUtils.isEmpty(hint)) {
                ConfirmDialog.ConfirmDialogBuilder confirmDialog = new ConfirmDialog.ConfirmDialogBuilder(getcontext());
                confirmDialog.setTitle(R.string.title_submit);
                // The message shows the client name and the entered text, joined by a separator.
                confirmDialog.message = clientView.getText().toString().trim()
                                + CipherUtil.decodeXorUtf8(new byte[]{})
                                + inputEdit.getText().toString().trim();
                confirmDialog.setPositiveText(R.string.action_confirm);
                confirmDialog.setNegativeText(R.string.btn_cancel);
                confirmDialog.setPositiveColor(getResources().getColor(R.color.red_ff5b));
                confirmDialog.onPositive = new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onClick(@NonNull ConfirmDialog dialog) {
                        // selectedClient is not null-checked here. In this class the client field
                        // gets non-empty text only in onActivityResult, together with a non-null
                        // selectedClient, so the empty-field check above guards it.
                        HttpRequest request = HttpRequest.newSecure();
                        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                        request.bindLifecycle(ReceNoticeManage.this);
                        request.putParamRaw(selectedClient.idString, CipherUtil.decodeXorUtf8(new byte[]{}));
                        request.putParamRaw(selectedClient.name, CipherUtil.decodeXorUtf8(new byte[]{}));
                        request.putParamRaw(inputEdit.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
                        new RequestHelper<>(request).requestWithLoading(new NoticeResetCallback(ReceNoticeManage.this), (ContextProvider) getcontext(), null);
                        dialog.dismiss();
                    }
                };
                confirmDialog.onNegative = new DismissListener();
                confirmDialog.show();
            } else {
                showMessage(hint);
            }
        }
    }

    /**
     * Only RESULT_OK with request code 12 is handled, and only when a SerializationService
     * provider is found. A missing or empty extra leaves the selection as it was. A null parse
     * result is treated as an empty list, which clears selectedClient and the field; otherwise the
     * first tag is taken, and the list reloads in both cases.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            SerializationService serializer = ActionHandler.findProvider(SerializationService.class);
            if (requestCode == 12 && serializer != null) {
                String json = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                if (!TextUtils.isEmpty(json)) {
                    ArrayList<StringIdTag> selected = serializer.parseObject(json, new StringIdTagListType().getType());
                    if (selected == null) {
                        selected = new ArrayList<>();
                    }
                    StringIdTag tag = StringUtils.isListEmpty(selected) ? null : selected.get(0);
                    selectedClient = tag;
                    clientView.setText(tag == null ? "" : tag.name);
                    pageLoader.refresh();
                }
            }
        }
    }

    /**
     * Adapter for the notice list; each row offers a button that opens the receive dialog.
     */
    public class NoticeAdapter extends BaseQuickAdapter<PickNoticeItem, BaseViewHolder> {
        /**
         * Lets listeners created per row, such as ReceiveDialogClickListener, reach the fragment
         * from the adapter.
         */
        public final ReceNoticeManage manage = ReceNoticeManage.this;

        public NoticeAdapter(int layoutResId, List<PickNoticeItem> data) {
            super(layoutResId, data);
        }

        /**
         * pickState 0 counts as released. Any other state changes the main text color and adds the
         * take time and taker name as a second part. The button is hidden only when the item is
         * not released and delFlag is non-zero. For example, pickState 1 with delFlag 0 shows the
         * button, and pickState 1 with delFlag 1 hides it.
         */
        @Override
        public final void convert(@NonNull BaseViewHolder holder, PickNoticeItem item) {
            ImageView iconView = holder.getView(2131362580);
            TextView titleView = holder.getView(2131363394);
            Button actionButton = holder.getView(2131362066);
            TextView contentView = holder.getView(2131363605);
            holder.getView(2131363733);
            boolean isReleased = item.pickState == 0;
            int colorRes = isReleased ? 2131099805 : 2131099706;
            titleView.setTextColor(ThemeValues.textColor);
            // Main text order: publisher name and a separator, then the add time through
            // ClientLabelBinder.appendAndSet (which also gets the title view), then the client
            // name, and finally the notice info, preceded by a separator only when the info is
            // non-empty.
            TagStyle mainPart = TagStyle.create(colorRes,
                    label.ClientLabelBinder.appendAndSet(new StringBuilder().append(item.publisherName).append(CipherUtil.decodeXorUtf8(new byte[]{})),
                            item.addTime, titleView).append(item.clientName)
                            .append(TextUtils.isEmpty(item.noticeInfo) ? "" : CipherUtil.decodeXorUtf8(new byte[]{}))
                            .append(item.noticeInfo).toString());
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16); // both parts are shown at 16sp
            TagStyle takerPart = TagStyle.create(2131099706,
                    !isReleased ? CipherUtil.decodeXorUtf8(new byte[]{}) + item.takeTime + item.takerName : "");
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            contentView.setText(StringUtils.buildStyledText(Arrays.asList(mainPart, takerPart)));
            // Text matching the pattern becomes a link with the given scheme prefix.
            Linkify.addLinks(contentView,
                    Pattern.compile(CipherUtil.decodeXorUtf8(new byte[]{})),
                    CipherUtil.decodeXorUtf8(new byte[]{}));
            contentView.setLinkTextColor(ReceNoticeManage.this.getResources().getColor(2131099701));
            // These later calls set the final sizes: 15sp for the title and 16sp for the content.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            contentView.getPaint().setFakeBoldText(true);
            actionButton.setText(isReleased ? CipherUtil.decodeXorUtf8(new byte[]{})
                    : CipherUtil.decodeXorUtf8(new byte[]{}));
            actionButton.setVisibility(!isReleased && item.delFlag != 0 ? View.GONE : View.VISIBLE);
            // The position is captured at bind time, and the listener looks the item up by it on
            // click.
            int layoutPosition = holder.getLayoutPosition();
            actionButton.setOnClickListener(new ReceiveDialogClickListener(this, layoutPosition));
        }
    }
}
