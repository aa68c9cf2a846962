package app.gallery2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util3.DeviceInfo2;

import com.ixbezo.washsystem.ui.login.ItemActionClickListener;

import java.util.function.Function;

/**
 * 底部弹窗菜单项的视图工厂类。该类负责根据给定的标题、图标和点击监听器，
 * 动态创建一个包含图标和文本的 {@link LinearLayout} 视图，用于 {@link com.google.android.material.bottomsheet.BottomSheetDialog} 的菜单项展示。
 *
 * <p><b>功能说明：</b> 生成的视图由一个垂直布局的容器组成，包含一个图标（{@link ImageView}）和一个文本（{@link TextView}），
 * 并设置点击事件监听器以处理用户交互。
 *
 * <p><b>使用场景：</b> 该工厂类配合 {@link ItemActionClickListener} 创建菜单项视图。
 *
 * <p><b>注意事项：</b> 依赖 {@link DeviceInfo2} 进行 dp 到像素的转换。
 */
final public class ItemViewFactory implements Function<Object[], View> {
    public final Context context;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    /**
     * 构造一个新的 {@link ItemViewFactory} 实例。
     *
     * @param context 应用程序上下文，用于创建视图组件
     * @param dialog  {@link com.google.android.material.bottomsheet.BottomSheetDialog} 实例，传递给点击监听器
     */
    public ItemViewFactory(Context context, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    /**
     * 应用函数，根据输入参数创建菜单项视图。
     *
     * @param params 包含创建菜单项所需的参数的对象数组：
     *               - {@link String} 菜单项标题文本
     *               - {@link Integer} 菜单项图标资源 ID
     *               - {@link View.OnClickListener} 点击事件监听器
     * @return 创建的菜单项视图（{@link LinearLayout} 类型），包含图标和文本，并设置了点击监听器
     */
    @Override
    public View apply(Object[] params) {
        // ---------- 从参数中提取菜单项信息，包括标题、图标和点击监听器 ----------
        final String title = (String) params[0];
        final int icon = (int) params[1];
        final View.OnClickListener clickListener = (View.OnClickListener) params[2];

        // ---------- 创建布局以包含图标和文本 ----------
        final LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setGravity(Gravity.CENTER);
        itemLayout.setPadding(30, 40, 30, 40);

        // ---------- 创建 ImageView 用于显示图标 ----------
        final ImageView iconView = new ImageView(context);
        iconView.setLayoutParams(new LinearLayout.LayoutParams(120, 120)); // 设置图标尺寸
        iconView.setImageResource(icon);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER); // 设置缩放类型为居中适应

        // ---------- 创建 TextView 用于显示标题 ----------
        final TextView textView = new TextView(context);
        textView.setText(title);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DeviceInfo2.dpToPx(30.0F)));
        textView.setTextSize(12);
        textView.setTextColor(Color.BLACK);
        textView.setPadding(0, 15, 0, 0);
        // 将图标和文本添加到布局中
        itemLayout.addView(iconView);
        itemLayout.addView(textView);
        itemLayout.setOnClickListener(new ItemActionClickListener(1, dialog, clickListener));

        return itemLayout;
    }
}
