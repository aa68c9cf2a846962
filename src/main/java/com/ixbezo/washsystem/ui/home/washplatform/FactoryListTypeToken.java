/*
 * Captures ArrayList of IdTagEntity, kept by WasherHomePage as listType.
 */
package com.ixbezo.washsystem.ui.home.washplatform;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.util.ArrayList;

class FactoryListTypeToken extends TypeToken<ArrayList<IdTagEntity>> {
}
