// Stand-in for the component library's Button: an Android button in the form's layout; a click
// dispatches the event Click.
package com.google.appinventor.components.runtime;

public class Button implements Component {
    private final android.widget.Button view;

    public Button(Form container) {
        view = new android.widget.Button(container);
        view.setOnClickListener(clicked -> EventDispatcher.dispatchEvent(this, "Click"));
        container.$add(view);
    }

    public void Text(String text) {
        view.setText(text);
    }
}
