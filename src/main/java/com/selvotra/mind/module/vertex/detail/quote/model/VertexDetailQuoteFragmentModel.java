/*
 * Declares no members, so the quote fragment's model behaves exactly as
 * VertexDetailQuoteFragmentContract.Model defines it.
 */
package com.selvotra.mind.module.vertex.detail.quote.model;

import com.selvotra.mind.module.vertex.detail.quote.contract.VertexDetailQuoteFragmentContract;

public class VertexDetailQuoteFragmentModel extends VertexDetailQuoteFragmentContract.Model {

}
