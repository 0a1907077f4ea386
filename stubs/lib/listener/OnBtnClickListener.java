// Stand-in for UpdateAppUtils (listener.OnBtnClickListener): a dialog button was pressed; returning
// true consumes the press, false lets the dialog do its own action.
package listener;

public interface OnBtnClickListener {
    boolean onClick();
}
