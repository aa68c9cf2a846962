/*
 * A send page whose single customization is returning SendControlFragmentImpl from
 * getSubPageClass; what the SendSavePage base does with that class is decided there.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.ui.SendControl.SendControlFragmentImpl;
import com.ixbezo.washsystem.ui.fragment.commu.SendSavePage;

/**=====================================================
 *
 * Describe:发货控制页面
 *
 ========================================================*/

public class SendControlFragment extends SendSavePage
{
    @Override
    public Class getSubPageClass() {
        return SendControlFragmentImpl.class;
    }
}
