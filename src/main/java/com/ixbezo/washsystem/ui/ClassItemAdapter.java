/*
 * Binds a ClassItem into a list row, showing its ClassName in the first text view at 19sp, with
 * boldness and colour that follow the item's selected flag.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.widget.TextView;

import app.util3.ThemeValues;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.ClassItem;

import java.util.List;

public final class ClassItemAdapter extends BaseRawObjectListAdapterExt
{

	@Override
	public final void bindItem(int i, Object obj1, TextView textview, TextView textview1, TextView textview2, TextView textview3, TextView textview4, 
			TextView textview5, View view)
	{
		ClassItem classitem = (ClassItem)obj1;
		Object obj = textview;
		((TextView) (obj)).getPaint().setFakeBoldText(classitem.isSelected());
		obj = textview;
		CharSequence charsequence = classitem.ClassName;
		((TextView) (obj)).setText(charsequence);
		textview.setTextSize(19F);
		int j;
		// A selected item uses ThemeValues.paddingSmall as its text colour and any other item uses
		// ThemeValues.paddingLarge; the other views passed to bindItem are left untouched.
		if (classitem.isSelected())
		{
			j = ThemeValues.paddingSmall;
		} else
		{
			j = ThemeValues.paddingLarge;
		}
		textview.setTextColor(j);
	}

	public ClassItemAdapter(int i, List list)
	{
		super(i, list);
	}
}
