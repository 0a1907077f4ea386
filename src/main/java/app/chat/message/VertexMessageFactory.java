/*
 * Builds chat Message objects that carry a vertex wrapper: one pair of methods for messages from
 * the local user and one pair for another user, which differ only in the User id ("1" or "0"). The
 * create methods take the message id from RecordKeys.keyWithId with the vertex id and a time, then
 * hand off to the build methods. The build methods attach the wrapper and call fillVertexCounts,
 * which sets the route, link and remark counts and their display strings.
 */
package app.chat.message;

import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.chat.model.entity.Message;
import com.selvotra.mind.module.chat.model.entity.User;

import app.record.vertex.RecordKeys;
import app.util2.StringUtils;

import java.util.List;

public final class VertexMessageFactory extends SecureRandomBase {

    /**
     * Route count written to every message by fillVertexCounts; it is zero, so the route string is
     * always "0".
     */
    public static final int defaultCount = 0;
    public static Message createVertexMessage(long time, VertexWrapperEntity vertexWrapperEntity) {
        String messageId = RecordKeys.keyWithId(vertexWrapperEntity.id, time);
        Message message = buildSelfMessage(messageId, vertexWrapperEntity);
        return message;
    }

    public static Message buildSelfMessage(String id, VertexWrapperEntity vertexWrapperEntity) {
        Message message = new Message(id, createSelfUser(),null);
        message.setVertexWrapperEntity(vertexWrapperEntity);
        fillVertexCounts(message,vertexWrapperEntity);
        return message;
    }

    public static User createSelfUser() {
        // The self user has id "1"; buildOtherMessage uses "0" with the same name, avatar and flag
        // values.
        return new User("1","name","avatar",true);
    }

    public static Message createOtherVertexMessage(long time, VertexWrapperEntity vertexWrapperEntity) {
        String messageId = RecordKeys.keyWithId(vertexWrapperEntity.id, time);
        Message message = buildOtherMessage(messageId, vertexWrapperEntity);
        return message;
    }

    public static Message buildOtherMessage(String id, VertexWrapperEntity vertexWrapperEntity) {
        Message message = new Message(id,new User("0","name","avatar",true),null);
        message.setVertexWrapperEntity(vertexWrapperEntity);
        fillVertexCounts(message,vertexWrapperEntity);
        return message;
    }

    public static void fillVertexCounts(Message message,VertexWrapperEntity vertexWrapperEntity) {
        message.setRouteCount(defaultCount);
        message.setRouteCountStr(String.valueOf(defaultCount));
        List<PureVertexUrlEntity> pures = vertexWrapperEntity.vertexUrls;
        // A null vertexUrls list counts as zero links instead of throwing.
        int links = pures != null ? pures.size() : 0;
        message.setLinkCount(links);
        // The display string is capped while the number is not: 120 links gives linkCount 120 and
        // "99+", while 99 links gives "99".
        message.setLinkCountStr(links > 99 ? "99+" : String.valueOf(links));
        // A non-blank remark counts as one and a blank or missing one as zero, so remarks is only
        // ever 0 or 1.
        int remarks = !StringUtils.isBlank(vertexWrapperEntity.remark) ? 1 : 0;
        message.setRemarkCount(remarks);
        message.setRemarkCountStr(remarks <= 99 ? String.valueOf(remarks) : "99+");
    }
}
