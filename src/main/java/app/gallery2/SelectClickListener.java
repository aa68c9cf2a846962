/*
 * Toggles one photo's path in the adapter's headers list when its select box is tapped, then
 * rebinds that cell. If the adapter has a host, it first works out the count after the toggle and
 * enables host2.d only when that count is positive. It then applies the limit read from host2.e.
 * With a limit of 1 or less, a photo not yet picked empties host2.b_3's adapter headers first.
 * With a higher limit, a pick that would go past it shows a toast and returns before anything
 * changes.
 */
package app.gallery2;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.crypto.CipherUtil;
import app.gallery2.PhotoAdapter.PhotoViewHolder;

import com.ixbezo.washsystem.R;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPickerActivity;

import pairs.CodeLabelPair;

/**
 * 图片选择点击监听器，用于处理图片项的选择框点击事件，管理选择状态并更新界面。
 *
 * <p><b>功能说明：</b> 当用户点击图片的选择框（{@code selectBox}）时，
 * 此监听器负责切换图片的选择状态（选中或取消选中），
 * 在设置了 {@link PhotoAdapter#host} 时更新完成按钮的状态与已选数量，并校验最大选择数量。
 *
 * <p><b>注意事项：</b>
 * <ul>
 *     <li>最大选择数量不超过 1 时，选择未被选中的图片会先清空已选列表。</li>
 *     <li>已选数量将超过最大数量时，提示并放弃本次选择。</li>
 * </ul>
 */
final public class SelectClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;
    public final PhotoViewHolder holder;
    public final CodeLabelPair item;

    /**
     * 构造器：初始化 PhotoAdapter、PhotoViewHolder 和 CodeLabelPair 引用。
     *
     * @param adapter 所属的适配器实例，用于访问图片路径集合和主机状态
     * @param holder  当前点击项的 ViewHolder，包含选择框视图
     * @param item    当前图片的数据模型，包含图片路径
     */
    public SelectClickListener(PhotoAdapter adapter, PhotoViewHolder holder, CodeLabelPair item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        int pos = holder.getAdapterPosition();
        final PhotoPickerActivity.a host = adapter.host;
        final String img = item.label;
        // ---------- 获取主机信息，更新选择计数 ----------
        if (host != null) {
            boolean already = adapter.headers.contains(img);
            // The count as it will be after this tap: with 2 selected, a new photo gives 3 and an
            // already selected one gives 1.
            int nowCount = adapter.headers.size() + (already ? -1 : 1);

            android.util.Log.e(CipherUtil.decodeXorUtf8(new byte[]{}), adapter.headers.size() + CipherUtil.decodeXorUtf8(new byte[]{}) + already);

            PhotoPickerActivity host2 = host.this$0;
            host2.d.setEnabled(nowCount > 0);

            int maxCount = host2.e;

            // A limit of 1 or less shows no toast and updates no title. The list cleared here
            // belongs to host2.b_3's adapter, and the toggle below then adds to this adapter's
            // headers.
            if (maxCount <= 1 ) {
                final ArrayList<String> selectedImgList = host2.b_3.adapter.headers;
                if (!selectedImgList.contains(img)) {
                    selectedImgList.clear();
                    host2.b_3.adapter.notifyDataSetChanged();
                }
            } else {
                // With a limit of 9 and 9 already selected, a new pick gives 10 and is refused.
                // Deselecting always passes, because it lowers the count.
                if (nowCount > maxCount) {
                    // 超过选择上限时提示并放弃本次选择
                    Toast.makeText(host2, host2.getString(R.string.error_over_max_count, maxCount), Toast.LENGTH_LONG).show();
                    return;
                }
                Log.e(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + nowCount);
                // The title is set before the toggle below, so it already shows the count that the
                // toggle will produce.
                host2.d.setTitle(host2.getString(R.string.image_count, nowCount, host2.e));
            }
        }

        // ---------- 切换选择状态 ----------
        boolean isSelected = adapter.headers.contains(img);
        if (isSelected) {
            adapter.headers.remove(img);
        } else {
            adapter.headers.add(img);
        }
        // Rebinding pos makes onBindViewHolder read headers again and update the selected state of
        // this one cell.
        adapter.notifyItemChanged(pos);
    }
}
