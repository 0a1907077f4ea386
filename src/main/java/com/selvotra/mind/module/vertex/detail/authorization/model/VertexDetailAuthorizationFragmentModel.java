package com.selvotra.mind.module.vertex.detail.authorization.model;

import com.selvotra.common.mvx.mvp.base.BaseModel;

/**
 * Empty model that fills the model type slot BaseFragment requires.
 */
public class VertexDetailAuthorizationFragmentModel extends BaseModel {
    public VertexDetailAuthorizationFragmentModel() {
    }
}
