package loginclick;

import android.view.View;

import java.util.HashMap;

/** The views of one list row, by name, handed to the row's ItemBinder. */
public class ViewMap extends HashMap<String, View> {
}
