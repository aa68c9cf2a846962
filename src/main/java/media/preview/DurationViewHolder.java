/*
 * Media grid cell that adds a duration label: bindData runs the base binding first, then formats
 * the item's duration with DurationFormat and writes it into the tv_duration view looked up once
 * in the constructor.
 */
package media.preview;

import config.SelectionConfig;
import format.DurationFormat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.R;
import com.luck.picture.lib.entity.LocalMedia;

public final class DurationViewHolder extends TextViewHolderBase {

    public final TextView durationView;

    public DurationViewHolder(@NonNull View itemView, SelectionConfig config) {
        super(itemView, config);
        durationView = itemView.findViewById(R.id.tv_duration);
    }

    @Override
    public void bindData(LocalMedia media, int position) {
        super.bindData(media, position);
        String duration = DurationFormat.format(media.getDuration(), true);
        durationView.setText(duration);
    }

}
