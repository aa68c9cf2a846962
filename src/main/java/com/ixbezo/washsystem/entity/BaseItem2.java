/*
 * Node of a sectioned list with a SECTION or ITEM type, a display label, and children of type T.
 * Depending on the constructor it also holds two ShoufaEntity lists, or a state and a second text
 * line. Every constructor stores indexInList before building the label, because ITEM nodes prefix
 * the label with a value that a_2.g makes from it. Other types get no prefix, and fields a
 * constructor skips keep their defaults.
 */
package com.ixbezo.washsystem.entity;

import app.dialog.ActionHandler;

import androidx.appcompat.graphics.drawable.a_2;

import java.util.ArrayList;

public class BaseItem2<T> {
    public static final int SECTION = 1;
    public static final int ITEM = 0;

    public boolean isShow;
    public int type;
    public String text;
    public String textSecondLine;
    public int indexInList;
    public ArrayList<T> list;
    public int state;

    public ArrayList<ShoufaEntity> list1;
    public ArrayList<ShoufaEntity> list2;

    public BaseItem2(int type, String text, ArrayList<T> childs, int indexInList) {
        this.indexInList = indexInList;
        this.type = type;
        StringBuilder builder = new StringBuilder();
        String prefix = "";
        // Only ITEM gets the index prefix; SECTION and any other type keep it empty.
        if (type == ITEM) {
            prefix = a_2.g(new byte[]{}, new StringBuilder().append(this.indexInList));
        }
        this.text = ActionHandler.appendAll(builder, prefix, text);
        list = childs;
    }


    @Override
    public String toString() {
        return text;
    }

    public BaseItem2(int type, String text, ArrayList<T> list, ArrayList<ShoufaEntity> list1, ArrayList<ShoufaEntity> list2, int indexInList) {
        this.indexInList = indexInList;
        this.type = type;
        StringBuilder builder = new StringBuilder();
        String prefix = "";
        if (type == ITEM) {
            prefix = a_2.g(new byte[]{}, new StringBuilder().append(this.indexInList));
        }
        this.text = ActionHandler.appendAll(builder, prefix, text);
        this.list = list;
        this.list1 = list1;
        this.list2 = list2;
    }

    /**
     * This form leaves list1 and list2 null and fills state and the second line instead.
     */
    public BaseItem2(int type, String text, ArrayList<T> list, int state, String textSecondLine, int indexInList) {
        this.indexInList = indexInList;
        this.type = type;
        StringBuilder builder = new StringBuilder();
        String prefix = "";
        if (type == ITEM) {
            prefix = a_2.g(new byte[]{}, new StringBuilder().append(this.indexInList));
        }
        this.text = ActionHandler.appendAll(builder, prefix, text);
        this.list = list;
        this.state = state;
        this.textSecondLine = textSecondLine;
    }

}
