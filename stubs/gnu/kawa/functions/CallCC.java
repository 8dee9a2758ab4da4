// Stand-in for Kawa's gnu.kawa.functions.CallCC: call/cc with escaping continuations. callcc calls
// its argument with an escape procedure; calling the escape makes callcc return that value at once.
package gnu.kawa.functions;

import gnu.mapping.Procedure;

public class CallCC extends Procedure {
    public static final CallCC callcc = new CallCC();

    @Override
    public Object applyN(Object[] args) throws Throwable {
        Escape escape = new Escape();
        try {
            return ((Procedure) args[0]).apply1(escape);
        } catch (Jump jump) {
            if (jump.escape != escape) {
                throw jump;
            }
            return jump.value;
        }
    }

    private static class Escape extends Procedure {
        @Override
        public Object applyN(Object[] args) {
            // Any argument count but one yields null here; Kawa passes the arguments on as
            // multiple values.
            throw new Jump(this, args.length == 1 ? args[0] : null);
        }
    }

    private static class Jump extends RuntimeException {
        final Escape escape;
        final Object value;

        Jump(Escape escape, Object value) {
            super(null, null, false, false);
            this.escape = escape;
            this.value = value;
        }
    }
}
