/*
 * Four animation kinds, each carrying a fixed int value from 0 to 3 in declaration order.
 */
package ui.spinner;

public enum AnimationType {
    DROPDOWN(0),
    FADE(1),
    BOUNCE(2),
    NORMAL(3);

    public final int value;

    private AnimationType(int value) {
        this.value = value;
    }
}
