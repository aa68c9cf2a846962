/*
 * Data row that adds a linked view row, a float ratio and an int count to the base label.
 */
package model;

/**
 * <p>带比例和计数的数据行。</p>
 * <p>保存标签、关联视图行、比例和计数。</p>
 */
public final class ScalarItem extends BaseItem {
    public ScalarItem(String name) {
        super(name);
    }

    public ViewItem item;
    public float ratio;
    public int count;

}
