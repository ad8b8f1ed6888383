package com.melmera.teldabex.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups what is typed into an EditText with spaces as it is typed, e.g. an ID card number as
 * "110101 1990 0101 123X" (6, 4, 4, 4 characters). It watches the EditText it is made for, whose
 * length it limits to maxLength, and tells its listener of each change.
 */
public class AddSpaceTextWatcher implements TextWatcher {

    public enum SpaceType {
        /** 6-4-4-4: region, year, month and day, sequence and check character. */
        IDCardNumberType
    }

    public interface EditTextChangedListener {
        void onChange(Editable s);
    }

    private final EditText editText;
    private SpaceType spaceType = SpaceType.IDCardNumberType;
    private EditTextChangedListener listener;
    private boolean formatting;

    public AddSpaceTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(this);
    }

    public void setSpaceType(SpaceType spaceType) {
        this.spaceType = spaceType;
    }

    public void setListener(EditTextChangedListener listener) {
        this.listener = listener;
    }

    /** text with its spaces put where spaceType has them. */
    static String format(String text, SpaceType spaceType) {
        String plain = text.replace(" ", "");
        int[] groups = {6, 4, 4, 4};
        StringBuilder out = new StringBuilder();
        int index = 0;
        for (int g = 0; g < groups.length && index < plain.length(); g++) {
            if (g > 0) {
                out.append(' ');
            }
            int end = Math.min(plain.length(), index + groups[g]);
            out.append(plain, index, end);
            index = end;
        }
        if (index < plain.length()) {
            out.append(plain.substring(index));
        }
        return out.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String formatted = format(s.toString(), spaceType);
        if (!formatted.equals(s.toString())) {
            formatting = true;
            int selection = editText.getSelectionEnd();
            int digitsBefore = s.subSequence(0, Math.max(0, Math.min(selection, s.length()))).toString()
                    .replace(" ", "").length();
            s.replace(0, s.length(), formatted);
            int position = 0;
            for (int seen = 0; position < formatted.length() && seen < digitsBefore; position++) {
                if (formatted.charAt(position) != ' ') {
                    seen++;
                }
            }
            editText.setSelection(Math.min(position, editText.getText().length()));
            formatting = false;
        }
        if (listener != null) {
            listener.onChange(s);
        }
    }
}
