package receive;

import android.view.View;

import com.ixbezo.washsystem.entity.ReceiveIntroModel;
import com.ixbezo.washsystem.entity.ReceiveSendTaskListNew;
import com.ixbezo.washsystem.ui.fragment.commu.ReceiveFragement$3;
import com.ixbezo.washsystem.ui.fragment.commu.adapter.ReceiveAdapter;

/**
 * 简介项的点击监听器，回调所属任务的单号。
 */
public final class ReceiveIntroClickListener implements View.OnClickListener {
    public final ReceiveAdapter adapter;
    public final ReceiveIntroModel model;

    public ReceiveIntroClickListener(ReceiveAdapter adapter, ReceiveIntroModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens unless both the fragment callback and the model's parent task are set.
        // Only the parent's tNo is passed on.
        ReceiveFragement$3 fragment = adapter.fragment;
        if (fragment != null) {
            ReceiveSendTaskListNew parent = model.parent;
            if (parent != null) {
                fragment.onTNoClick(parent.tNo);
            }
        }
    }
}
