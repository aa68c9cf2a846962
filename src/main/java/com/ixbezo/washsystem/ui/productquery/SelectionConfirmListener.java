/*
 * Confirms the tag filter dialog. It closes the dialog, shows the selected tags' texts joined
 * together in page.tagFilterView and reruns page.queryProduction with false.
 */
package com.ixbezo.washsystem.ui.productquery;

import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.util.ArrayList;

public final class SelectionConfirmListener implements android.view.View.OnClickListener {
    public final ProductionQueryManagerPage page;
    public final DialogBuilder dialog;

    public SelectionConfirmListener(ProductionQueryManagerPage page, DialogBuilder dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismissDialog();
        ArrayList selected = StringUtils.filterSelected(page.tagList);
        StringBuilder tagText = new StringBuilder();
        for (int i = 0; i < selected.size(); i++) {
            tagText.append(((IdTagEntity) selected.get(i)).getString());
            // The joining text goes only between items, so tags A, B and C give A, text, B, text,
            // C. An empty selection leaves the view with empty text.
            if (i != selected.size() - 1) {
                tagText.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        page.tagFilterView.setText(tagText.toString());
        page.queryProduction(false);
    }
}
