/*
 * Resolves each vertex ID it receives into a wrapper within the organization given at
 * construction, and appends that wrapper to the caller's list only when
 * VertexHelper.hasChildIdList accepts it.
 */
package app.vertex.list2;

import com.annimon.stream.function.Consumer;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.vertex.cache.VertexHelper;

import java.util.List;

/**
 * Consumer that resolves vertex IDs to wrappers and collects those that have a child ID list.
 */
public final class ValidVertexCollector implements Consumer {

    public final String org;

    /**
     * Caller-owned list that accept only appends to; it is never cleared here.
     */
    public final List resultList;

    @Override
    public void accept(final Object object) {
        final String id = (String) object;
        final VertexWrapperEntity wrapper = VertexHelper.loadOrCreateWrapper(org, id, false);
        final boolean hasChildIdList = VertexHelper.hasChildIdList(wrapper);
        // IDs whose wrapper lacks a child ID list are dropped, so the list can end shorter than
        // the input.
        if (hasChildIdList) {
            resultList.add(wrapper);
        }
    }

    public ValidVertexCollector(final String org, final List resultList) {
        super();
        this.org = org;
        this.resultList = resultList;
    }
}
