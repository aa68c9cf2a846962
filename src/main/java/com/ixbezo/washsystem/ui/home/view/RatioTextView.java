/*
 * TextView used as a Tangram cell whose height follows its width times a ratio. postBindView reads
 * the ratio from the cell's "ratio" extra, sets text from the "qty", "info" and "detail_id" extras
 * on separate lines, and sets the background. onMeasure then applies the ratio after normal
 * measuring. cellInited binds the cell as the click listener and registers for scroll events,
 * whose handlers are empty.
 */
package com.ixbezo.washsystem.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.home.support.SampleScrollSupport;
import com.tmall.wireless.tangram.structure.CellRender;
import com.tmall.wireless.tangram3.core.service.ServiceManager;
import com.tmall.wireless.tangram3.structure.BaseCell;
import com.tmall.wireless.tangram3.structure.view.ITangramViewLifeCycle;

/**
 * Tangram 单元格中按比例设置高度的文本控件
 */

public class                            RatioTextView extends TextView implements ITangramViewLifeCycle, SampleScrollSupport.IScrollListener {
    private BaseCell cell;
    /**
     * A ratio of 1 makes the view square. With width 300 and ratio 0.5 the height is 150,
     * truncated to an int.
     */
    public double ratio =1;
    public RatioTextView(@NonNull Context context) {
        super(context);
    }
    // 自定义View 必须重写这个构造函数（否则不能起变量）
    public RatioTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // 自定义View 必须重写这个构造函数（否则不能起变量）
    public RatioTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Width comes from the normal measure pass. heightMeasureSpec is ignored for the final
        // height.
        setMeasuredDimension(width, (int) (width*ratio));
    }

    // Cell初始化的回调
    @CellRender
    public void cellInited(com.tmall.wireless.tangram.structure.BaseCell cell) {
    }

    @Override
    public void cellInited(@NonNull BaseCell cell) {
        // View 提供了setOnClickListener()，TangramEngine 开源框架提供了 bindClickListener() 方法；进行事件绑定的回调
        // default listener could be binded with view
        setOnClickListener(cell);
        this.cell = cell;

        ServiceManager serviceManager = cell.serviceManager;
        if (serviceManager != null) {
            SampleScrollSupport scrollSupport = serviceManager.getService(SampleScrollSupport.class);
            // Precondition: a SampleScrollSupport must be registered with the service manager,
            // because its result is used without a null check.
            scrollSupport.register(this);
        }

    }

    @Override
    public void postBindView(@NonNull BaseCell cell) {
        // 绑定数据的回调
        // bind data for view
        Double boundRatio = cell.extras.getDouble("ratio");
        // Falls back to 1 when no ratio is returned.
        ratio = boundRatio != null ? boundRatio : 1;
        // The three extras are joined with newlines in the order qty, info, detail_id.
        String num =cell.extras.get("qty")+"\n"+cell.extras.get("info")+"\n"+cell.extras.get("detail_id");
        this.setText(num);
        this.setBackgroundColor(this.getContext().getResources().getColor(R.color.blue_light));
    }

    @Override
    public void postUnBindView(@NonNull BaseCell cell) {
        // 解除绑定的回调
        // clear the data bound in postBindView()
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }
}
