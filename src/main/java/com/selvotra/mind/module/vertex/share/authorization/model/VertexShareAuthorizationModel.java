/*
 * Adds nothing of its own; all behavior comes from the contract's Model base class.
 */
package com.selvotra.mind.module.vertex.share.authorization.model;

import com.selvotra.mind.module.vertex.share.authorization.contract.VertexShareAuthorizationContract;

public class VertexShareAuthorizationModel extends VertexShareAuthorizationContract.Model {
}
