/*
 * A SendSavePage subclass whose only change is returning OpenControlFragmentImpl as its sub-page
 * class.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.ui.OpenControl.OpenControlFragmentImpl;
import com.ixbezo.washsystem.ui.fragment.commu.SendSavePage;

public class OpenControlFragment extends SendSavePage {
    @Override
    public Class getSubPageClass() {
        return OpenControlFragmentImpl.class;
    }
}
