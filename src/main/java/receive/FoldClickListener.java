package receive;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.boss.GxFoldBean;
import com.ixbezo.washsystem.ui.fragment.commu.adapter.ReceiveAdapter;

/**
 * 折叠项的点击监听器。
 */
public final class FoldClickListener implements View.OnClickListener {
    public final ReceiveAdapter adapter;
    public final GxFoldBean fold;
    public final BaseViewHolder holder;

    public FoldClickListener(ReceiveAdapter adapter,
                             GxFoldBean fold,
                             BaseViewHolder holder) {
        this.adapter = adapter;
        this.fold = fold;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // All fold handling lives in ReceiveAdapter.onFoldClick. This listener only hands over the
        // adapter, fold and holder captured at bind time.
        ReceiveAdapter.onFoldClick(adapter, fold, holder);
    }
}
