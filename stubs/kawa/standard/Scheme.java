// Stand-in for Kawa's kawa.standard.Scheme: the Scheme language and the procedures the app takes
// from it: apply, applyToArgs and <=.
package kawa.standard;

import gnu.expr.Language;
import gnu.kawa.functions.NumberCompare;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Scheme extends Language {
    private static final Scheme instance = new Scheme();

    public static final NumberCompare numLEq = new NumberCompare(comparison -> comparison <= 0);

    /** (procedure arg ...): applies the first argument to the rest. */
    public static final Procedure applyToArgs = new Procedure() {
        @Override
        public Object applyN(Object[] args) throws Throwable {
            return ((Procedure) args[0]).applyN(Arrays.copyOfRange(args, 1, args.length));
        }
    };

    /** (procedure arg ... list): applies the procedure to the args followed by the list's items. */
    public static final Procedure apply = new Procedure() {
        @Override
        public Object applyN(Object[] args) throws Throwable {
            List<Object> all = new ArrayList<>(Arrays.asList(args).subList(1, args.length - 1));
            for (Object rest = args[args.length - 1]; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                all.add(((Pair) rest).getCar());
            }
            return ((Procedure) args[0]).applyN(all.toArray());
        }
    };

    public static Scheme getInstance() {
        return instance;
    }
}
