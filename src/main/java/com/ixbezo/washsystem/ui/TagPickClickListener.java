/*
 * On a click on the brand field, requests the tag list and builds a right-side dialog for picking
 * one tag. Each tag starts selected when its idString equals the brand text now shown. The dialog
 * contains a search box, a three-column grid, an add button that creates a new tag, and a bottom
 * bar whose right button confirms the choice into the brand field. On failure, the server message
 * or the exception is shown instead.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

import com.ixbezo.washsystem.util.ContextKeeper;
import callback.ResponseCallback;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.request.HttpRequest;
import app.util3.DeviceInfo2;

public final class TagPickClickListener implements View.OnClickListener {
    public final DriverSingleInputPage page;

    public TagPickClickListener(DriverSingleInputPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        CipherUtil.decodeXorUtf8(new byte[]{});
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(page);
        // The request key doubles as the loading tag, so onError can dismiss the loading indicator
        // tied to this request.
        String loadingTag = request.requestKey;
        ResponseCallback callback = new ResponseCallback(
                new TypeToken<BaseObjectDataResult<ArrayList<StringIdTag>>>() {
                }.getType()) {
            @Override
            public final void onError(Exception e) {
                DriverSingleInputPage basePage = TagPickClickListener.this.page;
                // The exception is shown first, then the loading indicator with this request's key
                // is dismissed.
                basePage.showMessage(e);
                basePage.dismissLoading(loadingTag);
            }

            @Override
            public final void onSuccess(Object o) {
                BaseObjectDataResult result = (BaseObjectDataResult) o;
                boolean success = result.result.isSuccess();
                DriverSingleInputPage page = TagPickClickListener.this.page;
                if (success) {
                    ArrayList data = (ArrayList) result.data;
                    TextView brandView = page.brandView;
                    ArrayList tags = new ArrayList<>();
                    // Compares each tag's idString with the brand text now shown, so reopening the
                    // dialog highlights the current brand.
                    String current = ActionHandler.getViewText(brandView);
                    for (int i = 0; i < data.size(); i++) {
                        StringIdTag tag = (StringIdTag) data.get(i);
                        tag.setSelected(TextUtils.equals(current, tag.idString));
                        tags.add(tag);
                    }
                    DialogBuilder dialog = new DialogBuilder();
                    BrickLinearLayout layout = (BrickLinearLayout) LayoutInflater.from(page.getcontext())
                            .inflate(2131558554, null);
                    layout.setPadding(5, 0, 5, 0);
                    layout.setHeaderText(CipherUtil.decodeXorUtf8(new byte[]{}));
                    EditText searchInput = (EditText) layout.findViewById(2131362311);
                    TextView addView = (TextView) layout.findViewById(2131363578);
                    RecyclerView tagList = (RecyclerView) layout.findViewById(2131363102);
                    addView.setBackgroundResource(2131231437);
                    // This adapter and the same tags list go to the add button's listener, so a
                    // newly created tag can be inserted into this list and redrawn.
                    SelectableItemAdapter adapter = new SelectableItemAdapter(tags, 0);
                    addView.setText(2131951766);
                    addView.setOnClickListener(new DriverSingleInputClickListener(page, tags, adapter, brandView));
                    searchInput.setHint(page.getString(2131952429));
                    searchInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    searchInput.setPadding(DeviceInfo2.dpToPx(5.0F), 0, 0, 0);
                    searchInput.setVisibility(View.VISIBLE);
                    // The grid has three columns.
                    tagList.setLayoutManager(new GridLayoutManager(page.getcontext(), 3));
                    BrickLinearLayout.ButtonRowViews bottomBar = layout.addTwoButtonRow();
                    // Search wiring is posted to run on the list after a 300 ms delay, receiving
                    // the list, adapter and search input.
                    tagList.postDelayed(new SearchAttachRunnable2(tagList, adapter, searchInput), 300L);
                    tagList.addOnItemTouchListener(new ui.listener.SingleSelectClickListener<StringIdTag>());
                    // setRightText runs after setAllClickListeners, so the right button ends with
                    // the confirm handler while the others cancel.
                    bottomBar.setAllClickListeners(new CancelDialogClick(dialog));
                    bottomBar.setRightText(ContextKeeper.getContext().getString(2131953183),
                            new SingleSelectClickListener(brandView, dialog, tags));
                    dialog.contentView = layout;
                    DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
                    params.windowAnimations = 2132018610;
                    // The dialog is anchored to the right with its own window animation.
                    params.gravity = Gravity.RIGHT;
                    dialog.params = params;
                    dialog.showDialog(page, null, false);
                    return;
                }
                // When the server reports failure, its message is shown and no dialog opens.
                page.showMessage(result.result.message);
            }
        };
        // The request is executed only after the callback is built, and it runs with the lifecycle
        // bound above.
        RequestHelper.execute(CipherUtil.decodeXorUtf8(new byte[]{}), request, callback, null, true);
    }
}
