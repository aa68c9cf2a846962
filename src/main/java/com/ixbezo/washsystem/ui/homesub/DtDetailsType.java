/*
 * ARouter type wrapper giving List<DTRSBean> for parsing the dtdetails extra.
 */
package com.ixbezo.washsystem.ui.homesub;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.ixbezo.washsystem.entity.drivertotal.DTRSBean;

import java.util.List;

class DtDetailsType extends TypeWrapper<List<DTRSBean>> {

}
