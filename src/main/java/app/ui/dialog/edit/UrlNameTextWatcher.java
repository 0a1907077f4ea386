/*
 * Copies each edit of the name field into the dialog's name and re-evaluates confirm from the
 * stored url. With a url of only spaces, any name leaves confirm disabled, and with a non-blank
 * url, clearing the name keeps it enabled.
 */
package app.ui.dialog.edit;

import android.text.Editable;
import android.text.TextWatcher;

import app.util2.StringUtils;

public class UrlNameTextWatcher implements TextWatcher {
    
    public final EditDialog dialog;
    
    public UrlNameTextWatcher(EditDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        dialog.name = s.toString();
    
        // the confirm button only depends on the url
        boolean enabled = !StringUtils.isBlank(dialog.url.trim());
        dialog.confirmView.setEnabled(enabled);
    }
}
