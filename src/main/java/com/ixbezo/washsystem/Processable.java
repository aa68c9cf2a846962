/*
 * Contract for list items that supply a title and a content string.
 */
package com.ixbezo.washsystem;

import org.angmarch.views.Stringext.StringableExt2;

public interface Processable extends StringableExt2 {
    String getTitle();
    //内容
    String getContent();
}
