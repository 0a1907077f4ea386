/*
 * Wraps each URL entity in a new VertexDetailLinkItem and sorts the result by the items' natural
 * ordering, returning a fresh list. An input with no entries yields an empty list. For example,
 * three entities give three items, reordered by their compareTo.
 */
package vertex.detail.link.util;

import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.mind.module.vertex.detail.link.model.entity.VertexDetailLinkItem;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LinkItemFactory {

    public static List<VertexDetailLinkItem> toLinkItems(List<PureVertexUrlEntity> urlEntities) {

        List<VertexDetailLinkItem> linkItems = new ArrayList<>();
        if (AppUtils.CollectionUtils.isNotEmpty(urlEntities)) {
            for (PureVertexUrlEntity pureVertexEntity : urlEntities) {
                VertexDetailLinkItem linkItem = new VertexDetailLinkItem();
                linkItem.pureVertexUrlEntity = pureVertexEntity;
                linkItems.add(linkItem);
            }
            Collections.sort(linkItems);
        }
        return linkItems;
    }
}
