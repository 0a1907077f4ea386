/*
 * Declares no members, so the quote fragment's presenter is just
 * VertexDetailQuoteFragmentContract.Presenter.
 */
package com.selvotra.mind.module.vertex.detail.quote.presenter;

import com.selvotra.mind.module.vertex.detail.quote.contract.VertexDetailQuoteFragmentContract;

public class VertexDetailQuoteFragmentPresenter extends VertexDetailQuoteFragmentContract.Presenter {

}
