/*
 * Click handler for the group filter button on ChemicalUsageManagerPage. When the page has group
 * tags, it wraps them all in one GroupIdTag group and shows them in a popup from the right that
 * closes on an outside touch; the popup gets a RefreshRunnable that reloads the usage list.
 */
package com.ixbezo.washsystem.ui.chemicalusage;

import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;

import com.ixbezo.washsystem.entity.model.model.GroupIdTag;

import java.util.ArrayList;

public final class GroupFilterClickListener implements View.OnClickListener {
    public final ChemicalUsageManagerPage page;

    public GroupFilterClickListener(ChemicalUsageManagerPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        ChemicalUsageManagerPage page = this.page;
        // Without loaded group tags the click does nothing.
        if (!StringUtils.isListEmpty(page.groupTags)) {
            GroupIdTagPopup tagPopup = new GroupIdTagPopup(page.getcontext(),new RefreshRunnable(this));
            ArrayList<GroupIdTag> tags = new ArrayList<>();

            // All of the page's tags go into a single group.
            tags.add(new GroupIdTag(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), page.groupTags));
            tagPopup.setTags(tags);
            page.getcontext();
            PopupInfo config = new PopupInfo();
            config.dismissOnTouchOutside = Boolean.TRUE;
            config.atView = null;
            config.popupPosition = PopupPosition.Right;
            tagPopup.b_3 = config;
            tagPopup.show();
        }
    }
}
