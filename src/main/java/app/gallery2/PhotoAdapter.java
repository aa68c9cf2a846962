/*
 * Drives a photo grid for one section of a sectioned list. It counts and binds the photos in
 * items.get(sectionCount), and puts a camera tile in front of them only for section 0 when
 * showCamera is true. The selection lives in the inherited headers list of paths, seeded from the
 * constructor's originalImageList: each bind reads it, and the SelectClickListener attached to
 * each cell changes it. Photo taps go to PreviewClickListener and camera taps to
 * DelegateClickListener, and both read listener fields that must be assigned on this adapter.
 * Glide loads each file with shared request options, and the load is cleared when a holder is
 * recycled.
 */
package app.gallery2;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;
import app.photogrid.PhotoGridFragment;

import com.bumptech.glide.RequestManager;
import com.ixbezo.washsystem.R;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPickerActivity;

import pairs.CodeLabelPair;

/**
 * 照片选择器的适配器类，继承自 SectionRecyclerAdapter，用于在 RecyclerView 中显示图片选择界面。
 *
 * <p><b>功能说明：</b> 此适配器显示当前分组中的图片，可在第一个分组前显示相机项，
 * 并记录已选择的图片路径。它管理图片加载、项点击事件以及选择状态。
 *
 * <p><b>注意事项：</b> 交互监听器通过 {@link #previewListener}、{@link #cameraClickListener}
 * 和 {@link #host} 字段设置。
 */
public final class PhotoAdapter extends SectionRecyclerAdapter<RecyclerView.ViewHolder> {
    // ==========================(3) Glide 与布局配置===========================================
    public final RequestManager imageLoader;
    /**
     * Built from the constructor's activity and reused by onCreateViewHolder to inflate every
     * cell.
     */
    public final LayoutInflater inflater;

    // ==========================(2) 监听器与状态===============================================
    public PhotoGridFragment.PreviewHandler previewListener = null;
    public PhotoGridFragment.CameraClickHandler cameraClickListener = null;  // 相机项的点击回调
    /**
     * Read by SelectClickListener; while it is null, a tap toggles the selection with no count
     * limit and no title update.
     */
    public PhotoPickerActivity.a host = null;
    /**
     * Screen width divided by columns, set by computeColumnWidth; it is still 0 when the
     * placeholder options are built.
     */
    public int columnWidth;

    // ==========================(1) 配置项和缓存容器===========================================
    public boolean showCamera = true;
    public boolean multiSelect = true;
    /**
     * Overwritten by computeColumnWidth, so after construction it holds the itemSize that was
     * passed in.
     */
    public int columns = 3;
    // 图片加载选项（尺寸、占位图与错误图）
    public final RequestOptions placeholder;

    public PhotoAdapter(FragmentActivity activity,
                        RequestManager imageLoader,
                        ArrayList img,
                        ArrayList<String> originalImageList,
                        int itemSize) {

        // 创建时列宽尚未计算，尺寸取当前值
        placeholder = new RequestOptions().centerCrop().dontAnimate().centerCrop().override(columnWidth, columnWidth)
                .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                .error(R.drawable.__picker_ic_broken_image_black_48dp);
        // items is the inherited section list. getItemCount and onBindViewHolder index it by
        // sectionCount, so unless it is empty it must hold at least sectionCount + 1 entries.
        items = img;
        this.imageLoader = imageLoader;
        this.inflater = LayoutInflater.from(activity);
        // 先按默认列数、再按传入的列数计算列宽
        computeColumnWidth(activity, columns);
        computeColumnWidth(activity, itemSize);

        // headers serves as the selection: it holds the paths of the chosen photos. They are
        // copied into a new list, so later toggles leave the caller's list unchanged.
        headers = new ArrayList<>();
        if (originalImageList != null) {
            headers.addAll(originalImageList);
        }
    }

    /**
     * 计算列宽，用于GridLayoutManager或其他网格布局。
     * 通过屏幕宽度除以列数得到每列的宽度。
     *
     * @param activity 当前Activity
     * @param columns 列数
     */
    public void computeColumnWidth( FragmentActivity activity, int columns) {
        this.columns = columns;
        // The service name comes from CipherUtil; the result is cast to WindowManager, and any
        // other service type would throw ClassCastException.
        WindowManager windowManager = (WindowManager) activity.getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Integer division: a 1080-pixel-wide screen with 4 columns gives 270. A column count of 0
        // throws ArithmeticException.
        columnWidth = displayMetrics.widthPixels / columns;
    }

