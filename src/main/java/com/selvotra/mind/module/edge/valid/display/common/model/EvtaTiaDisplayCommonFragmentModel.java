/*
 * Model for the common display fragment, inheriting everything from BaseModel.
 */
package com.selvotra.mind.module.edge.valid.display.common.model;

import com.selvotra.common.mvx.mvp.base.BaseModel;

public class EvtaTiaDisplayCommonFragmentModel extends BaseModel {
}
