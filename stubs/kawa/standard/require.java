// Stand-in for Kawa's kawa.standard.require: find gives the recorded instance of a module class,
// or creates, records and returns one.
package kawa.standard;

import gnu.expr.ModuleInfo;

public class require {
    public static Object find(String className) {
        Object module = ModuleInfo.getRegisteredInstance(className);
        if (module == null) {
            try {
                module = Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create module " + className, e);
            }
            ModuleInfo.register(module);
        }
        return module;
    }
}
