package com.selvotra.mind.module.vertex.isolated.display.contract;

import com.selvotra.data.center.base.BaseMindModel;

/**
 * Abstract model for this screen; the concrete model adds no state.
 */
public abstract class VertexIsolatedDisplayContract$Model extends BaseMindModel {
    }
