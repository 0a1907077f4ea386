/*
 * Shows a centered dialog with two fields for entering a url and a display name. create builds the
 * views once and wires two TextWatchers that copy each edit into url and name and keep confirm
 * enabled only while the trimmed url is not blank. The click listeners then pass those stored
 * strings to an EditDialogListener. show fills the texts and layout for one display and must
 * follow create, because it does nothing while dialog is null.
 */
package app.ui.dialog.edit;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.dialog.CustomDialog;
import app.util2.ResourceUtils;
import app.util2.StringUtils;

import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.common.widget.R;
import com.selvotra.utils.ViewHelper;

public class EditDialog<T> {
    
    public static final String TAG = "e";
    
    public static final int LAYOUT = R.layout.layout_common_edit_dialog;
    
    public CustomDialog dialog;
    public Context context;
    public TextView titleView;
    public TextView descView;
    public EditText urlView;
    public EditText nameView;
    public TextView cancelView;
    public TextView confirmView;
    public EditDialogListener listener;
    /**
     * Resource id of a color selector, resolved into a ColorStateList on every show, so changing
     * it between shows takes effect.
     */
    public int confirmColor;
    /**
     * Latest field text as written by the watchers. They start empty so the confirm listener can
     * trim them even before any edit.
     */
    public String url;
    public String name;

    public EditDialog(Context context, EditDialogListener listener) {
        this.confirmColor = R.drawable.common_btn_text_color_selector_green;
        this.url = "";
        this.name = "";
        this.context = context;
        this.listener = listener;
    }

    /**
     * Builds the dialog only on the first call; later calls keep the existing views even with a
     * different layoutId. A layoutId of 0 selects LAYOUT, and a custom layout must provide every
     * view id looked up below.
     */
    public void create(int layoutId) {
        if (this.dialog == null) {
            if (this.context == null) {
                // Without a context no views can be inflated, so this fails at once instead of
                // leaving dialog null.
                throw new RuntimeException(EditDialog.class.getSimpleName() + " has not been initialized yet!");
            } else {
                View contentView = View.inflate(this.context, layoutId == 0 ? LAYOUT : layoutId, null);
                CustomDialog.Builder builder = new CustomDialog.Builder(this.context);
                builder.gravity = Gravity.CENTER;
                builder.width = (int) ResourceUtils.getDimension2(R.dimen.common_size_300);
                builder.contentView = contentView;
                builder.dimAmount = 0.25F;
                this.dialog = builder.create();
                this.titleView = (TextView) contentView.findViewById(R.id.common_edit_title);
                this.titleView.setTypeface(Typeface.DEFAULT_BOLD);
                this.descView = (TextView) contentView.findViewById(R.id.common_edit_desc);
                this.descView.setTypeface(FontUtils.getInstance().loadIconTypeface(this.context));
                this.urlView = (EditText) contentView.findViewById(R.id.common_edit_url);
                this.urlView.addTextChangedListener(new UrlTextWatcher(this));
                this.nameView = (EditText) contentView.findViewById(R.id.common_edit_url_name);
                this.nameView.addTextChangedListener(new UrlNameTextWatcher(this));
                contentView.findViewById(R.id.common_edit_divider);
                this.cancelView = (TextView) contentView.findViewById(R.id.common_cancel);
                this.cancelView.setOnClickListener(new CancelClickListener(this));
                this.confirmView = (TextView) contentView.findViewById(R.id.common_edit_confirm);
                this.confirmView.setTypeface(Typeface.DEFAULT_BOLD);
                // Confirm starts disabled; only the url watcher can enable it, including when show
                // prefills a url.
                this.confirmView.setEnabled(false);
                this.confirmView.setOnClickListener(new ConfirmClickListener(this));
            }
        }
    }
    
    public void show(@Nullable String title, @Nullable String desc, @Nullable String url, @Nullable String name, @Nullable String cancelText, @Nullable String confirmText) {
        // Does nothing before create or while the dialog is visible, so a second call cannot
        // overwrite the texts of the open dialog.
        if (this.dialog != null && !this.dialog.isShowing()) {
            // A null argument keeps the text the view already has from the layout or a previous
            // show. This holds for title, url, name, cancel and confirm text, but not for desc.
            if (title != null) {
                this.titleView.setText(title);
            }
    
            // A blank description is hidden, and the url field is attached to the title with the
            // 16 size margin instead of to the description with the 12 size margin.
            boolean descEmpty = StringUtils.isBlank(desc);
            ViewHelper.setVisible(this.descView, !descEmpty);
            this.descView.setText(desc);
            int refId = (descEmpty ? this.titleView : this.descView).getId();
            int margin = (int) ResourceUtils.getDimension2(descEmpty ? R.dimen.common_size_16 : R.dimen.common_size_12);
            ViewHelper.connectConstraint(this.urlView, refId, 3, 4, margin);
            // setText on the EditText fires UrlTextWatcher, which stores url and updates confirm,
            // so a prefilled non-blank url opens with confirm enabled.
            if (url != null) {
                this.urlView.setText(url);
            }

            this.setNameText(name);
            if (cancelText != null) {
                this.cancelView.setText(cancelText);
            }

            this.confirmView.setTextColor(ContextCompat.getColorStateList(ResourceUtils.appContext, this.confirmColor));
            if (confirmText != null) {
                this.confirmView.setText(confirmText);
            }

            this.dialog.show();
        }
    }
    
    /**
     * Changes the name field without reopening the dialog, and null leaves it as is. The name
     * watcher then stores the new text.
     */
    public void setNameText(@Nullable String name) {
        if (name != null) {
            this.nameView.setText(name);
        }
    }
    
    /**
     * onConfirm receives url and name already trimmed. Neither click listener dismisses the dialog
     * here.
     */
    public interface EditDialogListener {
        void onConfirm(String url, String name);
        
        void onCanceled();
    }
}
