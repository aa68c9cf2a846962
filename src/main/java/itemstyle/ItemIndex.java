/*
 * Mutable holder of three ints: index defaults to 0, and startIndex and endIndex default to -1.
 */
package itemstyle;

/**
 * 条目索引封装类，记录一个索引及其起止位置，起止位置默认为 -1。
 */
public final class ItemIndex {
    public int index;
    public int startIndex =  -1;
    public int endIndex =  -1;
}
