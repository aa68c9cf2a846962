/*
 * Binds the replies under a tracking record, using the same row layout as the parent list and
 * hiding the parts a reply lacks. Each row shows a title built from craft name, employee name and
 * time, then the reply text. Below that, up to three pictures appear in a nine-grid whose clicks
 * go to the owner adapter's listener.
 */
package tackadapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.dynamictack.DynamicNineGridViewAdapter;
import com.ixbezo.washsystem.adapter.dynamictack.DynamicaTackListAdapter;
import com.ixbezo.washsystem.entity.dynamictack.DynamicTackSon;
import com.jaeger.ninegridimageview.NineGridImageView;

import label.ClientLabelBinder;

/** The replies under one tracking record: who wrote what and when, with the reply's pictures. */
public final class DynamicTackSonAdapter extends BaseQuickAdapter<DynamicTackSon, BaseViewHolder> {
    public final DynamicaTackListAdapter owner;

    public DynamicTackSonAdapter(DynamicaTackListAdapter owner) {
        // Starts with no items; data must be set later.
        super(R.layout.item_dynamictack_list, null);
        this.owner = owner;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DynamicTackSon item) {
        // Hidden on every bind, so a reply row never shows the header, actions or nested list of a
        // parent row.
        helper.getView(R.id.head).setVisibility(View.GONE);
        helper.getView(R.id.complete).setVisibility(View.GONE);
        helper.getView(R.id.comment).setVisibility(View.GONE);
        helper.getView(R.id.open).setVisibility(View.GONE);
        helper.getView(R.id.rv).setVisibility(View.GONE);

        TextView title = helper.getView(R.id.title);
        ClientLabelBinder.appendAndSet(new StringBuilder().append(item.craftName).append(' ')
                .append(item.employeeName).append(' '), item.addTime, title);
        TextView context = helper.getView(R.id.context);
        context.setText(item.dynamics);

        NineGridImageView gridImageView = helper.getView(R.id.niv);
        // The tag marks a grid that already has its adapter, so a recycled view keeps that adapter
        // instead of getting a new one on each bind.
        if (gridImageView.getTag() == null) {
            DynamicNineGridViewAdapter path = new DynamicNineGridViewAdapter();
            gridImageView.setAdapter(path);
            gridImageView.setTag(path);
        }
        gridImageView.setMaxSize(3);
        gridImageView.setImagesData(DynamicaTackListAdapter.picUrls(item.pics));
        if (owner.imageClickListener != null) {
            gridImageView.setItemImageClickListener(owner.imageClickListener);
        }
    }
}
