/*
 * One click listener class serves two buttons, chosen by kind: kind 0 selects a craft on the
 * rework page, and any other kind shares an image to WeChat. target and payload are untyped and
 * are cast according to kind. For kind 0 a caller must pass a page and a ReworkSetCraftDetail; for
 * any other kind it must pass an ImageView and an Activity, or the casts throw ClassCastException.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixbezo.washsystem.entity.reworkset.ReworkSetCraftDetail;
import com.ixbezo.washsystem.util.DocumentUtils;

public final class ReworkSubmitClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ReworkSubmitClickListener(int kind, Object self, Object payload) {
        this.kind = kind;
        this.target = self;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                final ReworkSubmitDetailPage page = (ReworkSubmitDetailPage) target;
                final ReworkSetCraftDetail c = (ReworkSetCraftDetail) payload;
                boolean selected = true;
                // In piece mode only one craft can be selected: every other craft, compared with
                // equals, is cleared first. Outside piece mode earlier selections stay, and a
                // click never unselects.
                if (page.pieceMode) {
                    for (ReworkSetCraftDetail crafts : page.craftDetails) {
                        if (!crafts.equals(c)) {
                            crafts.setSelected(false);
                        }
                    }
                }
                c.setSelected(selected);
                // Redraws the whole craft list, since several rows may have changed.
                page.craftAdapter.notifyDataSetChanged();
                break;
            }
            default: {
                final ImageView image = (ImageView) target;
                final Context context = (Context) payload;
                DocumentUtils.shareToWeChat(image, (Activity) context, 0);
                break;
            }
        }
    }
}
