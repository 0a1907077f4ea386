/*
 * Builds and converts member lists for a project group. Group data comes from PureGroupCache and
 * is turned into ProjectMemberItem, AddressBookEntity or display entities by the filter and
 * collector classes in this package. buildMemberList assembles the displayed list: creator first,
 * then a capped and indexed block of members, then add/remove operation items. Lookups search
 * current members before exited ones and dereference cache results directly, so ids must resolve.
 */
package project.member.add.util;

import android.text.SpannableStringBuilder;

import com.annimon.stream.Stream;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberOperationItem;

import app.util.AppUtils;
import app.cache.disk.CacheManager;
import app.group.cache.GroupPermissionChecker;
import app.group.cache.PureGroupCache;
import app.group.member.MemberCacheManager;
import app.index.processor.IndexProcessor;
import app.index.processor.IndexResult;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import app.util2.StringUtils;
import app.vertex.cache.WelcomeNames;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ProjectMemberUtils {
    public static final String TAG = "j";

    /**
     * The keyword is compiled as a regex, so metacharacters count; a malformed keyword is matched
     * as literal text. A blank keyword returns a copy of all members; with no members the
     * result is empty.
     */
    public static List<PureGroupMemberEntity> filterGroupMembers(String groupId, String keyword) {
        // Retrieve the group by groupId
        PureGroupEntity group = PureGroupCache.getInstance().getPureGroup(groupId);
        // Retrieve the members from the group
        List<PureGroupMemberEntity> groupMembers = group.members;

        // Prepare the resulting list to hold filtered members
        List<PureGroupMemberEntity> resultList = new ArrayList<>();

        // Check if the group members list and keyword are valid
        if (AppUtils.CollectionUtils.isNotEmpty(groupMembers) && !StringUtils.isBlank(keyword)) {
            // Reached only with at least one member and a non-blank keyword; matching is
            // case-insensitive, so "LI" keeps "Alice" too. The group lookup above has no null
            // check, so groupId must name a cached group.
            int flags = Pattern.CASE_INSENSITIVE;
            Pattern pattern;
            try {
                pattern = Pattern.compile(keyword, flags);
            } catch (PatternSyntaxException e) {
                // Pattern.quote makes a malformed keyword such as "a(b" match those three
                // characters literally instead of throwing.
                pattern = Pattern.compile(Pattern.quote(keyword), flags);
            }

            // Filter the members based on the keyword without modifying the original list
            Stream.of(groupMembers)
                    .filter(new MemberNameRegexFilter(pattern))
                    .forEach(member -> resultList.add((PureGroupMemberEntity) member));
        } else if (AppUtils.CollectionUtils.isNotEmpty(groupMembers)) {
            // If the group members list is valid and no keyword is provided, return a copy of the original list
            resultList.addAll(groupMembers);
        }

        // Always a new list, so callers may change it without changing group.members; a null or
        // empty member list yields an empty result.
        return resultList;
    }

    public static List<AddressBookEntity> toAddressBookList(List<PureGroupMemberEntity> list) {
        final ArrayList<AddressBookEntity> arrayList = new ArrayList<>();

        if (AppUtils.CollectionUtils.isNotEmpty(list)) {
            Stream.of(list).forEach(new PureGroupMemberToAddressBookCollector(arrayList));
        }
        return arrayList;
    }

    /**
     * Passes its arguments on by position: includeOwner becomes showOwner and hidePlaceholder
     * becomes forceShowOwner, with onlyShowSelf off and no target uid.
     */
    public static List<MultiItemEntity> buildMemberList(PureGroupEntity pureGroupEntity, IndexResult indexResult, boolean showIdoId, boolean forceShowAll, boolean includeOwner, boolean hidePlaceholder) {
        return buildMemberList(pureGroupEntity, indexResult, showIdoId, forceShowAll, includeOwner, hidePlaceholder, false, null);
    }

    /**
     * With showIdoId set, non-creator members whose idoId WelcomeNames.isIdoId accepts are left
     * out. With onlyShowSelf set, the member whose id equals targetUid is left out.
     */
    public static List<MultiItemEntity> buildMemberList(PureGroupEntity group,
                                                        IndexResult indexResult,
                                                        boolean showIdoId,
                                                        boolean forceShowAll,
                                                        boolean showOwner,
                                                        boolean forceShowOwner,
                                                        boolean onlyShowSelf,
                                                        String targetUid) {
        List<MultiItemEntity> resultList = new ArrayList<>();

        List<ProjectMemberItem> ownerProjectMemberItems = new ArrayList<>();
        List<ProjectMemberItem> sortedProjectMemberItems = new ArrayList<>();

        boolean isOwner = GroupPermissionChecker.isOwner(group);
        // The cap counts only non-creator items and applies only when showOwner is on and
        // forceShowAll is off.
        int memberDisplayLimit = isOwner ? 9 : 10;

        List<PureGroupMemberEntity> pureGroupMemberEntityList = group.members;

        if (AppUtils.CollectionUtils.isNotEmpty(pureGroupMemberEntityList)) {
            for (int i = 0; i < pureGroupMemberEntityList.size(); i++) {
                PureGroupMemberEntity member = pureGroupMemberEntityList.get(i);
                ProjectMemberItem projectMemberItem = fromGroupMember(member);

                // The creator test runs before the idoId filter, so the creator is never dropped
                // by it; memberId must not be null.
                if (member.memberId.equals(group.creator)) {
                    projectMemberItem.isOwner = true;
                    // With forceShowOwner the creator is never collected; with onlyShowSelf it is
                    // skipped when it is the target uid.
                    if (forceShowOwner || (onlyShowSelf && member.memberId.equals(targetUid))) {
                        continue;
                    }
                    ownerProjectMemberItems.add(projectMemberItem);
                } else if (!showIdoId || !WelcomeNames.isIdoId(member.idoId)) {
                    sortedProjectMemberItems.size();

                    if (!onlyShowSelf || !member.memberId.equals(targetUid)) {
                        Map<String, Set<String>> memberMap = MemberCacheManager.membersByGroup;
                        projectMemberItem.isAdded = MemberCacheManager.isMember(member.groupId, member.memberId);
                        sortedProjectMemberItems.add(projectMemberItem);

                        // Example: isOwner true, showOwner on, forceShowAll off, creator listed
                        // first and 15 eligible members. The loop stops at 9, giving creator, 9
                        // members, add and remove, 12 entries. Because the loop ends there, a
                        // creator listed after that point is never collected.
                        if (showOwner && !forceShowAll && sortedProjectMemberItems.size() == memberDisplayLimit) {
                            break;
                        }
                    }
                }
            }

            ((IndexProcessor) indexResult).sortAndIndex(sortedProjectMemberItems);

            // Sorting ran after the cap, so the cap keeps members in group order. indexResult must
            // be an IndexProcessor or the cast throws. Only the first collected creator item is
            // placed.
            if (!forceShowOwner && AppUtils.CollectionUtils.isNotEmpty(ownerProjectMemberItems)) {
                resultList.add(0, ownerProjectMemberItems.get(0));
            }

            resultList.addAll(sortedProjectMemberItems);
        }

        // Operation items are appended even when the group has no members; the remove item also
        // needs isOwner and at least one non-creator item.
        if (showOwner) {
            // These literals equal the keys in ProjectMemberOperationTypes, which
            // createOperationItem uses for the name and icon lookups.
            resultList.add(createOperationItem("project_member_operation_type_add"));
            if (isOwner && AppUtils.CollectionUtils.isNotEmpty(sortedProjectMemberItems)) {
                resultList.add(createOperationItem("project_member_operation_type_remove"));
            }
        }

        return resultList;
    }

    /**
     * Drops entries whose idoId WelcomeNames.isIdoId accepts and converts the rest for groupId;
     * null or empty input gives an empty list.
     */
    public static List<ProjectMemberItem> toProjectMemberItems(String groupId, List<AddressBookEntity> addressBookEntityList) {
        final ArrayList<ProjectMemberItem> list = new ArrayList<>();

        if (AppUtils.CollectionUtils.isNotEmpty(addressBookEntityList)) {
            Stream.of(addressBookEntityList).filter(
                    new AddressBookIdoIdFilter(true)

            ).forEach(
                    new ProjectMemberAddListCollector(groupId, list)
            );
        }

        return list;
    }

    public static SpannableStringBuilder buildFailureDescription(List<String> list) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        final String prefix = ResourceUtils.getString2(R.string.add_project_member_failure_desc_prefix);
        final String suffix = ResourceUtils.getString2(R.string.add_project_member_failure_desc_suffix);
        Stream.of(list).forEach(new AddressBookSpanAppender(spannableStringBuilder, prefix, suffix));
        // Removes the last character of the built text, which is the end of the final suffix when
        // that suffix is not empty. With an empty list there is nothing to remove, so at least one
        // uid is needed.
        spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
        int ruleColor = ResourceUtils.getColor(R.color.common_color_label_medium_grey);
        // Lazy match up to the first closing bracket, so text such as "Ann (a1), Bob (b2)" gets
        // "(a1)" and "(b2)" coloured as separate spans.
        Pattern compile = Pattern.compile("\\([^)]*?\\)");
        Matcher matcher = compile.matcher(spannableStringBuilder);
        while (matcher.find()) {
            SpanUtils.setForegroundColorForBuilder(spannableStringBuilder, ruleColor, matcher.start(), matcher.end());
        }
        return spannableStringBuilder;
    }

    /**
     * groupId and isAdded are not carried over to the entity.
     */
    public static AddressBookEntity toAddressBookEntity(ProjectMemberItem projectMemberItem) {
        AddressBookEntity addressBookEntity = new AddressBookEntity();
        addressBookEntity.uid = projectMemberItem.uid;
        addressBookEntity.remark = projectMemberItem.remark;
        addressBookEntity.name = projectMemberItem.name;
        addressBookEntity.headUrl = projectMemberItem.headUrl;
        addressBookEntity.color = projectMemberItem.color;
        addressBookEntity.idoId = projectMemberItem.idoId;
        addressBookEntity.phone = projectMemberItem.phone;
        addressBookEntity.state = projectMemberItem.state;
        addressBookEntity.onBlacklist = projectMemberItem.onBlacklist;
        addressBookEntity.owner = projectMemberItem.owner;
        return addressBookEntity;
    }

    /**
     * str becomes groupId and indexPairList starts empty; isAdded is left for the caller, as
     * ProjectMemberAddListCollector does.
     */
    public static ProjectMemberItem toProjectMemberItem(AddressBookEntity addressBookEntity, String str) {
        ProjectMemberItem projectMemberItem = new ProjectMemberItem();
        projectMemberItem.uid = addressBookEntity.uid;
        projectMemberItem.remark = addressBookEntity.remark;
        projectMemberItem.name = addressBookEntity.name;
        projectMemberItem.headUrl = addressBookEntity.headUrl;
        projectMemberItem.color = addressBookEntity.color;
        projectMemberItem.idoId = addressBookEntity.idoId;
        projectMemberItem.phone = addressBookEntity.phone;
        projectMemberItem.state = addressBookEntity.state;
        projectMemberItem.onBlacklist = addressBookEntity.onBlacklist;
        projectMemberItem.owner = addressBookEntity.owner;
        projectMemberItem.groupId = str;
        projectMemberItem.indexPairList = new ArrayList();
        return projectMemberItem;
    }

    /**
     * owner is the current user's uid from CacheManager, not the group creator. remark, phone and
     * state stay unset, and isOwner is set later by buildMemberList.
     */
    public static ProjectMemberItem fromGroupMember(PureGroupMemberEntity pureGroupMemberEntity) {
        ProjectMemberItem projectMemberItem = new ProjectMemberItem();
        projectMemberItem.uid = pureGroupMemberEntity.memberId;
        projectMemberItem.name = pureGroupMemberEntity.memberName;
        projectMemberItem.headUrl = pureGroupMemberEntity.headUrl;
        projectMemberItem.color = pureGroupMemberEntity.color;
        projectMemberItem.idoId = pureGroupMemberEntity.idoId;
        projectMemberItem.joinTime = pureGroupMemberEntity.joinTime;
        projectMemberItem.owner = CacheManager.getInstance().getUid();
        projectMemberItem.groupId = pureGroupMemberEntity.groupId;
        return projectMemberItem;
    }

    /**
     * An unknown type gets a null name and icon id 0.
     */
    public static ProjectMemberOperationItem createOperationItem(String operationType) {
        ProjectMemberOperationItem operationItem = new ProjectMemberOperationItem();
        operationItem.operationType = operationType;
        operationItem.name = ProjectMemberOperationTypes.operationNames.get(operationType);
        Integer drawableId = ProjectMemberOperationTypes.operationIcons.get(operationType);
        operationItem.iconDrawableId = (drawableId == null) ? 0 : drawableId;
        return operationItem;
    }

    /**
     * findGroupMember returns null when the id is in neither list, and fromGroupMember
     * dereferences it, so memberId must belong to the group.
     */
    public static ProjectMemberItem findProjectMemberItem(String groupId, String memberId) {
        PureGroupEntity group = PureGroupCache.getInstance().getPureGroup(groupId);
        PureGroupMemberEntity pureGroupMemberEntity = findGroupMember(group, memberId);
        return fromGroupMember(pureGroupMemberEntity);
    }

    /**
     * Current members are searched first, so an id present in both lists resolves to the current
     * entry.
     */
    public static PureGroupMemberEntity findGroupMember(PureGroupEntity pureGroupEntity, String memberId) {
        PureGroupMemberEntity member = findMemberById(pureGroupEntity.members, memberId);
        if (member == null) {
            return findMemberById(pureGroupEntity.exitedMembers, memberId);
        }
        return member;
    }

    public static String getMemberName(String groupId, String memberId) {
        PureGroupEntity group = PureGroupCache.getInstance().getPureGroup(groupId);
        PureGroupMemberEntity pureGroupMemberEntity = ProjectMemberUtils.findGroupMember(group, memberId);
        return pureGroupMemberEntity.memberName;
    }

    /**
     * Linear scan returning the first member with an equal id; a null or empty list, a blank id or
     * no match gives null.
     */
    public static PureGroupMemberEntity findMemberById(List<PureGroupMemberEntity> members, String memberId) {
        if (AppUtils.CollectionUtils.isNotEmpty(members) && !StringUtils.isBlank(memberId)) {
            for (int i = 0; i < members.size(); i++) {
                PureGroupMemberEntity member = members.get(i);
                if (memberId.equals(member.memberId)) {
                    return member;
                }
            }
        }
        return null;
    }

    /**
     * Declares no methods; FuzzyFindMembersTask casts the instance it receives to
     * AddressBookSearchModel.MemberSearchCallback to reply.
     */
    public interface FindMembersCallback {
    }
}
