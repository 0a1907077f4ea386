/*
 * Writes a group's new name into the matching row of the main project list. Each fragment given to
 * accept is checked. In a MainProjectFragment, the first item whose org equals the group id gets
 * its title replaced and is written back through the adapter at the same position.
 */
package app.main.callback;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.mind.module.main.model.entity.MainProjectItem;
import com.selvotra.mind.module.main.project.view.MainProjectFragment;

public final class GroupRenameCallback implements com.annimon.stream.function.Consumer {
	
	public final PureGroupEntity group;
	
	public GroupRenameCallback(PureGroupEntity group) {
		this.group = group;
	}
	
	@Override
	public final void accept(Object object) {
		// -1 means no matching row: it stays -1 when nothing matches, and then nothing is changed.
		int pos = -1;
		
		PureGroupEntity groupEntity = this.group;
		// Every accepted object must be a BaseFragment; anything else throws ClassCastException
		// here.
		BaseFragment item = (BaseFragment) object;
		
		if (item instanceof MainProjectFragment) {
			MainProjectFragment mainProjectFragment = (MainProjectFragment) item;
			if (app.util.AppUtils.CollectionUtils.isNotEmpty(mainProjectFragment.items)) {
				int i = 0;
				for (int size = mainProjectFragment.items.size(); i < size; i++) {
					Object entity = mainProjectFragment.items.get(i);
					// Only MainProjectItem rows carry org, so other item types are skipped, and
					// break keeps the first match: items [header, A(org=g1), B(org=g1)] give pos
					// 1.
					if (entity instanceof MainProjectItem
							&& ((MainProjectItem) entity).org.equals(groupEntity.id)) {
						pos = i;
						break;
					}
				}
				
				if (pos >= 0) {
					MultiItemEntity mainItem = mainProjectFragment.items.get(pos);
					MainProjectItem originMainProjectItem = (MainProjectItem) mainItem;
					
					originMainProjectItem.title = groupEntity.name;
					
					// Replacing the row at the same index makes the adapter show the updated
					// title.
					mainProjectFragment.adapter.setData(pos, originMainProjectItem);
				}
			}
		}
	}
}
