/*
 * Holds two lists of NewHomePickBasic entries, one for quantity and one for amount; getString
 * returns null.
 */
package com.ixbezo.washsystem.entity.newhome;

import com.ixbezo.washsystem.entity.BaseSeletable;

import java.util.ArrayList;

public class NewHomePick extends BaseSeletable {
    public ArrayList<NewHomePickBasic> quantity;
    public ArrayList<NewHomePickBasic> amount;


    @Override
    public String getString() {
        return null;
    }
}
