/*
 * Loads the table rows for one part rule, and every outcome ends in PartRulePage.showTable2Dialog.
 * The dialog receives the loaded list when that list is non-empty, and otherwise a new empty list.
 * fillParams sends the rule's taskNo and craftCode.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.NewSearchRuleTable2;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

public final class PartRuleLoadCallback implements BaseLoadingEnjectActivity.ObjectDataCallback {
    public final PartRulePage page;
    public final NewSearchRuleTable2 rule;

    public PartRuleLoadCallback(PartRulePage page, NewSearchRuleTable2 rule) {
        this.page = page;
        this.rule = rule;
    }

    @Override
    public final void onException(Exception exception) {
        // On an exception, the empty dialog is still shown, followed by the error message.
        PartRulePage.showTable2Dialog(page, new ArrayList(), rule);
        page.showMessage(exception);
    }

    @Override
    public final void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), rule.taskNo);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), rule.craftCode);
    }

    @Override
    public final void onResult(Object result) {
        // result is cast to ArrayList, so any other type throws ClassCastException. An empty
        // result is replaced by a fresh empty list rather than passed through.
        ArrayList list = (ArrayList) result;
        if (StringUtils.isListEmpty(list)) {
            PartRulePage.showTable2Dialog(page, new ArrayList(), rule);
        } else {
            PartRulePage.showTable2Dialog(page, list, rule);
        }
    }

    @Override
    public final void onFailed() {
        PartRulePage.showTable2Dialog(page, new ArrayList(), rule);
    }
}
