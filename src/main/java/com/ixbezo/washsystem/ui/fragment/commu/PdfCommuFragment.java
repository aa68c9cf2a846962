/*
 * Reuses the record-list screen with a different subtitle and request key; CommuFragment checks
 * for this subclass to hide the list/grid switch and turn off the adapter's colour flag, so only
 * the list tab appears.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.UserEntity;

import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import router.RouteNavigator;
import app.util3.UserSession;

public class PdfCommuFragment extends CommuFragment {

    @Override
    public final void onPostCreateView(View view) {
        titleBar.setSubtitle(getString(R.string.title_rework));
        UserEntity user = UserSession.getCurrentUser();
        // The title-bar action is added only when a user is signed in and showPdfView returns
        // true; otherwise the title bar has no action.
        if (user != null && user.showPdfView()) {
            final String actionLabel = CipherUtil.decodeXorUtf8(new byte[]{});
            titleBar.actionText.setText(actionLabel);
            titleBar.showActionText();
            titleBar.actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    RouteNavigator instance = RouteNavigator.getInstance();
                    ColorResolver.buildRoute(new byte[]{}, instance).withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{})).navigation(getHostActivity());
                }
            });
        }
    }

    @Override
    public final String getKey() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }
}
