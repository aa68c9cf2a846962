/*
 * Wraps a proofing response's client list as data.clientList, on top of BaseResult.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class GetProofingClient extends BaseResult{
    public AllClientData data;

    public static class AllClientData {
        public ArrayList<ClientEntity2> clientList;
    }
}
