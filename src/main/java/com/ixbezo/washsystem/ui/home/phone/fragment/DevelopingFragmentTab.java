/*
 * Shows a simple tab that hides its title bar and empty image and fills one info line. Depending
 * on DeviceInfo2.endsWithLanguage, initViews either builds that line from a stored IdTagEntity
 * list, a stored craft id and the current user, or sends a device request with a loading indicator
 * whose reply goes to a PageCallback. If the fragment has no context or is not added, nothing
 * happens after the views are hidden.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.DeviceInfo2;
import app.util3.UserSession;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.PageCallback;
import com.ixbezo.washsystem.ui.home.ConstantTimingPolicy;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DevelopingFragmentTab extends BaseDataFragment {

    public CellTitleBar titleBar;
    public ImageView emptyImage;
    public TextView infoText;
    /**
     * Gson type used to read the stored IdTagEntity list back from the session.
     */
    public final Type listType = new TypeToken<ArrayList<IdTagEntity>>() {}.getType();

    static {
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final String getExtraValue() {
        // Returns the same title string resource that the department header tab uses.
        return getString(R.string.dept_tab_title);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return null;
    }

    @Override
    public final void onPostCreateView(View view) {

    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    /**
     * Hides the title bar and empty image before the context check, so they stay hidden even when
     * the rest is skipped.
     */
    @Override
    public final void initViews(View view) {
        titleBar = view.findViewById(R.id.titleBar);
        emptyImage = view.findViewById(R.id.emptyImage);
        infoText = view.findViewById(R.id.infoText);
        emptyImage.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);

        Context context = getSafeContext();
        if (context == null || !isAdded()) return;

        if (!DeviceInfo2.endsWithLanguage(context)) {
            ArrayList<IdTagEntity> list = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), listType);
            String craftIdStr = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
            String craftDesc = "";
            // The first entry whose Id equals the stored craft id string supplies the description;
            // with no match it stays empty.
            for (IdTagEntity item : list) {
                if (TextUtils.equals(item.Id, craftIdStr)) {
                    craftDesc = item.desc;
                    break;
                }
            }

            String fmt = context.getString(R.string.department_progress_format);
            UserEntity user = UserSession.getCurrentUser();
            // With no current user, the info text keeps the layout's own text.
            if (user != null){
                // Arguments follow the format's order: employee name, craft name, matched
                // description.
                String text = String.format(fmt, user.employeeName, user.craftName, craftDesc);
                infoText.setText(text);
            }
        }

        else {
            String method = CipherUtil.decodeXorUtf8(new byte[]{});
            HttpRequest request = HttpRequest.newSecureFor(method);
            request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
            request.bindLifecycle(this);
            String deviceIdKey = CipherUtil.decodeXorUtf8(new byte[]{});
            request.putParamRaw(DeviceInfo2.getDeviceId(context), deviceIdKey);
            String versionKey = CipherUtil.decodeXorUtf8(new byte[]{});
            request.putParamRaw(DeviceInfo2.getAppVersion(context), versionKey);
            String languageKey = CipherUtil.decodeXorUtf8(new byte[]{});
            request.putParamRaw(DeviceInfo2.getLanguage(), languageKey);

            // Uses PageCallback and ConstantTimingPolicy(2), where the department header tab uses
            // ResponseCallback and AlternateTimingPolicy(1).
            new RequestHelper<>(request).requestWithLoading(
                    new PageCallback(this),
                    null,
                    new ConstantTimingPolicy(2));
        }
    }

    @Override
    public final void onContentClick(View view) {

    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup contentPanel) {
        // With contentPanel given as parent, inflate attaches the layout to it and returns
        // contentPanel itself.
        return inflater.inflate(R.layout.developing_tab, contentPanel);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
}
