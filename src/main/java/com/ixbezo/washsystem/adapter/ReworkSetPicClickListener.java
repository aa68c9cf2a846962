/*
 * Handles a tap on a rework set's picture. A custom imageClick handler on the adapter takes
 * priority. Only without one does it open the image viewer through the action listener's activity.
 * That fallback splits reworkSet.pic into parts, turns each part into a full URL under the legacy
 * base URL, and starts the HeaderInflater builder on the list at position 0.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.ui.ReworkSet.ReworkSetActivity;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import header.HeaderInflater;

public final class ReworkSetPicClickListener implements View.OnClickListener {
    public final ReworkSetAdapter adapter;
    public final ReworkSet reworkSet;

    public ReworkSetPicClickListener(ReworkSetAdapter adapter, ReworkSet reworkSet) {
        this.adapter = adapter;
        this.reworkSet = reworkSet;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.imageClick != null) {
            adapter.imageClick.imageClick(reworkSet);
        } else if (adapter.actionListener != null) {
            ReworkSetActivity activity = adapter.actionListener.activity;

            // pic must be non-null here, or split throws a NullPointerException.
            String picUrls = reworkSet.pic;
            String[] split = picUrls.split(CipherUtil.decodeXorUtf8(new byte[]{}));

            ArrayList<String> pics = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                String pic = split[i];
                String fullUrl = Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + pic;
                pics.add(fullUrl);
            }
            HeaderInflater.createBuilder(pics, 0, false).start(activity);
        }
    }
}
