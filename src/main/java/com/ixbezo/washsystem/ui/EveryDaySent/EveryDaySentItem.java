/*
 * Header row of the sent list, whose four column titles come from string resources. Its third
 * title depends on the segment index the row is created with.
 */
package com.ixbezo.washsystem.ui.EveryDaySent;

import app.core.AppUpdater;

import header.HeaderInflater;

import text.TextAppender;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.everydaysend.EveryDaySendItem;

public final class EveryDaySentItem extends EveryDaySendItem
{


	public EveryDaySentItem(int defaultIndex)
	{
		super(defaultIndex);
	}

	/**
	 * 获取条目类型（头部）
	 *
	 * @return 条目类型
	 */
	@Override
	public int getItemType()
	{
		return 3;
	}


	@Override
	public String getColumn1()
	{

        StringBuilder sb = new StringBuilder();
        HeaderInflater.appendString(R.string.every_day_sent_header_order, sb);
        // The order title comes first, then the state title is appended after it through
        // TextAppender.appendAndBuild.
        return TextAppender.appendAndBuild(new byte[]{112}, sb, R.string.every_day_sent_header_state);
	}


	@Override
	public String getColumn2()
	{
		return AppUpdater.getContext().getString(R.string.every_day_sent_header_quantity);
	}


	@Override
	public String getColumn3()
	{
        StringBuilder sb = new StringBuilder();
        HeaderInflater.appendString(R.string.every_day_sent_header_quantity_pair, sb);
        sb.append(CipherUtil.decodeXorUtf8(new byte[]{} ));
        // Only segment index 0 ends the third title with the plan label. Indexes 1 to 3 all end it
        // with the finish label; for example, index 2 gives the finish text.
        if (defaultIndex==0)
        {
            sb.append(AppUpdater.getContext().getString(R.string.every_day_sent_header_quantity__plan));

        }
        else
        {
	        sb.append(AppUpdater.getContext().getString(R.string.common_common_finish));

        }
		return sb.toString();
	}


	@Override
	public String getColumn4()
	{
		return AppUpdater.getContext().getString(R.string.every_day_sent_header_piece);
	}

}
