package ui.spinner;

/*
oldIndex: 旧数据的索引
oldItem:  旧数据的对象
newIndex: 新数据的索引
newItem: 新数据的对象
 */
public interface ChangeCallback<T> {
    void onChanged(int oldIndex, T oldItem, int newIndex, T newItem);
}
