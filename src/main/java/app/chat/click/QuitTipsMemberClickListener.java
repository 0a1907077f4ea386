/*
 * When tapped, converts the group member named in a quit tip into a project member item and posts
 * it as JSON on EventBus. It uses the same target and type codes as the project branch of
 * AddressBookClickListener, so both paths post the same kind of event.
 */
package app.chat.click;

import android.view.View;

import app.event.TargetInfo;
import app.project.event.ProjectEvent;
import project.member.add.util.ProjectMemberUtils;

import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;
import com.selvotra.mind.module.home.holder.CustomIncomingQuitTipsMessageViewHolder;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;

import com.alibaba.fastjson.JSON;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class QuitTipsMemberClickListener implements View.OnClickListener {
    public final CustomIncomingQuitTipsMessageViewHolder holder;
    public final PureGroupMemberEntity memberEntity;

    public QuitTipsMemberClickListener(CustomIncomingQuitTipsMessageViewHolder holder, PureGroupMemberEntity memberEntity) {
        this.holder = holder;
        this.memberEntity = memberEntity;
    }

    @Override
    public void onClick(View v) {
        // The conversion runs before the holder null-check, so a null holder still throws, but
        // only after the member has been converted.
        ProjectMemberItem projectMemberItem = ProjectMemberUtils.fromGroupMember(memberEntity);
        CustomIncomingQuitTipsMessageViewHolder holder = this.holder;
        Objects.requireNonNull(holder);
        TargetInfo targetInfo = new ProjectEvent();
        targetInfo.target = 123136;
        targetInfo.type = 122883;
        targetInfo.data = JSON.toJSONString(projectMemberItem);
        EventBus.getDefault().post(targetInfo);
    }
}
