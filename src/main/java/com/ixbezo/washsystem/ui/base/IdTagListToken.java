/*
 * Gson TypeToken subclass whose getType() yields ArrayList<IdTagEntity>, used by autoReLogin to
 * read the stored id/tag list.
 */
package com.ixbezo.washsystem.ui.base;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.util.ArrayList;

class IdTagListToken extends TypeToken<ArrayList<IdTagEntity>> {
    public IdTagListToken() {
    }
}
