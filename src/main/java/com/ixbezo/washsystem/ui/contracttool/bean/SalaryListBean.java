/*
 * Gson-mapped response with a flat list of salary rows and a list of per-employee groups;
 * getGroupToList buckets the list rows by empGuid.
 */
package com.ixbezo.washsystem.ui.contracttool.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SalaryListBean {

    @SerializedName("list")
    public ArrayList<ListDTO> list;
    @SerializedName("group")
    public ArrayList<GroupDTO> group;

    /**
     * Rows keep their input order inside each bucket. HashMap gives no order between buckets, and
     * a null empGuid forms a bucket of its own.
     */
    public static Map<String, ArrayList<ListDTO>> getGroupToList(ArrayList<ListDTO> list) {
        Map<String,ArrayList<ListDTO>> maps = new HashMap<>();

        for (ListDTO emp : list) {
            if(maps.containsKey(emp.empGuid)){
                maps.get(emp.empGuid).add(emp);
            }else{
                ArrayList<ListDTO> emps = new ArrayList<>();
                emps.add(emp);
                maps.put(emp.empGuid,emps);
            }
        }

        return maps;
    }

    public static class GroupDTO {
        public String empGuid;
        public String empName;
        public String salary;
        public boolean check = false;
    }

    public static class ListDTO {
        public String empName;
        public String salary;
        public String inputName;
        public String inputDate;
        public String salaryGuid;
        public String empGuid;


        /**
         * Formats as name(date)-salary, with salary shown exactly as the string holds it.
         */
        public String showMessage(){
            return empName+"("+inputDate+")-"+salary;
        }
    }
}
