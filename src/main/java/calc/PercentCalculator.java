package calc;


/**
 * Colors the rows of one sorted group by position: the first row gets startValue, later rows move
 * toward endValue; rows from baseValue on share the last step. total and maxValue are cleared for
 * each group (nothing reads them).
 */
public final class PercentCalculator {
    public int startValue;
    public int endValue;
    public int baseValue = 30;
    public double total;
    public double maxValue;

    public void reset() {
        total = 0;
        maxValue = 0;
    }

    public int percentAt(int index, int size) {
        int steps = Math.min(baseValue, size);
        int step = Math.min(baseValue - 1, index);
        return com.ixbezo.washsystem.ui.receiveview.view.utils.PercentCalculator.getCurrentColor(step / (steps * 1.0f), startValue, endValue);
    }
}
