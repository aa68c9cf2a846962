/*
 * Turns card clicks into events: a clicked sub-list item description is posted on the default
 * EventBus so that its subscribers can act on it.
 */
package app.functionmenu;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.ixbezo.washsystem.entity.FunctionSubListItemDesc;

import org.greenrobot.eventbus.EventBus;

/**
 * 点击功能项时通过EventBus发布该功能项
 */
public final class FunctionItemClickListener implements OnItemViewClickedListener {
    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Null items and items of any other type fail this check and are ignored without posting.
        if (item instanceof FunctionSubListItemDesc) {
            FunctionSubListItemDesc listItemDesc = (FunctionSubListItemDesc) item;
            EventBus.getDefault().post(listItemDesc);
        }
    }
}
