/*
 * Pairs two result tables: Table holds SearchRuleTable1 rows and Table1 holds NewSearchRuleTable2
 * rows.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class SearchRuleEntity {

    public ArrayList<SearchRuleTable1> Table;

    public ArrayList<NewSearchRuleTable2> Table1;


}
