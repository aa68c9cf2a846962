/*
 * Four gravity sides, each carrying a fixed int value from 0 to 3 in declaration order.
 */
package ui.spinner;

public enum SpinnerGravity {
    START(0),
    TOP(1),
    END(2),
    BOTTOM(3);

    public final int value;

    private SpinnerGravity(int value) {
        this.value = value;
    }
}
