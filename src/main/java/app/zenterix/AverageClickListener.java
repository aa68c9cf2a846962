/*
 * Each instance holds one adapter and one AverageEntity, so every row needs its own listener;
 * selection is stored on the entity itself.
 */
package app.zenterix;

import android.view.View;

import com.ixbezo.washsystem.zenterix.adapter.ZenteRixAverageAdapter;
import com.ixbezo.washsystem.entity.AverageEntity;

// Toggles the entity's selection, runs the adapter's callback and redraws the list.
public final class AverageClickListener implements View.OnClickListener {
    public final ZenteRixAverageAdapter adapter;
    public final AverageEntity entity;

    public AverageClickListener(ZenteRixAverageAdapter adapter, AverageEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // Example: an entity that was unselected becomes selected, and the callback then sees the
        // new state before the full redraw.
        entity.setSelected(!entity.isSelected());
        if(adapter.callback != null) adapter.callback.run();
        adapter.notifyDataSetChanged();
    }
}
