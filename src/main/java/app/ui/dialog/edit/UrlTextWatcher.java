/*
 * Copies each edit of the url field into the dialog's url and enables confirm only when the
 * trimmed text is not blank. This runs for user typing and for setText calls from show.
 */
package app.ui.dialog.edit;

import android.text.Editable;
import android.text.TextWatcher;

import app.util2.StringUtils;

public class UrlTextWatcher implements TextWatcher {
    
    public final EditDialog dialog;
    
    public UrlTextWatcher(EditDialog dialog) {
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
        dialog.url = s.toString();
    
        boolean enable = !StringUtils.isBlank(dialog.url.trim());
        dialog.confirmView.setEnabled(enable);
    }
}
