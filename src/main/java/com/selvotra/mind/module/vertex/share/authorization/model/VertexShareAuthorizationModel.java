package com.selvotra.mind.module.vertex.share.authorization.model;

import com.selvotra.common.mvx.mvp.base.BaseModel;

/**
 * Declares no members of its own, so all behaviour comes from BaseModel.
 */
public class VertexShareAuthorizationModel extends BaseModel {
}
