package com.selvotra.mind.module.vertex.detail.quote.model;

import com.selvotra.common.mvx.mvp.base.BaseModel;

/**
 * Holds no state or logic of its own; everything is inherited from BaseModel.
 */
public class VertexDetailQuoteFragmentModel extends BaseModel {

}
