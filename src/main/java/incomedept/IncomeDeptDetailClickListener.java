package incomedept;

import android.view.View;
import android.widget.FrameLayout;

import com.ixbezo.washsystem.entity.boss.IncomeDeptEntity;

/** A tap on an income row shows or hides its detail (memo and delete button) below it. */
public final class IncomeDeptDetailClickListener implements View.OnClickListener {
    public final IncomeDeptEntity data;
    public final FrameLayout childContainer;

    public IncomeDeptDetailClickListener(IncomeDeptEntity data, FrameLayout childContainer) {
        this.data = data;
        this.childContainer = childContainer;
    }

    @Override
    public void onClick(View v) {
        data.isShow = !data.isShow;
        View detail = childContainer.getChildAt(0);
        if (detail != null) {
            detail.setVisibility(data.isShow ? View.VISIBLE : View.GONE);
        }
    }
}
