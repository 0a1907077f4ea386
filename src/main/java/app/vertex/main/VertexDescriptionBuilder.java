package app.vertex.main;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.vertex.cache.VertexHelper;

/**
 * The text a vertex shows in a row of the main lists: its display name, cleaned of the favourite
 * mark when asked.
 */
public class VertexDescriptionBuilder {
    public static final String TAG = "VertexDescriptionBuilder";

    /**
     * parent is the vertex the text is shown under (null for a main row); plain drops the
     * markup, dropFavorite the favourite mark; a vertex without a name gives "".
     */
    public static String build(VertexWrapperEntity wrapper, VertexWrapperEntity parent, boolean isMain, boolean plain, boolean dropFavorite, boolean withTitle) {
        if (wrapper == null || wrapper.name == null) {
            return "";
        }
        String name = VertexHelper.getDisplayName(wrapper, plain, dropFavorite);
        return name == null ? VertexHelper.cleanName(wrapper.name, dropFavorite, withTitle) : name;
    }
}
