// Stand-in for the blocks runtime that compiled screens call: the current form, the primitives
// that blocks use, argument coercion, and component property and method calls by name.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.NumberCompare;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.math.IntNum;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class runtime extends ModuleBody implements Runnable {
    public static Object $Stthis$Mnis$Mnthe$Mnrepl$St;
    public static Object $Stthis$Mnform$St;
    public static Object $Stthe$Mnnull$Mnvalue$St;

    static final runtime $instance = new runtime();
    /** (text start length), start 1-based. */
    public static final ModuleMethod string$Mnsubstring = new ModuleMethod($instance, 1, "string-substring", 12291);
    /** (low high), both included. */
    public static final ModuleMethod random$Mninteger = new ModuleMethod($instance, 2, "random-integer", 8194);
    public static final ModuleMethod yail$Mnequal$Qu = new ModuleMethod($instance, 3, "yail-equal?", 8194);

    private static final Object NOT_COERCED = new Object();
    private static final Random random = new Random();

    /** Defines the runtime's globals: a built app is not the live companion. */
    @Override
    public void run() {
        $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }

    @Override
    public Object applyN(ModuleMethod proc, Object[] args) throws Throwable {
        switch (proc.selector) {
            case 1:
                // A start or length outside the text throws StringIndexOutOfBoundsException here;
                // the blocks runtime's string-substring signals a runtime error instead.
                int start = ((Number) args[1]).intValue() - 1;
                return args[0].toString().substring(start, start + ((Number) args[2]).intValue());
            case 2:
                int low = ((Number) args[0]).intValue();
                // When high is below low, nextInt gets a bound of zero or less and throws. The
                // blocks runtime's random-integer swaps the two bounds instead.
                return IntNum.make(low + random.nextInt(((Number) args[1]).intValue() - low + 1));
            case 3:
                // Text is compared only as text here, so "1" and the number 1 differ; the blocks
                // runtime's yail-equal? compares numeric text as numbers.
                boolean numbers = args[0] instanceof Number && args[1] instanceof Number;
                return (numbers ? NumberCompare.compare((Number) args[0], (Number) args[1]) == 0 : Objects.equals(args[0], args[1])) ? Boolean.TRUE : Boolean.FALSE;
            default:
                return super.applyN(proc, args);
        }
    }

    public static void initRuntime() {
        setThisForm();
    }

    public static void setThisForm() {
        $Stthis$Mnform$St = Form.getActiveForm();
    }

    /** Coerces each argument to its type (number, text or any), then applies the primitive. */
    public static Object callYailPrimitive(Object proc, Object args, Object types, String name) throws Throwable {
        Object[] coerced = coerceArgs(args, types);
        if (coerced == null) {
            signalRuntimeError("The operation " + name + " cannot accept the arguments: " + args, "Bad arguments to " + name);
        }
        return ((Procedure) proc).applyN(coerced);
    }

    public static Object setAndCoerceProperty$Ex(Object componentName, Object property, Object value, Object type) {
        return callComponentMethod(componentName, property, LList.list1(value), LList.list1(type));
    }

    /** Calls the Java method of that name on the component bound to componentName in the form. */
    public static Object callComponentMethod(Object componentName, Object method, Object args, Object types) {
        Object[] coerced = coerceArgs(args, types);
        if (coerced == null) {
            signalRuntimeError("The arguments " + args + " are the wrong types for " + componentName + "." + method, "Bad arguments to " + method);
        }
        try {
            return Invoke.invoke(formEnvironment("form$Mnenvironment").get((Symbol) componentName), method.toString(), coerced);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static Object lookupGlobalVarInCurrentFormEnvironment(Symbol name, Object defaultValue) {
        Environment globals = formEnvironment("global$Mnvar$Mnenvironment");
        return globals.isBound(name) ? globals.get(name) : defaultValue;
    }

    public static Object addGlobalVarToCurrentFormEnvironment(Symbol name, Object value) {
        formEnvironment("global$Mnvar$Mnenvironment").put(name, value);
        return null;
    }

    public static void addToCurrentFormEnvironment(Symbol name, Object value) {
        formEnvironment("form$Mnenvironment").put(name, value);
    }

    /** Creates a component in the running form at once, as $define does for a built one. */
    public static Object addComponentWithinRepl(Object containerName, Object type, Object componentName, Object initThunk) {
        try {
            Object component = Invoke.make.apply2(type, formEnvironment("form$Mnenvironment").get((Symbol) containerName));
            SlotSet.set$Mnfield$Ex.apply3($Stthis$Mnform$St, componentName, component);
            addToCurrentFormEnvironment((Symbol) componentName, component);
            if (initThunk != Boolean.FALSE) {
                ((Procedure) initThunk).apply0();
            }
            return component;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** Java integers from components become exact Scheme integers, other Java numbers doubles. */
    public static Object sanitizeComponentData(Object data) {
        if (data instanceof Integer || data instanceof Long || data instanceof Short || data instanceof Byte) {
            return IntNum.make(((Number) data).longValue());
        }
        return data instanceof Number && !(data instanceof IntNum) ? Double.valueOf(((Number) data).doubleValue()) : data;
    }

    public static Object getDisplayRepresentation(Object value) {
        return String.valueOf(value);
    }

    public static Object signalRuntimeError(Object message, Object errorType) {
        throw new YailRuntimeError(String.valueOf(message), String.valueOf(errorType));
    }

    /** The arguments coerced to their types, or null when one cannot be. */
    private static Object[] coerceArgs(Object args, Object types) {
        List<Object> coerced = new ArrayList<>();
        for (Object arg = args, type = types; arg instanceof Pair; arg = ((Pair) arg).getCdr(), type = ((Pair) type).getCdr()) {
            Object value = coerce(((Pair) arg).getCar(), ((Pair) type).getCar().toString());
            if (value == NOT_COERCED) {
                return null;
            }
            coerced.add(value);
        }
        return coerced.toArray();
    }

    private static Object coerce(Object value, String type) {
        if (type.equals("number")) {
            if (value instanceof Number) {
                return sanitizeComponentData(value);
            }
            if (!(value instanceof CharSequence)) {
                return NOT_COERCED;
            }
            String text = value.toString().trim();
            try {
                return IntNum.make(Long.parseLong(text));
            } catch (NumberFormatException notInteger) {
                try {
                    return Double.valueOf(text);
                } catch (NumberFormatException notNumber) {
                    return NOT_COERCED;
                }
            }
        }
        if (type.equals("text")) {
            // Booleans and lists fail text coercion here; the blocks runtime turns them into text.
            return value instanceof CharSequence || value instanceof Number ? value.toString() : NOT_COERCED;
        }
        // Any type other than number and text passes through unchanged here; the blocks runtime
        // also coerces types such as boolean, list and component.
        return value;
    }

    private static Environment formEnvironment(String field) {
        try {
            return (Environment) SlotGet.field.apply2($Stthis$Mnform$St, field);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
