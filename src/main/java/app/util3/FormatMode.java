package app.util3;

/** How a bound text watcher formats the text it passes on. */
public enum FormatMode {
    DEFAULT(0);

    public final int value;

    FormatMode(int value) {
        this.value = value;
    }
}
