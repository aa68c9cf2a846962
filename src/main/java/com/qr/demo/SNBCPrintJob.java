/*
 * Wraps a list of printable items passed in at construction; nothing else.
 */
package com.qr.demo;

import java.util.ArrayList;

@Deprecated
public class SNBCPrintJob {
    ArrayList<PrintableItem> printableItems;

    public SNBCPrintJob(ArrayList<PrintableItem> printableItems) {
        this.printableItems = printableItems;
    }
}
