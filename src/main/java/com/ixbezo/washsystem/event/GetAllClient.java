/*
 * Wraps a list of ClientModel objects in one object.
 */
package com.ixbezo.washsystem.event;

import com.ixbezo.washsystem.entity.ClientModel;

import java.util.ArrayList;

public class GetAllClient {
    public ArrayList<ClientModel> clientList;

}
