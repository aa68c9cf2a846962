/*
 * Captures the generic type ArrayList of IdTagEntity so Gson can rebuild stored lists.
 */
package com.ixbezo.washsystem.ui.login;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.util.ArrayList;

class IdTagListToken extends TypeToken<ArrayList<IdTagEntity>> {
}
