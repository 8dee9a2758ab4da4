// Stand-in for Kawa's gnu.kawa.functions.AddOp: $Pl is Scheme's +; the sum of exact integers is
// exact, any other number makes it a double.
package gnu.kawa.functions;

import gnu.math.IntNum;
import gnu.mapping.Procedure;

public class AddOp extends Procedure {
    public static final AddOp $Pl = new AddOp();

    @Override
    public Object applyN(Object[] args) {
        long exact = 0;
        double inexact = 0;
        boolean allExact = true;
        for (Object arg : args) {
            if (arg instanceof IntNum) {
                // Sums in a long, which can wrap; Kawa's exact integers never overflow.
                exact += ((IntNum) arg).longValue();
            } else {
                allExact = false;
                inexact += ((Number) arg).doubleValue();
            }
        }
        return allExact ? IntNum.make(exact) : Double.valueOf(exact + inexact);
    }
}
