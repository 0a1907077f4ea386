/*
 * Callback for text changes, both before and during each edit.
 */
package ui.inputfilter;

public interface TextChangeListener {

    public void onBeforeTextChange(CharSequence sequence);

    public void onTextChange(CharSequence sequence,int status,int before,int count);
}
