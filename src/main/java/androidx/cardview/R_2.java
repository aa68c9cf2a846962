/*
 * Groups fixed int constants by kind (attributes, colors, dimensions, styles and styleable
 * indices) into static nested holder classes, so callers read them as compile-time constants such
 * as R_2.attr.cardElevation. The outer class and each nested class have only a private
 * constructor, so none can be instantiated and every value is reached statically.
 */
package androidx.cardview;

public final class R_2 {

    /**
     * Private constructor so no instance of the outer holder can be made; it exists only as a
     * namespace.
     */
    private R_2() {
    }

    public static final class attr {
        /**
         * Each field here is a static final int set from a constant, so the compiler inlines its
         * value into code that uses it, and changing a value means recompiling those callers too.
         */
        public static final int cardBackgroundColor     = 2130968804;

        public static final int cardCornerRadius        = 2130968805;

        public static final int cardElevation           = 2130968806;

        public static final int cardMaxElevation        = 2130968809;

        public static final int cardPreventCornerOverlap = 2130968810;

        public static final int cardUseCompatPadding    = 2130968812;

        public static final int cardViewStyle           = 2130968813;

        public static final int contentPadding          = 2130968978;

        public static final int contentPaddingBottom    = 2130968979;

        public static final int contentPaddingLeft      = 2130968981;

        public static final int contentPaddingRight     = 2130968982;

        public static final int contentPaddingTop       = 2130968984;

        private attr() {
        }
    }

    public static final class color {
        public static final int cardview_dark_background   = 2131099735;

        public static final int cardview_light_background  = 2131099736;

        public static final int cardview_shadow_end_color  = 2131099737;

        public static final int cardview_shadow_start_color = 2131099738;

        private color() {
        }
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131165275;

        public static final int cardview_default_elevation  = 2131165276;

        public static final int cardview_default_radius     = 2131165277;

        private dimen() {
        }
    }

    public static final class style {
        public static final int Base_CardView              = 2132017177;

        public static final int CardView                   = 2132017454;

        public static final int CardView_Dark              = 2132017455;

        public static final int CardView_Light             = 2132017456;

        private style() {
        }
    }

    /**
     * The int index constants in this class run densely from 0 to 12 with no repeats, each naming
     * one position.
     */
    public static final class styleable {
        public static final int[] CardView = {};

        public static final int CardView_android_minHeight = 1;

        /**
         * The two android-prefixed entries come first, minWidth at 0 and minHeight at 1, and the
         * card attributes follow from 2 onward, for example cardElevation at 4.
         */
        public static final int CardView_android_minWidth  = 0;

        public static final int CardView_cardBackgroundColor = 2;

        public static final int CardView_cardCornerRadius  = 3;

        public static final int CardView_cardElevation     = 4;

        public static final int CardView_cardMaxElevation  = 5;

        public static final int CardView_cardPreventCornerOverlap = 6;

        public static final int CardView_cardUseCompatPadding = 7;

        public static final int CardView_contentPadding    = 8;

        public static final int CardView_contentPaddingBottom = 9;

        public static final int CardView_contentPaddingLeft = 10;

        public static final int CardView_contentPaddingRight = 11;

        public static final int CardView_contentPaddingTop = 12;

        private styleable() {
        }
    }
}
