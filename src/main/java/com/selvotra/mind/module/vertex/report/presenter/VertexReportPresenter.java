package com.selvotra.mind.module.vertex.report.presenter;

import com.selvotra.mind.module.vertex.report.contract.VertexReportContract;

/**
 * Adds nothing; all behavior comes from VertexReportContract.Presenter.
 */
public class VertexReportPresenter extends VertexReportContract.Presenter {
}
