package app.layout;

/**
 * 布局样式化属性的索引定义类，声明了按比例测量控件可使用的属性集合。
 */
public final class LayoutStyleable {

    // 按比例测量控件支持的样式属性
    public static final int ATTRS[] =
            {2130969050, 2130969354, 2130969480, 2130969484, 2130970862};
}
