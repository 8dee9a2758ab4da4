// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure of a ModuleBody, applied through the
// module's matchK and, when that accepts, its applyK. numArgs packs max << 12 | min (max -1: any).
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

import java.util.HashMap;
import java.util.Map;

public class ModuleMethod extends Procedure {
    /** A match result of this plus n rejects argument n (1-based) as of the wrong type. */
    static final int WRONG_TYPE = -786432;
    static final int NO_MATCH = -1;

    public final int selector;
    private final ModuleBody module;
    private final Object name;
    private final int numArgs;
    private final Map<Object, Object> properties = new HashMap<>();

    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        this.module = module;
        this.selector = selector;
        this.name = name;
        this.numArgs = numArgs;
    }

    public void setProperty(Object key, Object value) {
        properties.put(key, value);
    }

    String getName() {
        return String.valueOf(name);
    }

    int matchArity(int count) {
        int max = numArgs >> 12;
        return count >= (numArgs & 0xfff) && (max < 0 || count <= max) ? 0 : NO_MATCH;
    }

    private void check(int match, Object... args) {
        if (match == 0) {
            return;
        }
        int argument = match - WRONG_TYPE;
        if (argument >= 1 && argument <= args.length) {
            throw new WrongType(null, getName(), argument, args[argument - 1]);
        }
        throw new IllegalArgumentException("call to " + getName() + " with " + args.length + " arguments matches nothing");
    }

    @Override
    public Object apply0() throws Throwable {
        check(module.match0(this, CallContext.getInstance()));
        return module.apply0(this);
    }

    @Override
    public Object apply1(Object first) throws Throwable {
        check(module.match1(this, first, CallContext.getInstance()), first);
        return module.apply1(this, first);
    }

    @Override
    public Object apply2(Object first, Object second) throws Throwable {
        check(module.match2(this, first, second, CallContext.getInstance()), first, second);
        return module.apply2(this, first, second);
    }

    @Override
    public Object apply4(Object first, Object second, Object third, Object fourth) throws Throwable {
        check(module.match4(this, first, second, third, fourth, CallContext.getInstance()), first, second, third, fourth);
        return module.apply4(this, first, second, third, fourth);
    }

    @Override
    public Object applyN(Object[] args) throws Throwable {
        switch (args.length) {
            case 0:
                return apply0();
            case 1:
                return apply1(args[0]);
            case 2:
                return apply2(args[0], args[1]);
            case 4:
                return apply4(args[0], args[1], args[2], args[3]);
            default:
                // Three arguments, and five or more, are checked by arity alone and go straight to
                // the module's applyN. Kawa also routes three arguments through match3 and apply3.
                check(matchArity(args.length), args);
                return module.applyN(this, args);
        }
    }
}
