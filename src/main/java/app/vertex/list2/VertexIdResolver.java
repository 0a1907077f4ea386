package app.vertex.list2;

import com.annimon.stream.function.Function;
import com.selvotra.data.center.vertex.model.entity.SimpleVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.vertex.cache.VertexHelper;

/**
 * Function that resolves vertex IDs to SimpleVertexEntity objects.
 * <p>
 * The wrapper of the ID is looked up in the configured organization and converted with
 * KeywordSplitter.toSimpleEntity.
 * </p>
 */
public final class VertexIdResolver implements Function {

    /**
     * The organization identifier used for vertex lookups.
     */
    public final String org;

    /**
     * Creates a new VertexIdResolver with the specified organization.
     *
     * @param org The organization identifier used for vertex lookups
     */
    public VertexIdResolver(final String org) {
        super();
        this.org = org;
    }

    /**
     * Resolves the given vertex ID to a SimpleVertexEntity object.
     *
     * @param id The vertex ID to resolve
     * @return The SimpleVertexEntity object corresponding to the provided ID
     */
    @Override
    public Object apply(final Object id) {
        final String vertexId = (String) id;
        final VertexWrapperEntity wrapperEntity = VertexHelper.lookupWrapperById(org, vertexId);
        final SimpleVertexEntity simpleVertex = KeywordSplitter.toSimpleEntity(wrapperEntity);
        return simpleVertex;
    }
}
