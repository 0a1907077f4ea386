/*
 * Stream consumer that converts each PureVertexEntity into a named wrapper, caches it, and files
 * it under the group key that VertexHelper.resolveGroupKey returns. Wrappers with child ids are
 * appended to a list in the caller-supplied map under that key, and their ids are recorded in
 * StringSetCache. Wrappers without children only have their id added to StringSetCache. The map is
 * shared mutable state, filled across every accept call.
 */
package app.home.callback2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.util2.SetUtils;
import app.vertex.cache.StringSetCache;
import app.vertex.cache.VertexHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VertexGroupingConsumer implements com.annimon.stream.function.Consumer {

    public final Map map;

    public VertexGroupingConsumer(Map map) {
        this.map = map;
    }

    @Override
    public final void accept(Object t) {
        final Map map = this.map;

        VertexWrapperEntity wrapper = VertexHelper.fromPureVertexWithNames((PureVertexEntity) t);
        VertexHelper.saveWrapperToCache(wrapper,false);
        final String resolveGroupKey = VertexHelper.resolveGroupKey(wrapper);

        //有子节点的做下保存
        if (app.util2.CollectionUtils.isNotEmpty(wrapper.childIdList)) {

            List existingList;
            // The list for a key is created on first use, so several parents with the same group
            // key build up in one list, in stream order.
            if (map.containsKey(resolveGroupKey)) {
                existingList = (List) map.get(resolveGroupKey);
            } else {
                existingList = new ArrayList();
                map.put(resolveGroupKey, existingList);
            }
            existingList.add(wrapper);

            StringSetCache instance = StringSetCache.getInstance();
            final Set existingSet = instance.getSet(resolveGroupKey);

            if (SetUtils.addIfAbsent(existingSet, wrapper.id)) {
                StringSetCache.setsByKey.put(resolveGroupKey, existingSet);
            }

        } else {
            String id = wrapper.id;
            //直接保存id即可
            StringSetCache cache = StringSetCache.getInstance();
            cache.addToSet(resolveGroupKey,id);
        }

    }
}
