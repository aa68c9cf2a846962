/*
 * Handles a tap on a photo cell and does nothing unless the adapter's previewListener is set. In
 * multi-select mode it collects every path of the current section from the fragment's own adapter
 * and records the tapped view's screen position and size. It packs these with the photo index into
 * a Bundle for a new ImagePagerFragment, then swaps that fragment into the hosting
 * PhotoPickerActivity and adds the change to the back stack. In single-select mode it passes the
 * tap on to the cell's select box, so SelectClickListener toggles the photo instead.
 */
package app.gallery2;

import android.os.Bundle;
import android.view.View;

import app.crypto.CipherUtil;
import app.gallery2.PhotoAdapter.PhotoViewHolder;
import app.photogrid.PhotoGridFragment;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.fragment.ImagePagerFragment;

import pairs.CodeLabelPair;

/**
 * 图片预览点击监听器，用于处理图片项的点击事件，根据 {@code multiSelect} 执行不同操作。
 *
 * <p><b>功能说明：</b> 仅在设置了预览监听器时生效。{@code multiSelect=true} 时，
 * 打开 {@link ImagePagerFragment} 浏览当前目录中的全部图片，并传入被点击视图在屏幕上的位置与尺寸；
 * 否则触发选择框的点击事件。
 *
 * <p><b>使用场景：</b> 该监听器绑定在图片项的 {@code ImageView} 上。
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;
    public final PhotoViewHolder holder;

    /**
     * 构造器：初始化 PhotoAdapter 和 PhotoViewHolder 引用。
     *
     * @param adapter 所属的适配器实例，用于访问监听器和模式设置
     * @param holder  当前点击项的 ViewHolder，包含图片和选择框视图
     */
    public PreviewClickListener(PhotoAdapter adapter, PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // ---------- 检查预览监听器是否设置 ----------
        if (adapter.previewListener != null) {
            // ---------- 获取当前项的适配器位置 ----------
            int pos = holder.getAdapterPosition();
            // ---------- 根据模式执行不同操作 ----------
            if (adapter.multiSelect) {
                // 预览：打开图片分页浏览
                PhotoGridFragment.PreviewHandler previewListener = adapter.previewListener;
                // 去掉相机占位项的偏移
                if (adapter.hasCameraItem()) {
                    // getAdapterPosition counts the camera tile, so with the camera shown, a tap
                    // at position 4 opens entry 3 of the path list.
                    pos--;
                }
                // The paths come from the adapter of the handler's enclosing fragment, not from
                // the adapter field of this listener.
                PhotoGridFragment fragment = previewListener.this$0;
                SectionRecyclerAdapter<?> groupAdapter = fragment.adapter;
                // The capacity is preset to the pair count, and the loop keeps pair order, so the
                // index passed below lines up with the grid order.
                ArrayList<String> paths = new ArrayList<>(groupAdapter.items.get(groupAdapter.sectionCount).pairs.size());
                for (CodeLabelPair pair : groupAdapter.items.get(groupAdapter.sectionCount).pairs) {
                    paths.add(pair.label);
                }
                // 被点击视图在屏幕上的位置与尺寸
                int[] location = new int[2];
                // Captured before the fragment switch, while the tapped view is still laid out on
                // screen.
                v.getLocationOnScreen(location);
                int width = v.getWidth();
                int height = v.getHeight();
                ImagePagerFragment pagerFragment = new ImagePagerFragment();
                Bundle bundle = new Bundle();
                // All keys come from CipherUtil. At construction the Bundle gets the path array,
                // the start index and two false flags.
                bundle.putStringArray(CipherUtil.decodeXorUtf8(new byte[]{}),
                        paths.toArray(new String[paths.size()]));
                bundle.putInt(CipherUtil.decodeXorUtf8(new byte[]{}), pos);
                bundle.putBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), false);
                bundle.putBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), false);
                pagerFragment.setArguments(bundle);
                // These puts go into the Bundle that was just set as the arguments, adding the x
                // and y screen position, the width, the height and a true flag.
                pagerFragment.getArguments().putInt(CipherUtil.decodeXorUtf8(new byte[]{}), location[0]);
                pagerFragment.getArguments().putInt(CipherUtil.decodeXorUtf8(new byte[]{}), location[1]);
                pagerFragment.getArguments().putInt(CipherUtil.decodeXorUtf8(new byte[]{}), width);
                pagerFragment.getArguments().putInt(CipherUtil.decodeXorUtf8(new byte[]{}), height);
                pagerFragment.getArguments().putBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), true);
                // The fragment's activity is cast to PhotoPickerActivity, so this listener only
                // works inside that activity.
                PhotoPickerActivity activity = (PhotoPickerActivity) fragment.getActivity();
                activity.c = pagerFragment;
                // replace swaps out whatever fragment is in that container, and
                // addToBackStack(null) lets Back bring the replaced fragment back.
                activity.getSupportFragmentManager().beginTransaction().replace(2131362188, activity.c)
                        .addToBackStack(null).commit();
            } else {
                // 模拟选择框的点击事件，实现选择逻辑
                holder.selectBox.performClick();
            }
        }
    }
}
