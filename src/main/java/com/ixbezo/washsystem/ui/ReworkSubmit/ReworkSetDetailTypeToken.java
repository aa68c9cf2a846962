/*
 * Gson type token for parsing a bare ReworkSetDetail from intent-supplied JSON.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetDetail;

class ReworkSetDetailTypeToken extends TypeToken<ReworkSetDetail> {
    public ReworkSetDetailTypeToken() {}
}
