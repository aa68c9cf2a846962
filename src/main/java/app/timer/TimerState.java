package app.timer;

/** Whether a CountdownTimer is counting (START) or not (FINISH). */
public enum TimerState {
    START,
    FINISH
}
