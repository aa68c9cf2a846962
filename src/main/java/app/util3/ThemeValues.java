/*
 * Holds colour-resource values read once at class load, plus aliases that copy ColorRes fields or
 * other fields of this class. The static initializer needs AppUpdater.getContext() to return a
 * usable context, so the class must not be loaded before that context exists. Because every value
 * is fixed when the class loads, a later theme or configuration change does not update any field.
 * The getter methods read through ColorResolver on each call instead of using the cached fields.
 */
package app.util3;

import app.core.AppUpdater;
import app.imageupload.ColorResolver;

import com.ixbezo.washsystem.util.ColorRes;

/**
 * 颜色值访问器：类加载时一次性读取颜色资源。
 */
public final class ThemeValues {

    /**
     * Returns ColorResolver.getColor(resId) on every call, with the same body as getDimenAlt and
     * getColor.
     */
    public static int getDimen(int resId) {
        return ColorResolver.getColor(resId);
    }


    public static int getDimenAlt(int resId) {
        return ColorResolver.getColor(resId);
    }

    /**
     * Each field from here to toolbarHeight is set once in the static block below to the result of
     * a getColor call, whatever its name says.
     */
    public static final int primaryColor;
    public static final int highlightColor;
    public static final int accentColor;
    public static final int borderColor;
    public static final int textColorDark;
    public static final int smallTextSize;
    public static final int mediumTextSize;
    public static final int largeTextSize;
    public static final int headerTextSize;
    public static final int marginSmall;
    public static final int marginMedium;
    public static final int marginLarge;
    public static final int paddingSmall;
    public static final int paddingMedium;
    public static final int paddingLarge;
    public static final int radiusSmall;
    public static final int strokeWidth;
    public static final int disabledColor;
    public static final int radiusLarge;
    public static final int buttonHeight;
    public static final int iconSize;
    public static final int lineWidth;
    public static final int itemHeight;
    public static final int shadowSize;
    public static final int dividerColor;
    public static final int toolbarHeight;

    /** Text and list-state colors, the same as com.ixbezo.washsystem.util.ColorRes's. */
    public static final int textColor = ColorRes.colorText;
    public static final int titleTextColor = ColorRes.colorText;
    /**
     * The aliases share two ColorRes values: the selected names all copy colorSelected, and the
     * normal and unselected names all copy colorUnselected.
     */
    public static final int selectedColor = ColorRes.colorSelected;
    public static final int selectedBackground = ColorRes.colorSelected;
    public static final int selectedTextColor = ColorRes.colorSelected;
    public static final int checkedColor = ColorRes.colorSelected;
    public static final int normalColor = ColorRes.colorUnselected;
    public static final int normalTextColor = ColorRes.colorUnselected;
    public static final int textColorNormal = ColorRes.colorUnselected;
    public static final int unselectedTextColor = ColorRes.colorUnselected;
    public static final int uncheckedColor = ColorRes.colorUnselected;

    public static int getColor(int resId) {
        return ColorResolver.getColor(resId);
    }

    static {
        // Each getColor call here resolves one numeric resource id. If Resources.getColor does not
        // find an id, it throws Resources.NotFoundException. That failure aborts class
        // initialization, and every later use of the class then throws NoClassDefFoundError.
        AppUpdater.getContext().getResources().getColor(2131100670);
        primaryColor = AppUpdater.getContext().getResources().getColor(2131100671);
        AppUpdater.getContext().getResources().getColor(2131100678);
        AppUpdater.getContext().getResources().getColor(2131100679);
        AppUpdater.getContext().getResources().getColor(2131100680);
        AppUpdater.getContext().getResources().getColor(2131100681);
        highlightColor = AppUpdater.getContext().getResources().getColor(2131100682);
        AppUpdater.getContext().getResources().getColor(2131100688);
        AppUpdater.getContext().getResources().getColor(2131100690);
        AppUpdater.getContext().getResources().getColor(2131100700);
        AppUpdater.getContext().getResources().getColor(2131100701);
        accentColor = AppUpdater.getContext().getResources().getColor(2131100677);
        AppUpdater.getContext().getResources().getColor(2131100676);
        AppUpdater.getContext().getResources().getColor(2131100696);
        borderColor = AppUpdater.getContext().getResources().getColor(2131100702);
        // From here, most fields are read through ColorResolver.getColor rather than the context's
        // Resources.
        textColorDark = ColorResolver.getColor(2131100689);
        smallTextSize = ColorResolver.getColor(2131099706);
        mediumTextSize = ColorResolver.getColor(2131100695);
        largeTextSize = ColorResolver.getColor(2131100672);
        headerTextSize = ColorResolver.getColor(2131100691);
        marginSmall = ColorResolver.getColor(2131099805);
        marginMedium = ColorResolver.getColor(2131100684);
        marginLarge = ColorResolver.getColor(2131100686);
        paddingSmall = ColorResolver.getColor(2131100683);
        paddingMedium = ColorResolver.getColor(2131100685);
        paddingLarge = ColorResolver.getColor(2131100699);
        radiusSmall = ColorResolver.getColor(2131100694);
        strokeWidth = ColorResolver.getColor(2131099729);
        AppUpdater.getContext().getResources().getColor(2131100673);
        disabledColor = AppUpdater.getContext().getResources().getColor(2131100674);
        radiusLarge = ColorResolver.getColor(2131099809);
        buttonHeight = ColorResolver.getColor(2131099710);
        iconSize = ColorResolver.getColor(2131100659);
        lineWidth = ColorResolver.getColor(2131099703);
        itemHeight = ColorResolver.getColor(2131100687);
        shadowSize = ColorResolver.getColor(2131100714);
        AppUpdater.getContext().getResources().getColor(2131099820);
        dividerColor = AppUpdater.getContext().getResources().getColor(2131099803);
        toolbarHeight = ColorResolver.getColor(2131099704);
        AppUpdater.getContext().getResources().getColor(2131099825);
        AppUpdater.getContext().getResources().getColor(2131099823);
    }

    @Deprecated
    public static int getDimenForMode(int mode) {
        if (mode == 1) {
            return strokeWidth;
        }
        return smallTextSize;
    }

    /** Names some screens use for the colours above: plain text, plain row background (white), table lines. */
    public static final int smallTextSizeAlpha = textColor;
    /**
     * These static initializers run in textual order after the static block, so textColor and
     * borderColor already hold their values when they are copied.
     */
    public static final int weightColor = textColor;
    public static final int defaultTextColor = textColor;
    public static final int cornerTextColor = textColor;
    /**
     * 0xFFFFFFFF is opaque white in ARGB.
     */
    public static final int normalBackground = 0xFFFFFFFF;
    /**
     * Copies borderColor, the value read in the static block.
     */
    public static final int tableStrokeColor = borderColor;
}
