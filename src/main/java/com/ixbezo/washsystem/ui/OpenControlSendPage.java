/*
 * SendSavePage subclass whose getSubPageClass gives the base page OpenControlFragmentImpl as its
 * sub-page class.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.ui.OpenControl.OpenControlFragmentImpl;
import com.ixbezo.washsystem.ui.fragment.commu.SendSavePage;

public class OpenControlSendPage extends SendSavePage {
    @Override
    public final Class getSubPageClass() {
        return OpenControlFragmentImpl.class;
    }
}
