/*
 * Selectable row with a user id and name; getString gives null.
 */
package com.ixbezo.washsystem.entity;

public class MyPieceManager extends BaseSeletable {
    public String userId;
    public String userName;

    @Override
    public String getString() {
        return null;
    }
}
