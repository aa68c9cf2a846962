/*
 * Captures the full generic type ArrayList of IdTagEntity so Gson can use it at runtime.
 */
package com.ixbezo.washsystem.ui.home.tv;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.util.ArrayList;

class IdTagListTypeToken extends TypeToken<ArrayList<IdTagEntity>> {
}
