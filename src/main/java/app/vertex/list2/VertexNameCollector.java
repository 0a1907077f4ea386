package app.vertex.list2;

import com.annimon.stream.function.Consumer;

import java.util.List;

/**
 * Consumer that collects vertex names into a list.
 * <p>
 * Names recognised by KeywordSplitter.isSingleQuoteWrapped are unwrapped with
 * KeywordSplitter.stripQuotes before being added; all other names are added as-is.
 * </p>
 */
public final class VertexNameCollector implements Consumer
{
    /**
     * List to collect processed vertex names.
     */
    public final List resultList;

    /**
     * Creates a new VertexNameCollector with the given result list.
     *
     * @param resultList The list to collect processed vertex names into
     */
    public VertexNameCollector(final List resultList)
    {
        super();
        // The caller's list is filled in place, and the collector keeps no copy of it.
        this.resultList = resultList;
    }

    /**
     * Accepts a vertex name, unwraps it if needed, and adds it to the result list.
     *
     * @param object The vertex name to process
     */
    @Override
    public void accept(final Object object)
    {
        // The input must be a String. A null name is passed to isSingleQuoteWrapped unchanged.
        final String name = (String) object;
        if (KeywordSplitter.isSingleQuoteWrapped(name))
        {
            final String plainName = KeywordSplitter.stripQuotes(name);
            resultList.add(plainName);
        }
        else
        {
            // Names are added in the order received, and duplicates are kept.
            resultList.add(name);
        }
    }
}
