package app.vertex.main;

import com.annimon.stream.function.Consumer;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import java.util.List;

/**
 * Turns each group of a group list into the wrapper that stands for the group in the main lists:
 * its id is the group's, as are org, name, owner and times.
 */
public final class GroupMainItemCollector implements Consumer {
    public final List<VertexWrapperEntity> wrapperList;

    public GroupMainItemCollector(List<VertexWrapperEntity> wrapperList) {
        this.wrapperList = wrapperList;
    }

    @Override
    public void accept(Object item) {
        PureGroupEntity group = (PureGroupEntity) item;
        VertexWrapperEntity wrapper = new VertexWrapperEntity();
        wrapper.id = group.id;
        wrapper.org = group.id;
        wrapper.name = group.name;
        wrapper.owner = group.owner;
        wrapper.creator = group.creator;
        wrapper.data = group.data;
        wrapper.version = group.version;
        wrapper.createTime = group.createTime;
        wrapper.updateTime = group.updateTime;
        wrapperList.add(wrapper);
    }
}
