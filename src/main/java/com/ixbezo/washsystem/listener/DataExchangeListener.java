/*
 * Exposes four selection states, five texts and five image URLs, all as strings. The set-prefixed
 * methods also return a String and take no argument, so they read values just as the get-prefixed
 * ones do.
 */
package com.ixbezo.washsystem.listener;

public interface DataExchangeListener {

    String setStateSelect1();
    String setText1();
    String setStateSelect2();
    String setText2();
    String setStateSelect3();
    String setText3();
    String setText4();
    String setText5();
    String setStateSelect4();

    String getStateSelect1();
    String getText1();
    String getStateSelect2();
    String getText2();
    String getStateSelect3();
    String getText3();
    String getText4();
    String getText5();
    String getStateSelect4();

    String getImgUrl1();
    String getImgUrl2();
    String getImgUrl3();
    String getImgUrl4();
    String getImgUrl5();
}
