// Stand-in for Kawa's gnu.mapping.Procedure (not served in this API): a Scheme procedure applied
// to a fixed or any number of arguments. Each fixed form hands on to applyN unless overridden.
package gnu.mapping;

public abstract class Procedure {
    public Object apply0() throws Throwable {
        return applyN(new Object[0]);
    }

    public Object apply1(Object first) throws Throwable {
        return applyN(new Object[] {first});
    }

    public Object apply2(Object first, Object second) throws Throwable {
        return applyN(new Object[] {first, second});
    }

    public Object apply3(Object first, Object second, Object third) throws Throwable {
        return applyN(new Object[] {first, second, third});
    }

    public Object apply4(Object first, Object second, Object third, Object fourth) throws Throwable {
        return applyN(new Object[] {first, second, third, fourth});
    }

    public abstract Object applyN(Object[] args) throws Throwable;
}
