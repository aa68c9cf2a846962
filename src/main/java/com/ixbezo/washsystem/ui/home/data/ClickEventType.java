/*
 * Integer codes that tell a receive click from a send click.
 */
package com.ixbezo.washsystem.ui.home.data;

public class ClickEventType {
    public static int TYPE_RECEIVE = 1;
    public static int TYPE_Send = 2;
}
