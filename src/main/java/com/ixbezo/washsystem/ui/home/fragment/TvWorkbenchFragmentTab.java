/*
 * WorkbenchFragmentTab subclass whose factory builds this subclass with the same arguments bundle
 * as the parent's factory.
 */
package com.ixbezo.washsystem.ui.home.fragment;

import android.os.Bundle;

import com.ixbezo.washsystem.ui.home.phone.fragment.WorkbenchFragmentTab;

/**
 * The workbench tab as shown on a TV.
 */
public class TvWorkbenchFragmentTab extends WorkbenchFragmentTab {

    /**
     * The data is stored under the key passed as tabName, so the tab name is also the argument
     * key.
     */
    public static TvWorkbenchFragmentTab newInstance(String tabName, String data) {
        TvWorkbenchFragmentTab fragment = new TvWorkbenchFragmentTab();
        Bundle bundle = new Bundle();
        bundle.putString(tabName, data);
        fragment.setArguments(bundle);
        return fragment;
    }
}