    // ==========================(4) 项类型决策===============================================
    // 根据 showCamera 和 sectionCount 判断是否需要显示相机项
    public boolean hasCameraItem() {
        // The camera tile belongs only to the first section. Switching sectionCount to any other
        // section drops the tile, and every photo moves up one position.
        return showCamera && (sectionCount == 0);
    }

    @Override
    public int getItemCount() {
        // An empty section list gives 0 without indexing it. Otherwise the count is the number of
        // pairs in the current section, so 5 photos plus the camera tile make 6 items.
        int count = (items.size() == 0) ? 0 : items.get(sectionCount).pairs.size();
        if (hasCameraItem()) {
            return ++count;
        } else {
            return count;
        }
    }

    // 100：相机项；101：图片项
    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the camera tile, and only while hasCameraItem is true; every
        // other position is a photo.
        if (hasCameraItem() && (position == 0)) {
            return 100;
        } else {
            return 101;
        }
    }

    // ==========================(5) 绑定数据到 ViewHolder===========================================
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        PhotoViewHolder holder = (PhotoViewHolder) holder1;
        // 根据viewType绑定不同的项目内容
        final int viewType = getItemViewType(position);
        if (viewType == 101) {
            ArrayList<CodeLabelPair> items2 = items.get(sectionCount).pairs;
            // Subtracting one skips the camera tile's slot: with the camera shown, position 3
            // binds pair 2.
            final CodeLabelPair item = hasCameraItem() ? items2.get(position - 1) : items2.get(position);
            // 检查 Activity 是否仍然有效，避免在无效状态下加载图片
            Context context = holder.image.getContext();
            // Defaults to true, so contexts that are not an Activity still load. A destroyed or
            // finishing Activity skips the Glide request, and the view gets no new image.
            boolean isActivityValid = true;
            if (context != null && context instanceof android.app.Activity) {
                Activity activity = (Activity) context;
                isActivityValid = !activity.isDestroyed() && !activity.isFinishing();
            }
            final ImageView image = holder.image;
            if (isActivityValid) {
                // item.label is used as a file path. Glide loads it with the shared options and
                // shows a half-size thumbnail first.
                final File imageFile = new File(item.label);
                // 加载图片
                imageLoader
                        .load(imageFile)
                        .apply(placeholder)
                        .thumbnail(0.5f)
                        .into(image);
            }

            // 图片是否已被选择
            boolean isSelected = this.headers.contains(item.label);
            int size = this.headers.size();
            Log.e(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + isSelected + CipherUtil.decodeXorUtf8(new byte[]{}) + size);

            View selectBox = holder.selectBox;

            // Both views get the same selected flag, so each one's selected-state look matches the
            // headers list.
            selectBox.setSelected(isSelected);
            image.setSelected(isSelected);
            // 图片点击用于预览，选择框点击用于切换选择状态
            image.setOnClickListener(new PreviewClickListener(this, holder));
            // New listeners are attached on every bind, so they capture the holder and pair of
            // this bind rather than those of an earlier one.
            selectBox.setOnClickListener(new SelectClickListener(this, holder, item));
        } else {
            // Camera tile: only its icon is set here, because onCreateViewHolder already hid its
            // select box and wired its click.
            holder.image.setImageResource(R.drawable.__picker_ic_photo_camera_black_48dp);
        }
    }

    // 相机项隐藏选择框，并把图片点击委托给相机回调
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup container, int viewType) {
        View view = inflater.inflate(R.layout.__picker_item_photo, container, false);
        final PhotoViewHolder holder = new PhotoViewHolder(view);
        // View type 100 marks the camera tile. Its holder keeps the hidden box and the CENTER
        // scale type, because RecyclerView reuses holders only within the same view type.
        if (viewType == 100) {
            holder.selectBox.setVisibility(View.GONE);
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            holder.image.setOnClickListener(new DelegateClickListener(this));
        }
        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder1) {
        PhotoViewHolder holder = (PhotoViewHolder) holder1;
        // 仅在 imageLoader 非空时清除该视图上的加载
        if (imageLoader != null) {
            // Clearing cancels any pending load into this ImageView, so a slow request cannot land
            // on a reused cell.
            imageLoader.clear(holder.image);
        }
        super.onViewRecycled(holder);
    }

    ///////////////////////////////////////////////////////////////////////////
    // RecyclerView.ViewHolder implementation
    ///////////////////////////////////////////////////////////////////////////

    static final public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final View selectBox;

        public PhotoViewHolder(View v) {
            super(v);
            // The image view is looked up by a raw numeric id and the select box by its R
            // constant; both are fixed for the holder's life.
            image = (ImageView) v.findViewById(2131362615);
            selectBox = v.findViewById(R.id.mCompatCheckBox);
        }
    }
}
