/*
 * Empty model for the authorization fragment's contract; it adds no state or behaviour beyond the
 * contract's base Model.
 */
package com.selvotra.mind.module.vertex.detail.authorization.model;

import com.selvotra.mind.module.vertex.detail.authorization.contract.VertexDetailAuthorizationFragmentContract;

public class VertexDetailAuthorizationFragmentModel extends VertexDetailAuthorizationFragmentContract.Model {
    public VertexDetailAuthorizationFragmentModel() {
    }
}
