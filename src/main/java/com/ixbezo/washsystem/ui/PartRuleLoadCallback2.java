/*
 * Loads the rule data for page.ruleEntity's task number and fills the page's two tables. The
 * header table gets either the first row returned by the server or, when none comes back, a row
 * built locally from the current user and the task fields already on the page. The second table's
 * rows are appended in full, both adapters are refreshed, and loadTable2List(null) runs last.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.SearchRuleEntity;
import com.ixbezo.washsystem.entity.SearchRuleTable1;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.entity.NewSearchRuleTable2;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import app.util2.StringUtils;
import app.util3.UserSession;
import app.crypto.CipherUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PartRuleLoadCallback2 implements BaseLoadingEnjectActivity.LoadingCallback {

    public final PartRulePage page;

    public PartRuleLoadCallback2(PartRulePage page) {
        this.page = page;
    }

    @Override
    public final void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.ruleEntity.taskNo);
    }

    @Override
    public final void onResult(Object o) {
        SearchRuleEntity entity = (SearchRuleEntity) o;

        ArrayList<SearchRuleTable1> list = entity.Table;
        // Only the first returned header row is kept, so table1List gains exactly one row per
        // call.
        if (!StringUtils.isListEmpty(list)) {
            page.table1List.add(list.get(0));
        } else {
            SearchRuleTable1 table1 = new SearchRuleTable1();
            UserEntity user = UserSession.getCurrentUser();
            table1.userId = (user == null ? "" : user.userId);
            table1.userName = (user == null ? "" : user.employeeName);
            table1.taskNo = page.ruleEntity.taskNo;
            table1.clientName = page.ruleEntity.clientName;
            table1.styleName = page.ruleEntity.styleName;
            table1.clientNo = page.ruleEntity.clientNo;
            table1.processRemarks = page.ruleEntity.processRemarks;
            page.table1List.add(table1);
        }
        page.table1Adapter.notifyDataSetChanged();

        List<NewSearchRuleTable2> table2List = entity.Table1;
        // entity.Table1 must be non-null, since addAll throws on a null collection.
        page.newTable2List.addAll(table2List);
        page.table2Adapter.notifyDataSetChanged();
        page.loadTable2List(null);
    }
}
