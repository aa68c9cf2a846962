/*
 * Copies a device report built from the host activity to the system clipboard when a view is
 * long-pressed, then reports the result through the tab's message display. If any step throws, the
 * exception's message is shown appended to a prefix string.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import app.util3.DeviceInfo;

public final class CopyLongClickListener
        implements View.OnLongClickListener {
    public final SettingFragmentTab tab;

    public CopyLongClickListener(SettingFragmentTab tab) {
        this.tab = tab;
    }

    @Override
    public boolean onLongClick(View view) {
        // Without an attached activity there is no clipboard to reach, so the press is still
        // consumed but nothing else happens.
        if (tab.getActivity() != null) {
            try {
                String logStr = DeviceInfo.buildReport(tab.hostActivity);
                ClipboardManager clipboard = StringUtils.getClipboard(tab.getActivity());
                ClipData clip = ClipData.newPlainText(CipherUtil.decodeXorUtf8(new byte[]{}), logStr);
                clipboard.setPrimaryClip(clip);
                tab.showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
                return true;
            } catch (Exception e) {
                tab.showMessage(CipherUtil.decodeXorUtf8(new byte[]{}) + e.getMessage());
            }
        }

        // Both paths return true, so the long press is always consumed and never passed on to a
        // click.
        return true;
    }
}
