package spinner;

import org.angmarch.views.Stringext.StringableExt2;

/** An option of a spinner, shown by its {@link #getString()}. */
public interface SpinnerItem extends StringableExt2 {
}
