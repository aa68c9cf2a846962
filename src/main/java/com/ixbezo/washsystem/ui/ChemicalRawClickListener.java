/*
 * Opens the rule dialog for a tapped chemical raw. The tapped item's codeGuid is stored in the
 * page's dataKey, then a rule list request is made with a ChemicalRuleLoadCallback3, whose
 * fillParams reads dataKey back and whose onSuccess builds the dialog from restoreList.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import app.crypto.CipherUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.entity.ChemicalRaw;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ChemicalRawClickListener extends OnItemClickListener
{
	public ChemicalRawClickListener(ChemicalRawSelectPage chemicalrawselectpage, ArrayList arraylist, ArrayList arraylist1)
	{
		super();
		parent = chemicalrawselectpage;
		givenList = arraylist;
		restoreList = arraylist1;
	}

	@Override
	public final void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int index)
	{
		// The position is looked up in givenList, not in the adapter's data, so givenList has to
		// match the order of the rows shown.
		ChemicalRaw chemicalraw = (ChemicalRaw)givenList.get(index);
		String s = chemicalraw.codeGuid;
		ChemicalRawSelectPage chemicalrawselectpage = parent;
		// This must be set before requestList, because ChemicalRuleLoadCallback3.fillParams sends
		// this field.
		chemicalrawselectpage.dataKey = s;
		boolean flag = true;
		Type s1 = (new RuleEntityListType()).getType();
		String s2 = CipherUtil.decodeXorUtf8(new byte[] {});
		chemicalrawselectpage.requestList(flag, s1, s2, new ChemicalRuleLoadCallback3(chemicalrawselectpage, restoreList, chemicalraw), flag, null);
	}

	public final ArrayList givenList;
	public final ArrayList restoreList;
	public final ChemicalRawSelectPage parent;
}
