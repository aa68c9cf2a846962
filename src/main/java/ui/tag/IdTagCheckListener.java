/*
 * Click handler that flips an IdTagEntity's selection and then updates its check box to match,
 * setting the text color from one of two color resources, the entity's string as the text, and the
 * checked state.
 */
package ui.tag;

import android.view.View;

import app.core.AppUpdater;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.chemicalusage.adapter.GroupIdTagAdapter;

public final class IdTagCheckListener implements View.OnClickListener {
    public final GroupIdTagAdapter adapter;
    public final IdTagEntity tag;
    public final UnClickCheckBox checkBox;

    public IdTagCheckListener(GroupIdTagAdapter adapter, IdTagEntity tag, UnClickCheckBox checkBox) {
        this.adapter = adapter;
        this.tag = tag;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // The new state is taken from the entity, not from the check box, and is then applied to
        // both.
        boolean selected = !tag.isSelected();
        tag.setSelected(selected);
        // The first resource id is used when the tag ends up unselected, the second when it ends
        // up selected.
        int color = AppUpdater.getContext().getResources().getColor(!tag.isSelected()
                ? 2131099706
                : 2131099745);
        checkBox.setTextColor(color);
        checkBox.setText(tag.getString());
        checkBox.setChecked(selected);
    }
}
