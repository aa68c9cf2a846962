/*
 * Response payload carrying salary group totals and individual salary entries, with a helper that
 * buckets the entries by employee guid.
 */
package com.ixbezo.washsystem.entity;

import com.google.gson.annotations.SerializedName;

import app.crypto.CipherUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SalaryListBean {
    @SerializedName("group")
    public ArrayList<GroupDTO> group;
    @SerializedName("list")
    public ArrayList<ListDTO> list;

    /**
     * Entries sharing an empGuid land in one list in input order, and the HashMap gives no order
     * among keys. A null empGuid is a valid HashMap key and collects every entry that lacks a
     * guid.
     */
    public static Map<String, ArrayList<ListDTO>> getGroupToList(ArrayList<ListDTO> list) {
        Map<String, ArrayList<ListDTO>> result = new HashMap<>();
        for (ListDTO listDTO : list) {
            if (result.containsKey(listDTO.empGuid)) {
                result.get(listDTO.empGuid).add(listDTO);
            } else {
                ArrayList<ListDTO> temp = new ArrayList<>();
                temp.add(listDTO);
                result.put(listDTO.empGuid, temp);
            }
        }
        return result;
    }

    public static class GroupDTO {
        public String empGuid;
        public String empName;
        public String salary;
        /**
         * Selection flag, false until something sets it.
         */
        public boolean check = false;
    }

    public static class ListDTO {
        public String empGuid;
        public String empName;
        public String salary;
        public String salaryGuid;
        public String inputDate;
        public String inputName;

        /**
         * Joins empName, inputDate and the salary string with decoded separators; null parts
         * appear as "null".
         */
        public String showMessage() {
            return empName + CipherUtil.decodeXorUtf8(new byte[]{}) + inputDate + CipherUtil.decodeXorUtf8(new byte[]{}) + salary;
        }

    }
}
