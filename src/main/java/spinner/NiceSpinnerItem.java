/*
 * A spinner entry, shown by the one string its getString returns.
 */
package spinner;

public interface NiceSpinnerItem {
    String getString();
}
