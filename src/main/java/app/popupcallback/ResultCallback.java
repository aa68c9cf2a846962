package app.popupcallback;

/** Told which row of a list popup was chosen. */
public interface ResultCallback {
    void onItemSelected(int position, Object item);
}
