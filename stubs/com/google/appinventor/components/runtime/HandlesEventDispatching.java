// Stand-in for the component library's HandlesEventDispatching: a form that runs the handler of a
// component event registered under a component name.
package com.google.appinventor.components.runtime;

public interface HandlesEventDispatching {
    boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
}
