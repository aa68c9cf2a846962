/*
 * Subclass that keeps the full ArrayList<IdTagEntity> type, element type included, for Gson to
 * read through getType.
 */
package com.ixbezo.washsystem.ui.tvAutoLogin.phone.page;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.util.ArrayList;

class IdTagListTypeToken extends TypeToken<ArrayList<IdTagEntity>> {
    public IdTagListTypeToken() {}
}
