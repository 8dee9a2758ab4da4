// Stand-in for Kawa's gnu.kawa.reflect.Invoke: make is (class name, arguments...) -> a new
// instance through the public constructor that takes those arguments; invoke calls a public
// method by name, turning numbers and strings into the parameter types.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import gnu.mapping.Values;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class Invoke extends Procedure {
    public static final Invoke make = new Invoke();

    @Override
    public Object applyN(Object[] args) throws Throwable {
        Object[] constructorArgs = Arrays.copyOfRange(args, 1, args.length);
        for (Constructor<?> constructor : Class.forName(args[0].toString()).getConstructors()) {
            if (fits(constructor.getParameterTypes(), constructorArgs)) {
                try {
                    return constructor.newInstance(constructorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        throw new NoSuchMethodException("no constructor of " + args[0] + " takes " + Arrays.toString(constructorArgs));
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // isInstance is false for every primitive type, so a constructor with a primitive
            // parameter fits only a null there, while Kawa's make converts numbers to such
            // parameters.
            if (args[i] != null && !types[i].isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    /** Calls target's public method of that name and arity; a void method gives Values.empty. */
    public static Object invoke(Object target, String name, Object[] args) throws Throwable {
        for (Method method : target.getClass().getMethods()) {
            // The first public method of that name and arity is taken whatever its parameter
            // types, where Kawa picks the most specific applicable overload.
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                Class<?>[] types = method.getParameterTypes();
                Object[] converted = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    converted[i] = convert(args[i], types[i]);
                }
                try {
                    Object result = method.invoke(target, converted);
                    return method.getReturnType() == void.class ? Values.empty : result;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + name + " with " + args.length + " arguments");
    }

    private static Object convert(Object value, Class<?> type) {
        if ((type == int.class || type == Integer.class) && value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (type == String.class && value instanceof CharSequence) {
            return value.toString();
        }
        return value;
    }
}
