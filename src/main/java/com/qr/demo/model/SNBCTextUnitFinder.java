/*
 * Looks up SNBCTextUnit records in a caller-supplied integer-keyed map and returns one field of
 * the match.
 */
package com.qr.demo.model;

import java.util.HashMap;

public class SNBCTextUnitFinder {

    private    HashMap< Integer , SNBCTextUnit  >map;

    public SNBCTextUnitFinder(HashMap< Integer , SNBCTextUnit  >map1) {
        map = new HashMap<>();
        this.map = map1;
    }


    /**
     * A key with no entry yields null, so the getter call throws NullPointerException.
     */
    public String findName1(int value1) {
        return map.get(value1).getName1();
    }

    public int findValue1(int value1) {
        return map.get(value1).getValue();
    }

    public int findValueHeight(int value1) {
        return map.get(value1).getHeight();
    }

}
