package app.gallery2;

import android.view.View;

/**
 * 相机项单击事件监听器，用于将相机项的点击事件委托给适配器中设置的监听器。
 *
 * <p><b>功能说明：</b> 当用户点击相机占位项时，
 * 该监听器将调用 {@link PhotoAdapter#cameraClickListener}。
 *
 * <p><b>使用场景：</b> 该监听器绑定在相机项的 {@code ImageView} 上。
 *
 * <p><b>注意事项：</b> 未设置 {@link PhotoAdapter#cameraClickListener} 时点击无响应。
 */
public final class DelegateClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;

    /**
     * 构造器：初始化 PhotoAdapter 引用。
     *
     * @param adapter 所属的适配器实例，用于调用其中设置的监听器
     */
    public DelegateClickListener(PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // ---------- 委托给外部监听器执行实际操作 ----------
        if (adapter.cameraClickListener != null) {
            adapter.cameraClickListener.onClick(v);
        }
    }
}
