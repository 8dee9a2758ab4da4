// Stand-in for Kawa's gnu.kawa.functions.NumberCompare: compares numbers pairwise, left to right;
// the test says which results of compare(a, b) keep the chain true.
package gnu.kawa.functions;

import gnu.math.IntNum;
import gnu.mapping.Procedure;

import java.util.function.IntPredicate;

public class NumberCompare extends Procedure {
    private final IntPredicate test;

    public NumberCompare(IntPredicate test) {
        this.test = test;
    }

    /** Exact integers compare as integers, other numbers by their double values. */
    public static int compare(Number first, Number second) {
        if (first instanceof IntNum && second instanceof IntNum) {
            return Long.compare(first.longValue(), second.longValue());
        }
        return Double.compare(first.doubleValue(), second.doubleValue());
    }

    @Override
    public Object applyN(Object[] args) {
        for (int i = 1; i < args.length; i++) {
            if (!test.test(compare((Number) args[i - 1], (Number) args[i]))) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }
}
