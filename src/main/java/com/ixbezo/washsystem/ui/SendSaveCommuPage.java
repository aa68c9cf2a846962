/*
 * Subclass of SendSavePage that adds nothing and reuses all of its behaviour unchanged.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.ui.fragment.commu.SendSavePage;

public class SendSaveCommuPage extends SendSavePage {

}
