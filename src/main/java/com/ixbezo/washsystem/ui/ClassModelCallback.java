/*
 * Handles the class model response for DriverDiejiaInputNewPage. On success it turns the model and
 * tou lists into id-tag lists, appends them to the page's form state, and asks the page to check
 * whether loading is complete.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.sample.ClassModel;

import callback.ResponseCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ClassModelCallback extends ResponseCallback
{
	public ClassModelCallback(DriverDiejiaInputNewPage driverdiejiainputnewpage, Type type)
	{
		super(type);
		this.page = driverdiejiainputnewpage;
	}

	@Override
	public final void onFailure(Exception exception)
	{
	}

	@Override
	public final void onSuccess(Object pResult)
	{
		BaseObjectDataResult<ClassModel> result = (BaseObjectDataResult<ClassModel>)pResult;
		// A failed request or a non-success result never reaches checkLoadComplete, and results
		// are appended rather than replacing earlier entries.
		if (result.result.isSuccess())
		{
			ClassModel data = result.data;
			ArrayList<String> modelList = data.modelList;
			ArrayList<String> touList = data.touList;
			page.formState.modes.addAll(DriverDiejiaInputNewPage.toIdTagList(modelList));
			page.formState.touFlagList.addAll(DriverDiejiaInputNewPage.toIdTagList(touList));
			page.checkLoadComplete();
		}
	}

	public final DriverDiejiaInputNewPage page;
}
