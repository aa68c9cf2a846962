/*
 * Holds int arrays of attribute ids as public static final fields; nothing in this class reads
 * them. Several fields are empty arrays, and each is a distinct object, so a reference comparison
 * tells them apart while a length check does not. Every non-empty array lists its ids in ascending
 * numeric order.
 */
package app.animation;

/**
 * Attribute id arrays for styled attributes.
 */
public final class Styleables {
    
    /**
     * The final modifier fixes only the reference and the elements stay writable, so a write
     * through any of these fields changes the values every other reader sees.
     */
    public static final int[] emptyAttrsA = new int[] {};
    public static final int[] attrsB = new int[] { 2130970056, 2130970057 };
    public static final int[] attrsC = new int[] { 2130969913, 2130969962, 2130969976, 2130970079 };
    public static final int[] attrsD = new int[] { 2130969997, 2130969998, 2130970000, 2130970002 };
    public static final int[] emptyAttrsE = new int[] {};
    public static final int[] attrsF = new int[] { 16842967, 16842969, 2130970012, 2130970013, 2130970014, 2130970018 };
    public static final int[] attrsG = new int[] { 16842901, 16842904, 16842927 };
    public static final int[] attrsH = new int[] { 2130970087 };
    public static final int[] attrsI = new int[] { 2130970086 };
    public static final int[] attrsJ = new int[] { 2130969956, 2130969995, 2130970137, 2130970292 };
    public static final int[] attrsK = new int[] { 16842927, 16843091, 2130969958, 2130969959, 2130970071 };
    public static final int[] attrsL = new int[] { 2130970072, 2130970074 };
    public static final int[] emptyAttrsM = new int[] {};
    public static final int[] attrsN = new int[] { 2130970064, 2130970066 };
    public static final int[] attrsO = new int[] { 16843173, 2130970070 };
    public static final int[] attrsP = new int[] { 2130970058, 2130970059 };
    public static final int[] emptyAttrsQ = new int[] {};
    public static final int[] attrsR = new int[] { 2130970097 };
    public static final int[] emptyAttrsS = new int[] {};
    /**
     * Holds 11 ids. Anything that reads this array by index depends on this order, so inserting an
     * id shifts every later position.
     */
    public static final int[] attrsT = new int[] { 2130970098, 2130970099, 2130970100, 2130970101, 2130970102, 2130970103, 2130970104, 2130970199, 2130970200, 2130970201, 2130970202 };
    public static final int[] attrsU = new int[] { 2130969917, 2130969918, 2130970039, 2130970117, 2130970118, 2130970278, 2130970279 };
    public static final int[] emptyAttrsV = new int[] {};
    public static final int[] emptyAttrsW = new int[] {};
    public static final int[] emptyAttrsX = new int[] {};
    public static final int[] emptyAttrsY = new int[] {};
    public static final int[] attrsZ = new int[] { 2130970129, 2130970130 };
    /**
     * Holds 22 ids, the longest array here, in two ascending runs.
     */
    public static final int[] attrsUpperA = new int[] { 2130970138, 2130970139, 2130970140, 2130970141, 2130970142, 2130970143, 2130970144, 2130970145, 2130970146, 2130970147, 2130970148, 2130970149, 2130970150, 2130970151, 2130970241, 2130970242, 2130970243, 2130970244, 2130970245, 2130970246, 2130970247, 2130970248 };
    public static final int[] attrsUpperB = new int[] { 2130970249, 2130970250, 2130970251, 2130970252, 2130970253, 2130970254, 2130970255, 2130970256, 2130970257, 2130970258, 2130970259 };
    /**
     * Holds 11 ids, the first far below the rest; keeping the ascending order means a new smaller
     * id goes before it.
     */
    public static final int[] attrsUpperC = new int[] { 16842901, 2130970264, 2130970265, 2130970266, 2130970267, 2130970268, 2130970269, 2130970270, 2130970271, 2130970272, 2130970277 };
    public static final int[] emptyAttrsUpperD = new int[] {};
    public static final int[] emptyAttrsUpperE = new int[] {};
    /**
     * Holds 20 ids, again with one leading id below the others.
     */
    public static final int[] attrsUpperF = new int[] { 16842923, 2130970298, 2130970300, 2130970301, 2130970302, 2130970303, 2130970304, 2130970305, 2130970306, 2130970307, 2130970308, 2130970309, 2130970310, 2130970311, 2130970312, 2130970313, 2130970314, 2130970315, 2130970316, 2130970317 };
}
