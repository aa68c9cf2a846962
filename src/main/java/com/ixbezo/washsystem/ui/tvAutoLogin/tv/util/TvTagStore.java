/*
 * Holds one process-wide raw ArrayList in a static field.
 */
package com.ixbezo.washsystem.ui.tvAutoLogin.tv.util;

import java.util.ArrayList;

public final class TvTagStore {
    public static final ArrayList tags = new ArrayList<>();
}
