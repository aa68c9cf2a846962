package host;

/** A screen that shows a popup menu and can close it. */
public interface MenuController {
    void dismissMenu();
}
