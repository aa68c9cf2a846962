/*
 * Gson type token for the style-group response: a result wrapper around a paged
 * PieceSearchStyleGroupEntity list that also carries PieceSearchStyleGroupDetailEntity detail
 * rows.
 */
package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.PieceSearchStyleGroupDetailEntity;
import com.ixbezo.washsystem.entity.PieceSearchStyleGroupEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListDataKT;

class StyleResultType extends TypeToken<BaseObjectDataResult<BaseSimpleListDataKT<PieceSearchStyleGroupEntity, PieceSearchStyleGroupDetailEntity>>> {
}
