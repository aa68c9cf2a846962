package com.qr.demo;

import java.util.ArrayList;

/** A record that prints as a list of label items. */
public interface GprinterAnanysis {
    ArrayList<PrintableItem> analysis();
}
