package loginclick;

/** The views of an edit row (fields, setting, delete button). */
public class EditViewMap extends ViewMap {
}
