/*
 * Holds a shared static list of ViewParams read by index.
 */
package viewanim;

import com.luck.picture.lib.magical.ViewParams;

import java.util.ArrayList;

/**
 * ViewParams列表
 */
public final class ViewParamsRegistry {
    public static final ArrayList viewParamsList = new ArrayList();

    public static ViewParams getViewParams(int index) {
        // Returns null for an index at or past the end; a negative index throws
        // IndexOutOfBoundsException.
        if (viewParamsList.size() > index) {
            return (ViewParams) viewParamsList.get(index);
        }
        return null;
    }
}
