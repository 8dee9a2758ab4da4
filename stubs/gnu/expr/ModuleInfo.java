// Stand-in for Kawa's gnu.expr.ModuleInfo: records each module instance by its class name.
package gnu.expr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleInfo {
    private static final Map<String, Object> instances = new ConcurrentHashMap<>();

    public static void register(Object instance) {
        instances.put(instance.getClass().getName(), instance);
    }

    /** The instance recorded for that class, or null. */
    public static Object getRegisteredInstance(String className) {
        return instances.get(className);
    }
}
