/*
 * Abstract selectable entity that keeps two flags, a committed selection and a temporary one. The
 * temporary flag can be edited freely and then committed with stateFromTempToSelect, or reset to
 * the committed value with stateFromSelectToTemp. Subclasses supply the entity's string form.
 */
package com.quatatia.base.entity.base;

import com.ixbezo.washsystem.entity.BaseEntity;
import com.ixbezo.washsystem.listener.StringSelectable;

public abstract class BaseSeletableWithTempSelectState extends BaseEntity implements StringSelectable {


    public boolean _isTempSlect=false;
    public boolean _isSlect=false;

    @Override
    public boolean isSelected() {
        return _isSlect;
    }

    @Override
    public void setSelected(boolean selected) {
     _isSlect=selected;
    }

    public boolean  isTempSelected(){
        return _isTempSlect;
    }
    public void  setTempSelected(boolean tempSelected){
         _isTempSlect=tempSelected;
    }

    //从临时状态转换到选择状态
    public void stateFromTempToSelect(){
        setSelected(isTempSelected());
    }

    //从选择状态到临时状态
    public void stateFromSelectToTemp(){
        setTempSelected(isSelected());
    }


    //当使用点击选择时的取消事件
    @Deprecated
    public void onCancel(){
        stateFromSelectToTemp();
    }
    @Deprecated
    public void onRest(){
        // Clearing the temporary flag first means the commit that follows leaves both flags false.
        setTempSelected(false);
        stateFromTempToSelect();
    }

    //抽象方法,实体的字符串表示
    @Override
    public abstract String getString();

    /**
     * Turns the number into text with Java's default double conversion, e.g. 3 becomes "3.0".
     */
    public static String format(double  data){
        return ""+data;
    }
}
