/*
 * Empty model for the isolated vertex detail page, taking all behavior from its contract base
 * class.
 */
package com.selvotra.mind.module.vertex.isolated.detail.model;

import com.selvotra.mind.module.vertex.isolated.detail.contract.VertexIsolatedDetailContract;

public class VertexIsolatedDetailModel extends VertexIsolatedDetailContract.Model {
}
