/*
 * Keeps the next button enabled only while the typed number, prefixed with the selected area code,
 * parses as a valid number by libphonenumber. After each edit it stores the result in the
 * activity's pendingSend flag and sets the button from that flag.
 */
package app.code.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.selvotra.user.module.code.send.view.SendCodeActivity;

import app.util.text.StringHelper;

import java.util.logging.Logger;

public class PhoneNumberTextWatcher implements TextWatcher {
    public final SendCodeActivity activity;

    public PhoneNumberTextWatcher(SendCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String trim = editable.toString().trim();
        SendCodeActivity activity = this.activity;

        // The number is read again from the mobile edit field rather than taken from the editable.
        // The area code is both prefixed to it and passed to parse as the default region.
        String phoneNum = activity.mobileNumEdit.getTextTrimmed();

        String fullPhoneNum = StringHelper.appendToString(new StringBuilder(), activity.areaCodeItem.code, phoneNum);

        String areaCode = activity.areaCodeItem.code;
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        boolean valid;
        try {
            valid = phoneNumberUtil.isValidNumber(phoneNumberUtil.parse(fullPhoneNum, areaCode));
        } catch (NumberParseException e) {
            e.toString();
            valid = false;
        }
        activity.pendingSend = valid;

        boolean enabled = this.activity.pendingSend;
        this.activity.nextButton.setEnabled(enabled);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
