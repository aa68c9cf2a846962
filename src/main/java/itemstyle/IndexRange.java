/*
 * Mutable holder of three ints: startIndex defaults to 0, and endIndex and anchor default to -1.
 */
package itemstyle;

/**
 * 索引范围类，记录一个索引及其起止位置，起止位置默认为 -1。
 */
public final class IndexRange {
    public int startIndex;
    public int endIndex = -1;
    public int anchor =  -1;
}
