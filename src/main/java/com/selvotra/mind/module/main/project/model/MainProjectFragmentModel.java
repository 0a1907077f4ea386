/*
 * An empty model that adds nothing to what BaseModel already supplies.
 */
package com.selvotra.mind.module.main.project.model;

import com.selvotra.common.mvx.mvp.base.BaseModel;

public class MainProjectFragmentModel extends BaseModel {
}
