// Stand-in for UpdateAppUtils (ui.UpdateAppActivity): the update dialog. With uiType "CUSTOM" it
// shows the caller's layout and finds its parts by the ids btn_update_sure, btn_update_cancel,
// tv_update_title, tv_update_content and iv_update_logo (any may be missing); otherwise it builds a
// plain dialog. A forced update cannot be dismissed.
package ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import listener.OnBtnClickListener;
import model.UiConfig;
import model.UpdateInfo;
import update.UpdateAppUtils;

public class UpdateAppActivity extends Activity {

    public static void launch() {
        Context context = UpdateAppUtils.getContext();
        if (context == null) return;
        Intent intent = new Intent(context, UpdateAppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final UpdateAppUtils utils = UpdateAppUtils.getInstance();
        final UpdateInfo info = utils.getUpdateInfo();
        UiConfig uiConfig = info.uiConfig;
        setFinishOnTouchOutside(false);

        View root;
        if (UiConfig.CUSTOM.equals(uiConfig.getUiType()) && uiConfig.getCustomLayoutId() != null) {
            root = getLayoutInflater().inflate(uiConfig.getCustomLayoutId(), null);
        } else {
            root = buildPlainLayout();
        }
        setContentView(root);

        setText(root, "tv_update_title", info.updateTitle);
        setText(root, "tv_update_content", info.updateContent);
        setText(root, "btn_update_sure", uiConfig.getUpdateBtnText());
        setText(root, "btn_update_cancel", uiConfig.getCancelBtnText());
        View logo = find(root, "iv_update_logo");
        if (logo instanceof ImageView && uiConfig.getUpdateLogoImgRes() != null) {
            ((ImageView) logo).setImageResource(uiConfig.getUpdateLogoImgRes());
        }

        View cancel = find(root, "btn_update_cancel");
        if (cancel != null) {
            cancel.setVisibility(info.config.isForce() ? View.GONE : View.VISIBLE);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnBtnClickListener listener = utils.getCancelBtnClickListener();
                    if (listener != null && listener.onClick()) return;
                    finish();
                }
            });
        }
        View sure = find(root, "btn_update_sure");
        if (sure != null) {
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnBtnClickListener listener = utils.getUpdateBtnClickListener();
                    if (listener != null && listener.onClick()) return;
                    if (utils.isDownloading()) {
                        Toast.makeText(UpdateAppActivity.this, info.uiConfig.getDownloadingToastText(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    utils.downloadApk();
                }
            });
        }

        if (utils.getOnInitUiListener() != null) {
            utils.getOnInitUiListener().onInitUpdateUi(root, info.config, uiConfig);
        }
    }

    @Override
    public void onBackPressed() {
        if (UpdateAppUtils.getInstance().getUpdateInfo().config.isForce()) return;
        super.onBackPressed();
    }

    private View buildPlainLayout() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        String[] names = {"tv_update_title", "tv_update_content", "btn_update_sure", "btn_update_cancel"};
        for (String name : names) {
            TextView view = name.startsWith("btn") ? new Button(this) : new TextView(this);
            view.setTag(name);
            layout.addView(view);
        }
        return layout;
    }

    private View find(View root, String name) {
        int id = getResources().getIdentifier(name, "id", getPackageName());
        View view = id != 0 ? root.findViewById(id) : null;
        return view != null ? view : root.findViewWithTag(name);
    }

    private void setText(View root, String name, CharSequence text) {
        View view = find(root, name);
        if (view instanceof TextView && text != null) ((TextView) view).setText(text);
    }
}
