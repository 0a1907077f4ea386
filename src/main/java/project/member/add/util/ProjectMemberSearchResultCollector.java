/*
 * Stream consumer that ProjectMemberSearchTask applies to each member. It copies the member into a
 * search result item and records, as start/end index pairs, where each keyword matches the name
 * and the idoId. It appends the item to the task's shared results list only when all keywords
 * matched. The task's list is its only output.
 */
package project.member.add.util;

import android.util.Log;
import android.util.Pair;

import com.annimon.stream.function.Consumer;
import com.selvotra.mind.module.project.member.add.action.model.entity.ProjectMemberSearchResultItem;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import com.selvotra.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class ProjectMemberSearchResultCollector implements Consumer {
    public final ProjectMemberSearchTask task;
    /**
     * A keyword that appears twice is counted once by the set below, so a list with duplicates
     * never lets any item through.
     */
    public final List keywords;

    public ProjectMemberSearchResultCollector(ProjectMemberSearchTask task, List keywords) {
        this.task = task;
        this.keywords = keywords;
    }

    /**
     * Copies the item into a search result and keeps it only if every keyword, compiled as a
     * case-insensitive regex (or as literal text when it is not a valid regex), matches its name or idoId.
     */
    @Override
    public final void accept(Object obj) {
        ProjectMemberItem projectMemberItem = (ProjectMemberItem) obj;
        LogUtils.log(Log.VERBOSE, ProjectMemberSearchCallbacks.TAG, "convertToProjectMemberSearchResultListAsync: a=" + projectMemberItem);
        ProjectMemberSearchResultItem projectMemberSearchResultItem = new ProjectMemberSearchResultItem();
        projectMemberSearchResultItem.uid = projectMemberItem.uid;
        projectMemberSearchResultItem.remark = projectMemberItem.remark;
        projectMemberSearchResultItem.name = projectMemberItem.name;
        projectMemberSearchResultItem.headUrl = projectMemberItem.headUrl;
        projectMemberSearchResultItem.color = projectMemberItem.color;
        projectMemberSearchResultItem.idoId = projectMemberItem.idoId;
        projectMemberSearchResultItem.phone = projectMemberItem.phone;
        projectMemberSearchResultItem.state = projectMemberItem.state;
        projectMemberSearchResultItem.onBlacklist = projectMemberItem.onBlacklist;
        projectMemberSearchResultItem.owner = projectMemberItem.owner;
        // Fresh lists for each item, so highlight ranges found for one member are never attached
        // to another.
        projectMemberSearchResultItem.nameIndexPairList = new ArrayList();
        projectMemberSearchResultItem.idoIdIndexPairList = new ArrayList();
        projectMemberSearchResultItem.isSelected = projectMemberItem.isSelected;
        projectMemberSearchResultItem.isRejected = projectMemberItem.isRejected;
        projectMemberSearchResultItem.isAdded = projectMemberItem.isAdded;
        // Holds the keywords that matched at least once; its size is compared with the keyword
        // count at the end.
        HashSet hashSet = new HashSet();
        Iterator it = this.keywords.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String str = (String) it.next();
            Pattern compile;
            try {
                // Flag 2 is Pattern.CASE_INSENSITIVE; a new pattern is compiled for every keyword
                // on every item.
                compile = Pattern.compile(str, 2);
            } catch (PatternSyntaxException e) {
                compile = Pattern.compile(Pattern.quote(str), 2);
            }
            // Each find resumes after the previous match, so only non-overlapping matches are
            // recorded; the keyword "an" in "Anna Li" gives just (0,2).
            Matcher matcher = compile.matcher(projectMemberItem.name);
            while (matcher.find()) {
                if (!hashSet.contains(str)) {
                    hashSet.add(str);
                }
                int start = matcher.start();
                int end = matcher.end();
                Pair create = new Pair(start, end);
                projectMemberSearchResultItem.nameIndexPairList.add(create);
            }
            Matcher matcher2 = compile.matcher(projectMemberItem.idoId);
            while (matcher2.find()) {
                if (!hashSet.contains(str)) {
                    hashSet.add(str);
                }
                int start2 = matcher2.start();
                int end2 = matcher2.end();
                Pair create2 = new Pair(start2, end2);
                projectMemberSearchResultItem.idoIdIndexPairList.add(create2);
            }
            // Every keyword has to match, so stop at the first one that does not
            if (!hashSet.contains(str)) {
                break;
            }
        }
        // With an empty keyword list the loop does nothing and 0 equals 0, so every item is kept.
        // Keywords ["an","li"] on the name "Anna Li" fill the set to size 2, so the item is added.
        if (hashSet.size() == this.keywords.size()) {
            this.task.results.add(projectMemberSearchResultItem);
        }
    }
}
