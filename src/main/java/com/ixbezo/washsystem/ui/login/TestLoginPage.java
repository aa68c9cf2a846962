/*
 * A deprecated activity that shows the pg_testlogin layout and looks up its container and title
 * bar. It reports that title bar as the return-flag position, sends no return flag and returns a
 * null page name.
 */
package com.ixbezo.washsystem.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

@Deprecated

public class TestLoginPage extends BaseLoadingEnjectActivity {

	private LinearLayout layoutFull;
	private CellTitleBar ctb;


	@Override
	public CellTitleBar getReturnFlagPosition() {
		return ctb;
	}

	@Override
	public boolean isSendReturnFlag() {

		return false;
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public int setRootView() {
		return R.layout.pg_testlogin;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		layoutFull = (LinearLayout) findViewById(R.id.layout_full);
		// ctb stays null until initData runs, so getReturnFlagPosition returns null before then.
		ctb = (CellTitleBar) findViewById(R.id.ctb);




	}


	@Override
	public void bindViews(Bundle savedInstanceState) {

	}

	@Override
	public void onClick(View v) {

	}
}
