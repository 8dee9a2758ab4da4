// Stand-in for the component library's EventDispatcher: forms register (component name, event)
// pairs; a component's event goes to each form registered for that event, which runs its handler
// when the name it registered stands for that component.
package com.google.appinventor.components.runtime;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class EventDispatcher {
    private record Registration(HandlesEventDispatching form, String componentName, String eventName) {
    }

    private static final Set<Registration> registrations = new CopyOnWriteArraySet<>();

    private EventDispatcher() {
    }

    public static void registerEventForDelegation(HandlesEventDispatching form, String componentName, String eventName) {
        registrations.add(new Registration(form, componentName, eventName));
    }

    public static void unregisterEventForDelegation(HandlesEventDispatching form, String componentName, String eventName) {
        registrations.remove(new Registration(form, componentName, eventName));
    }

    public static String makeFullEventName(String componentName, String eventName) {
        return componentName + "$" + eventName;
    }

    /** True when some form ran a handler for it. */
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        boolean handled = false;
        for (Registration registration : registrations) {
            if (registration.eventName().equals(eventName)
                    && registration.form().dispatchEvent(component, registration.componentName(), eventName, args)) {
                handled = true;
            }
        }
        return handled;
    }
}
