/*
 * Empty model for the isolated-vertex display screen; it adds nothing to the contract's Model base
 * class.
 */
package com.selvotra.mind.module.vertex.isolated.display.model;

import com.selvotra.mind.module.vertex.isolated.display.contract.VertexIsolatedDisplayContract;

public class VertexIsolatedDisplayModel extends VertexIsolatedDisplayContract.Model {
    public VertexIsolatedDisplayModel() {

    }
}
