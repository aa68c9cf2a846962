package spinner;

import org.angmarch.views.Stringext.StringableExt2;

/** An item of a NiceSpinnerExt, shown by its {@link #getString()}. */
public interface NiceSpinnerItem extends StringableExt2 {
}
