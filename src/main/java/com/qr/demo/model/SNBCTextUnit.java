/*
 * Mutable record of four values (size, name1, value and height), each with a getter and setter;
 * the static maker passes its arguments to the constructor in the same order. SNBCTextUnitFinder
 * keys these records by integer and reads name1, value and height from them.
 */
package com.qr.demo.model;

public class SNBCTextUnit {
    private int size;
    private String name1;
    private int value;
    private int height;


    public SNBCTextUnit(int size,String name1,int value,int height) {
        this.size = size;
        this.name1 = name1;
        this.value = value;
        this.height = height;

    }


    public static SNBCTextUnit SNBCTextUnitMaker(int size,String name1,int value,int height) {
        return new SNBCTextUnit(size,name1,value,height);
    }

    public int getHeight() {
        return height;
    }

    public String getName1() {
        return name1;
    }

    public int getSize() {
        return size;
    }

    public int getValue() {
        return value;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
