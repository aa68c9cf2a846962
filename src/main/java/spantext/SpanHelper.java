package spantext;

/**
 * Base of the span builders: the start/end range a styled piece covers in the built text.
 */
public class SpanHelper {

    public static final class Range {
        public int start;
        public int end;
    }
}
