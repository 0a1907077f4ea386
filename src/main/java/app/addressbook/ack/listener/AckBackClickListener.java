/*
 * Back-button click handler for the acknowledgement screen. It calls the activity's
 * onBackPressed() instead of finish(), so any back handling that the activity overrides still
 * runs.
 */
package app.addressbook.ack.listener;

import android.view.View;

import com.selvotra.user.module.address.book.add.ack.view.AddressBookAddAckActivity;

/**
 * 返回按钮点击监听器
 */
public class AckBackClickListener implements View.OnClickListener {
    public final AddressBookAddAckActivity activity;

    public AckBackClickListener(AddressBookAddAckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed(); // 返回上一页
    }
}
