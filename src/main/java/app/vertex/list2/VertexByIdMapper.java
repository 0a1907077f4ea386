package app.vertex.list2;

import com.annimon.stream.function.Function;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.vertex.cache.VertexHelper;

/**
 * Function that loads or creates a VertexWrapperEntity by ID.
 * <p>
 * A PureVertexEntity is mapped to the VertexWrapperEntity of its ID in the configured organization.
 * </p>
 */
public final class VertexByIdMapper implements Function {

    /**
     * Organization identifier used for vertex lookups and creation.
     */
    public final String orgKey;

    /**
     * Creates a new VertexByIdMapper with the specified organization key.
     *
     * @param org The organization identifier used for vertex lookups and creation
     */
    public VertexByIdMapper(final String org) {
        super();
        this.orgKey = org;
    }

    /**
     * Loads or creates a VertexWrapperEntity for the given PureVertexEntity.
     *
     * @param obj The PureVertexEntity to map to a VertexWrapperEntity
     * @return The VertexWrapperEntity corresponding to the given PureVertexEntity
     */
    @Override
    public Object apply(final Object obj) {
        final PureVertexEntity entity = (PureVertexEntity) obj;
        // Only the entity's ID is used. All other fields come from the wrapper that VertexHelper
        // returns for orgKey.
        final String vertexId = entity.id;
        // The orgKey from the constructor is the organization used for every element. The false
        // flag is passed on as given.
        final VertexWrapperEntity wrapperEntity = VertexHelper.loadOrCreateWrapper(orgKey, vertexId, false);
        return wrapperEntity;
    }
}
