// Stand-in for Kawa's gnu.expr.ModuleBody: a module whose procedures are ModuleMethods told apart
// by selector. matchK accepts a call (0) or rejects it; applyK runs it. A module overrides the
// cases of its own selectors; what it leaves here is accepted by arity and run by applyN.
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

public class ModuleBody {
    public int match0(ModuleMethod proc, CallContext ctx) {
        return proc.matchArity(0);
    }

    public int match1(ModuleMethod proc, Object first, CallContext ctx) {
        return proc.matchArity(1);
    }

    public int match2(ModuleMethod proc, Object first, Object second, CallContext ctx) {
        return proc.matchArity(2);
    }

    public int match4(ModuleMethod proc, Object first, Object second, Object third, Object fourth, CallContext ctx) {
        return proc.matchArity(4);
    }

    public Object apply0(ModuleMethod proc) throws Throwable {
        return applyN(proc, new Object[0]);
    }

    public Object apply1(ModuleMethod proc, Object first) throws Throwable {
        return applyN(proc, new Object[] {first});
    }

    public Object apply2(ModuleMethod proc, Object first, Object second) throws Throwable {
        return applyN(proc, new Object[] {first, second});
    }

    public Object apply4(ModuleMethod proc, Object first, Object second, Object third, Object fourth) throws Throwable {
        return applyN(proc, new Object[] {first, second, third, fourth});
    }

    public Object applyN(ModuleMethod proc, Object[] args) throws Throwable {
        throw new IllegalArgumentException("no procedure " + proc.getName() + " with selector " + proc.selector);
    }

    /** Restores the consumer saved before a module body ran, then hands on its failure, if any. */
    public static void runCleanup(CallContext ctx, Throwable failure, Consumer saved) {
        ctx.consumer = saved;
        if (failure instanceof RuntimeException) {
            throw (RuntimeException) failure;
        }
        if (failure instanceof Error) {
            throw (Error) failure;
        }
        if (failure != null) {
            // A checked failure is wrapped in a plain RuntimeException here; Kawa wraps it in
            // gnu.mapping.WrappedException.
            throw new RuntimeException(failure);
        }
    }
}
