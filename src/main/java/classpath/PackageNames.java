package classpath;

import com.elvishew.xlog.XLog;

/**
 * <p>包名工具。</p>
 * <p>读取日志类的包名，抽取包名前缀。</p>
 */
public final class PackageNames {

    /**
     * {@code XLog} 类所在包名的前缀（含末尾的点）。
     */
    public static final String packagePrefix = XLog.class.getName()
            .substring(0, XLog.class.getName().lastIndexOf('.') + 1);
}
