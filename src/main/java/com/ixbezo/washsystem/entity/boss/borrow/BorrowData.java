/*
 * Holds one page of borrow records: the reported Total count and the BorrowItem list.
 */
package com.ixbezo.washsystem.entity.boss.borrow;

import java.util.ArrayList;

public class BorrowData {
    public int Total;

    public ArrayList<BorrowItem> list;
}
