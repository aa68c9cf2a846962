/*
 * Handles one list request for the fragment. It fills the request parameters from the fragment's
 * current date, hour and segment, then puts a header row and the returned items into the loader.
 */
package com.ixbezo.washsystem.ui.EveryDaySent;

import app.base.BaseDataFragment;

import app.loadmore.MultiItemListHelper;

import app.util2.StringUtils;

import app.crypto.CipherUtil;

import header.HeaderInflater;

import com.ixbezo.washsystem.entity.everydaysend.EveryDaySendItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EveryDaySentLoadCallback implements BaseDataFragment.ObjectErrorCallback
{
	public final EveryDaySentFragment fragment;
	public final MultiItemListHelper loader;
	/**
	 * Holds the hour text passed in by the fragment, which is sent as one request parameter.
	 */
	public final String type;

	public EveryDaySentLoadCallback(EveryDaySentFragment fragment, MultiItemListHelper l, String type)
	{
		this.fragment = fragment;
		this.loader = l;
		this.type = type;
	}

	@Override
	public void onError(Exception e)
	{
		fragment.adapter.loadMoreFail();
	}


	@Override
	public void fillParams(HashMap map)
	{
		HeaderInflater.putText(fragment.dateText, map, CipherUtil.decodeXorUtf8(new byte[]{}));
		map.put(CipherUtil.decodeXorUtf8(new byte[]{}), type);
		// The segment index becomes two flags, index % 2 and whether the index is above 1. So 0
		// gives (0,0), 1 gives (1,0), 2 gives (0,1) and 3 gives (1,1).
		map.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.segmentIndex % 2);
		map.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.segmentIndex <= 1 ? 0 : 1);
	}

	@Override
	public void onSuccess(Object result)
	{
		ArrayList<EveryDaySendItem> deliveryManages = (ArrayList<EveryDaySendItem>) result;
		// The header is shown before the empty check, so a day with no items still shows the
		// column titles.
		EveryDaySentItem ph_Profile = new EveryDaySentItem(fragment.segmentIndex);
		loader.showHeader(ph_Profile);
		if (StringUtils.isListEmpty(deliveryManages))
		{
			fragment.adapter.loadMoreEnd();
			return;
		}
		List<EveryDaySendItem> items = loader.pendingItems;
		items.addAll(deliveryManages);

		for (int i = 0; i < deliveryManages.size(); i++)
		{
			EveryDaySendItem deliveryManage = deliveryManages.get(i);
			// Each item is tagged with the current segment index before it is passed to addItem.
			deliveryManage.defaultIndex = fragment.segmentIndex;
			loader.addItem(deliveryManage);
		}
		fragment.adapter.loadMoreEnd();
		fragment.adapter.notifyDataSetChanged();

	}

	@Override
	public void onComplete()
	{
		fragment.adapter.loadMoreEnd();
		// Load-more is switched off on completion, so each refresh yields a single page.
		fragment.adapter.setEnableLoadMore(false);
	}
}
