package picker;

/** Receives the time (in milliseconds) picked in a date picker dialog. */
public interface DatePickListener {
    void onDatePicked(long date);
}
