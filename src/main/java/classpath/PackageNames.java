package classpath;

import log.XLogHolder;

/**
 * <p>包名工具。</p>
 * <p>读取日志类的包名，抽取包名前缀。</p>
 */
public final class PackageNames {

    /**
     * {@code XLogHolder} 类所在包名的前缀（含末尾的点）。
     */
    public static final String packagePrefix = XLogHolder.class.getName()
            .substring(0, XLogHolder.class.getName().lastIndexOf('.') + 1);
}
