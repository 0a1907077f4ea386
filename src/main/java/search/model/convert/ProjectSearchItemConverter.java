/*
 * Turns vertex wrappers into project search result items and keeps an item only when every keyword
 * appears in its group's name. The task builds one converter from a keyword list and a shared
 * result list, then calls accept once per wrapper. accept reads the cached group and builds a
 * description: the display name first, otherwise generated text plus child descriptions, and a
 * daily description for system daily wrappers. It also gathers avatars, time, type and daily
 * update count. Last, it computes the highlight ranges and appends the item to the shared list.
 * headUrlList caps the avatar URLs.
 */
package search.model.convert;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.Pair;

import app.address.data.AddressBookManager;
import app.util.AppUtils;
import app.cache.disk.CacheManager;
import app.chat.avatar.GroupAvatarFactory;
import app.mind.text.compose.VertexSpanBuilder;
import app.group.cache.GroupPermissionChecker;
import app.group.cache.PureGroupCache;
import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.vertex.cache.DailyVertexUpdateHelper;
import app.vertex.cache.FavoriteChainLabels;
import app.vertex.cache.PrefixTypeMap;
import app.vertex.cache.VertexHelper;
import app.vertex.main.MainProjectHelper;
import app.vertex.main.VertexDescriptionBuilder;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;
import com.selvotra.data.center.project.vertex.daily.model.entity.DailyVertexUpdateEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.search.model.entity.ProjectSearchResultItem;
import com.selvotra.utils.LogUtils;
import project.member.add.util.ProjectMemberUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProjectSearchItemConverter implements com.annimon.stream.function.Consumer {
    /**
     * Each element is cast to String in accept; an item is kept only when the count of distinct
     * matched keywords equals this list's size.
     */
    public final List keywords;
    /**
     * Caller-owned output list; accept only appends accepted items to it.
     */
    public final List results;

    public ProjectSearchItemConverter(List keywords, List results) {
        this.keywords = keywords;
        this.results = results;
    }

    /**
     * The avatar URLs of the members: up to 4 members all get URLs; beyond that only the first 3.
     * E.g. 4 members give 4 URLs, 10 members give 3.
     */
    public static List<String> headUrlList(List<PureGroupMemberEntity> memberEntityList) {
        int size = memberEntityList.size();
        List<String> headUrlList = new ArrayList<String>();
        for (int j = 0; j < size; j++) {
            // Above 4 members only indexes 0 to 2 are added, and the loop breaks at index 3, so 10
            // members take four iterations and give 3 URLs.
            if (size <= 4 || j <= 2) {
                headUrlList.add(memberEntityList.get(j).headUrl);
            }
            if (size > 4 && j > 2) {
                break;
            }

        }
        return headUrlList;
    }

    @Override
    public final void accept(Object object) {
        List keywordList = this.keywords;
        List resultItems = this.results;
        // The argument must be a VertexWrapperEntity; any other type fails this cast.
        VertexWrapperEntity wrapperEntity = (VertexWrapperEntity) object;


        //  region 01  准备好基本信息
        //  提取群头像
        Drawable groupMainAvatar = ResourceUtils.getDrawable(R.drawable.personal_green);
        // The group is looked up by the wrapper's org. Owner status, members and name are all read
        // from it below, so it must be present in the cache.
        PureGroupEntity groupEntity = PureGroupCache.getInstance().getPureGroup(wrapperEntity.org);
        // Owner status feeds the display-name lookup; a null display name sends control to the
        // generated description in region 04.
        boolean isGroupOwner = GroupPermissionChecker.isOwner(groupEntity);

        //  region 02 描述：优先使用显示名称
        String mainDesc = MainProjectHelper.resolveDisplayName(wrapperEntity.name, isGroupOwner, null);
        //  提取成员头像链接
        List<PureGroupMemberEntity> memberEntityList = groupEntity.members;

        LogUtils.log(Log.VERBOSE, SearchConstants.TAG, StringHelper.concat("generateProjectSearchResultItemList: memberEntityList=", memberEntityList));


        //  region 03  头像
        List<Drawable> headDrawableList = GroupAvatarFactory.buildAvatarDrawables(memberEntityList);

        // Member count covers all members, while the avatar URL list is capped.
        int size = memberEntityList.size();
        List<String> headUrlList = headUrlList(memberEntityList);

        //  最新的群名称
        String newGroupName = groupEntity.name;

        //  region 04  构建描述
        //  无显示名称时，使用群聊显示描述
        if (null == mainDesc) {
            // The separator is read once. It goes after the main description and between child
            // descriptions, never after the last child.
            String dotText = FavoriteChainLabels.dotText;
            // The wrapper's own description is built with no parent and four true flags; child
            // descriptions pass the wrapper as parent and false as the first flag.
            mainDesc = VertexDescriptionBuilder.build(wrapperEntity, null, true, true, true, true);

            //  存在子结点时，追加子结点描述
            List<String> childIdList = wrapperEntity.childIdList;

            // A wrapper without children keeps the generated description unchanged.
            if (AppUtils.CollectionUtils.isNotEmpty(childIdList)) {
                StringBuilder mainConversationDesc = new StringBuilder(mainDesc);
                mainConversationDesc.append(dotText);

                // The group key is resolved once from the parent and used to load every child.
                String groupKey = VertexHelper.resolveGroupKey(wrapperEntity);
                for (int i = 0; i < childIdList.size(); i++) {
                    String childId = childIdList.get(i);
                    VertexWrapperEntity childWrapper = VertexHelper.loadOrCreateWrapper(groupKey, childId, false);

                    String debug = StringHelper.newStringBuilderOf("generateMainConversationDesc: wrapperEntity.name=")
                            .append(VertexHelper.getEntityName(childWrapper)).toString();
                    LogUtils.log(Log.VERBOSE, VertexDescriptionBuilder.TAG, debug);

                    // A child that cannot be loaded is logged and skipped; continue also skips the
                    // separator for that index.
                    if (null == childWrapper) {
                        LogUtils.log(Log.ERROR, VertexDescriptionBuilder.TAG, "generateMainConversationDesc: wrapperEntity=" + childWrapper + " childId=" + childId);
                        continue;
                    }
                    // The foreign-parent check uses the child's own group key; a creator remark is
                    // looked up only when it is true.
                    boolean isForeignParent = VertexHelper.isForeignParent(childWrapper, wrapperEntity, VertexHelper.resolveGroupKey(childWrapper), true);

                    String desc = VertexDescriptionBuilder.build(childWrapper, wrapperEntity, false, true, true, true);

                    mainConversationDesc.append(desc);

                    String donorDesc = null;
                    if (isForeignParent) {
                        if (StringUtils.isBlank(childWrapper.creator)) {
                            LogUtils.log(Log.INFO, VertexDescriptionBuilder.TAG, StringHelper.concatVertexWrapper("generateMainConversationDesc: wrapperEntity=", childWrapper));
                        } else {
                            // The remark comes from project membership when the child's org is a
                            // project id, otherwise from the address book. A blank remark adds
                            // nothing; remark R adds " @R".
                            String remark = VertexHelper.isProjectId(childWrapper.org)
                                    ? ProjectMemberUtils.getMemberName(childWrapper.org, childWrapper.creator)
                                    : AddressBookManager.getInstance().getRemark(childWrapper.creator);
                            LogUtils.log(Log.DEBUG, VertexDescriptionBuilder.TAG, StringHelper.buildThreeStringBuilder("generateMainConversationDesc: remark=", remark, " wrapperEntity.creator=").append(childWrapper.creator).toString());
                            donorDesc = StringUtils.isBlank(remark) ? null : " @" + remark;

                            if (!StringUtils.isBlank(donorDesc)) {
                                LogUtils.log(Log.WARN, VertexDescriptionBuilder.TAG, "generateMainConversationDesc: donorDesc=" + donorDesc);
                                mainConversationDesc.append(donorDesc);
                            }
                        }
                    }

                    // With children A, B and C, separators follow indexes 0 and 1 only, so the
                    // text reads main, dot, A, dot, B, dot, C.
                    if (i != childIdList.size() - 1) {
                        mainConversationDesc.append(dotText);
                    }

                }

                mainDesc = mainConversationDesc.toString();
            }

        }

        //  region 05  设置更新时间
        long timestamp = wrapperEntity.updateTime;

        //  提取group_id
        String groupId = wrapperEntity.org;

        //  region 06 区分实体的类型
        int indexOfHash = groupId.indexOf(VertexSpanBuilder.HASH);
        // If HASH is found at index 3, end is 4 and typeKey is the first four characters including
        // HASH; without HASH, typeKey is the whole org.
        int end = indexOfHash >= 0 && indexOfHash < wrapperEntity.org.length() ? indexOfHash + 1 : wrapperEntity.org.length();

        String typeKey = wrapperEntity.org.substring(0, end);
        String typeName = PrefixTypeMap.getTypeName(typeKey);

        //  群组id替换为本地缓存UID
        if (VertexHelper.isUserIdPrefix(groupId)) {
            // This replacement runs after typeKey is taken, so the type name reflects the original
            // org. The item's org and the daily update lookup use the local uid.
            groupId = CacheManager.getInstance().getUid();
        }

        //  region 07 获取每日结点更新列表

        List<DailyVertexUpdateEntity> dailyVertexUpdateList = MainProjectHelper.toDailyUpdateList(DailyVertexUpdateHelper.getDailyVertexUpdateList(groupId));

        //  region 08 每日更新数量
        int newCount = 0;
        // newCount stays 0 unless the daily list has entries; three daily updates give 3.
        if (AppUtils.CollectionUtils.isNotEmpty(dailyVertexUpdateList)) {
            newCount = dailyVertexUpdateList.size();
        }

        //  region 09 系统日常更新信息

        boolean isSysDaily = VertexHelper.isSysDaily(wrapperEntity);
        // For system daily wrappers, the daily description replaces whatever regions 02 and 04
        // produced.
        if (isSysDaily) {
            mainDesc = MainProjectHelper.buildDailyDesc(wrapperEntity);
            // The timestamp switches to the group creation time only when the wrapper has no
            // children and was created today; otherwise updateTime stays.
            if (!AppUtils.CollectionUtils.isNotEmpty(wrapperEntity.childIdList)) {
                boolean wrapperCreatedToday = VertexHelper.isWrapperCreatedToday(wrapperEntity);    //  如果为当日更新
                if (wrapperCreatedToday) {
                    //  改用群组创建时间
                    timestamp = MainProjectHelper.getGroupCreateTime(groupId);
                }
            }
        }

        //  region 10 返回一个 项目搜索结果Item
        ProjectSearchResultItem searchResultItem = new ProjectSearchResultItem();
        searchResultItem.headIcon = groupMainAvatar;
        searchResultItem.headDrawableList = headDrawableList;
        searchResultItem.headUrlList = headUrlList;
        searchResultItem.title = newGroupName;
        searchResultItem.desc = mainDesc;
        searchResultItem.timeDesc = AppUtils.CollectionUtils.formatTimeDesc(timestamp);
        searchResultItem.org = groupId;
        searchResultItem.orgType = typeName;
        searchResultItem.newCount = newCount;
        // Pin and do-not-disturb are always false. memberCount below is the full member count, not
        // the capped URL count.
        searchResultItem.isPin = false;
        searchResultItem.isDnd = false;
        searchResultItem.memberCount = size;

        //  region 11 组装高亮信息
        List<Pair<Integer, Integer>> pairList = new ArrayList();
        // Holds each keyword that matched at least once; its size decides inclusion.
        Set<String> validKeywordSet = new HashSet<>();
        Iterator iterator = keywordList.iterator();
        while (iterator.hasNext()) {
            String str = (String) iterator.next();
            // Each keyword is matched literally and case-insensitively; pattern characters in it
            // are plain text.
            Pattern pattern = Pattern.compile(Pattern.quote(str), Pattern.CASE_INSENSITIVE);
            // Matching runs on the cached group name, not on the description. Every occurrence
            // adds a start and end pair, with end exclusive; keyword ab against Abcab gives (0,2)
            // and (3,5).
            Matcher matcher = pattern.matcher(groupEntity.name);
            while (matcher.find()) {
                if (!validKeywordSet.contains(str)) {
                    validKeywordSet.add(str);
                }
                int start = matcher.start();
                int end2 = matcher.end();
                Pair pair = new Pair(Integer.valueOf(start), Integer.valueOf(end2));
                pairList.add(pair);
            }
            // A keyword with no match stops the scan, because the item can no longer qualify;
            // later keywords are not searched.
            if (!validKeywordSet.contains(str)) {
                break;
            }
        }
        // Pairs are kept in keyword order, then by position within each keyword.
        searchResultItem.indexPairList = pairList;

        //  所有关键词都命中时才加入结果
        if (validKeywordSet.size() == this.keywords.size()) {
            resultItems.add(searchResultItem);
        }
    }

}
