// Stand-in for the component library's Notifier: dialogs shown over the form. The number picker's
// OK fires NumberPickerSelection(id, selection); its cancel button closes it.
package com.google.appinventor.components.runtime;

import android.app.AlertDialog;
import android.widget.NumberPicker;

public class Notifier implements Component {
    private final Form form;

    public Notifier(Form container) {
        form = container;
    }

    public void ShowNumberPicker(int id, String title, String okText, String cancelText, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(form);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        new AlertDialog.Builder(form)
                .setTitle(title)
                .setView(picker)
                .setPositiveButton(okText, (dialog, which) -> EventDispatcher.dispatchEvent(this, "NumberPickerSelection", id, picker.getValue()))
                .setNegativeButton(cancelText, null)
                .show();
    }

    public void ShowMessageDialog(String message, String title, String buttonText) {
        new AlertDialog.Builder(form).setTitle(title).setMessage(message).setPositiveButton(buttonText, null).show();
    }
}
