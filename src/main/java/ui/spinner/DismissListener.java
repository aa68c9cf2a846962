package ui.spinner;

/*
Used to handle dismissal events.
这个接口用来在关闭之后进行一些操作
 */
public interface DismissListener {
    void onDismiss();
}
