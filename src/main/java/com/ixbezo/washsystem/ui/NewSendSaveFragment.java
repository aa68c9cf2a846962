/*
 * A SendSavePage subclass that adds nothing of its own.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.ui.fragment.commu.SendSavePage;

public class NewSendSaveFragment extends SendSavePage {
}
