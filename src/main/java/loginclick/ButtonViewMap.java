package loginclick;

/** The views of a button row. */
public class ButtonViewMap extends ViewMap {
}
