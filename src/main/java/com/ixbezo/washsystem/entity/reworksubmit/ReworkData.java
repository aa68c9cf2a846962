/*
 * Pairs a Process list of ReworkSubmitPiece items with an int Total.
 */
package com.ixbezo.washsystem.entity.reworksubmit;

import java.util.ArrayList;

public class ReworkData{
    public ArrayList<ReworkSubmitPiece> Process;
    public int Total;
}
