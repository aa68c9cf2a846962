/*
 * Serializable record of one image: an id, an input date and a file path.
 */
package com.ixbezo.washsystem.event;

import java.io.Serializable;

public class CashImage implements Serializable {


    public int Id;
    public String inputDate;
    public String filePath;
}
