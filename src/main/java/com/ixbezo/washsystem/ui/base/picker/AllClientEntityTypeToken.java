/*
 * Holds the Gson generic type for AllClientEntity, used for the client-list response.
 */
package com.ixbezo.washsystem.ui.base.picker;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.AllClientEntity;

class AllClientEntityTypeToken extends TypeToken<AllClientEntity> {
}
