package com.selvotra.mind.module.vertex.isolated.detail.contract;

import com.selvotra.data.center.base.BaseMindModel;

/**
 * Model contract for the isolated vertex detail page; it declares no members.
 */
public abstract class VertexIsolatedDetailContract$Model extends BaseMindModel {
}
