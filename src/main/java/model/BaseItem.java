package model;

/**
 * <p>通用数据行基类。</p>
 * <p>保存标签和一组整数值。</p>
 */
public class BaseItem {
    /**
     * Public and mutable; callers may replace or change the array at any time.
     */
    public int[] values;
    /**
     * Final once set, but may be null because the sentinel subclasses pass null.
     */
    public final String label;

    /**
     * 创建一个带标签的通用数据项。
     *
     * @param it 数据项标签
     */
    public BaseItem(String it) {
        label = it;
    }
}
