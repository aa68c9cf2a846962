/*
 * Deprecated result type whose data holds a list of ClientModel entries under clientList.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

@Deprecated
public class AllClientEntity extends BaseResult {
    public AllClientData data;

    public static class AllClientData {
        public ArrayList<ClientModel> clientList;
    }
}
