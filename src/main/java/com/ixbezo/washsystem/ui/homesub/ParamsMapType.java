package com.ixbezo.washsystem.ui.homesub;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

/**
 * Gson type token used to parse paramsString into paramsMap.
 */
class ParamsMapType extends TypeToken<LinkedHashMap<String, String>> {

}
