/*
 * Stream predicate that keeps group members whose memberName contains a match of the pattern
 * anywhere. find is used, so a pattern "li" keeps "Alice".
 */
package project.member.add.util;

import com.annimon.stream.function.Predicate;
import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;

import java.util.regex.Pattern;

public final class MemberNameRegexFilter implements Predicate {
    public final Pattern pattern;

    public MemberNameRegexFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public final boolean test(Object obj) {
        return this.pattern.matcher(((PureGroupMemberEntity) obj).memberName).find();
    }
}
