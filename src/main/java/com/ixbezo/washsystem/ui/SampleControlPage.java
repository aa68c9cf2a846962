/*
 * Bottom-tab page for sample handling that chooses its tab set from the boolean "isShoufa" intent
 * extra, which defaults to true when absent. createPages, getImageResIds, getTitleResIds and
 * getDisplayCount each read the extra again on their own, so they must agree in length and order.
 * True gives four tabs (to do, doing, to send, sent) and false gives three (to receive, doing,
 * done).
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.PageFragment;
import com.ixbezo.washsystem.ui.base.BaseBottomConfigPage;
import com.ixbezo.washsystem.ui.fragment.sample.receive.ReceiveDoingFragment;
import com.ixbezo.washsystem.ui.fragment.sample.receive.ReceiveDoneFragment;
import com.ixbezo.washsystem.ui.fragment.sample.receive.ToReceiveFragment;
import com.ixbezo.washsystem.ui.fragment.sample.send.SendDoingFragment;
import com.ixbezo.washsystem.ui.fragment.sample.send.SendTodoFragment;
import com.ixbezo.washsystem.ui.fragment.sample.send.SentFragment;
import com.ixbezo.washsystem.ui.fragment.sample.send.ToSendFragment;

public class SampleControlPage extends BaseBottomConfigPage {

    @Override
    public void onClick(View view) {

    }

    /**
     * Fragment order is the tab order, so the fragment at index i pairs with the icon and title at
     * the same index.
     */
    @Override
    protected PageFragment[] createPages(Intent intent) {
        boolean isSend = intent.getBooleanExtra("isShoufa", true);
        if (isSend) {
            return new PageFragment[]{
                    new SendTodoFragment(),
                    new SendDoingFragment(),
                    new ToSendFragment(),
                    new SentFragment()
            };
        } else {
            return new PageFragment[]{
                    new ToReceiveFragment(),
                    new ReceiveDoingFragment(),
                    new ReceiveDoneFragment()
            };
        }
    }

    @Override
    protected int[] getImageResIds(Intent intent) {
        boolean isSend = intent.getBooleanExtra("isShoufa", true);
        if (isSend) {
            return new int[]{
                    R.drawable.s_doto,
                    R.drawable.s_doing,
                    R.drawable.s_send,
                    R.drawable.s_done
            };
        } else {
            // Receive mode reuses the to-do, doing and done icons and leaves out the send icon.
            return new int[]{
                    R.drawable.s_doto,
                    R.drawable.s_doing,
                    R.drawable.s_done
            };
        }
    }

    @Override
    protected int[] getTitleResIds(Intent intent) {
        boolean isSend = intent.getBooleanExtra("isShoufa", true);
        if (isSend) {
            return new int[]{
                    R.string.to_do,
                    R.string.doing,
                    R.string.to_send,
                    R.string.sended
            };
        } else {
            return new int[]{
                    R.string.to_receive,
                    R.string.doing,
                    R.string.done
            };
        }
    }

    @Override
    public String getPageName() {
        return getResources().getString(R.string.main_comm);
    }

    /**
     * Must equal the array lengths returned above, for example 4 when the extra is missing and 3
     * when it is false.
     */
    @Override
    public int getDisplayCount(Intent intent) {
        boolean isSend = intent.getBooleanExtra("isShoufa", true);
        return isSend ? 4 : 3;
    }
}
