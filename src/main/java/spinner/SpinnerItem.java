package spinner;

/** An option of a spinner, shown by its text. */
public interface SpinnerItem {
    String getString();
}
