package app.vertex.list2;

import com.annimon.stream.function.Predicate;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.mind.text.compose.VertexSpanBuilder;

/**
 * Predicate that accepts vertices whose name does not start with {@link VertexSpanBuilder#AT_SIGN}.
 */
public final class UnprefixedNameFilter implements Predicate
{
    /**
     * Singleton instance of this predicate.
     */
    public static final UnprefixedNameFilter INSTANCE = new UnprefixedNameFilter();

    /**
     * Private constructor to prevent instantiation.
     */
    private UnprefixedNameFilter()
    {
        super();
    }

    /**
     * Tests whether the given PureVertexEntity's name does not start with {@link VertexSpanBuilder#AT_SIGN}.
     *
     * @param object The PureVertexEntity object to test
     * @return true if the vertex name does not start with the prefix, false otherwise
     */
    @Override
    public boolean test(final Object object)
    {
        final PureVertexEntity vertex = (PureVertexEntity) object;
        final String name = vertex.name;
        // name must not be null. Only a leading AT_SIGN rejects a vertex; a name with AT_SIGN
        // further in still passes.
        return ! name.startsWith(VertexSpanBuilder.AT_SIGN);
    }
}
