/*
 * Pairs an integer printer state code with a text string, built through the constructor or the
 * static factory.
 */
package com.qr.demo;

public class PrinterState {
    public int state;
    public String string;

    public PrinterState(int state, String str) {
        this.state = state;
        this.string = str;
    }

    public static PrinterState PrinterStateMake(int i, String str) {
        return new PrinterState(i, str);
    }
}
