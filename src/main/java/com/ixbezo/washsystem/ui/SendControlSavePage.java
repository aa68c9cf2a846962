/*
 * Save page variant whose only change is to return SendControlFragmentImpl as its sub-page class.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.ui.SendControl.SendControlFragmentImpl;
import com.ixbezo.washsystem.ui.fragment.commu.SendSavePage;

public class SendControlSavePage extends SendSavePage {
   @Override
   public final Class getSubPageClass() {
      return SendControlFragmentImpl.class;
   }
}
