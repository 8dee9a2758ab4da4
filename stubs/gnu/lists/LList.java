// Stand-in for Kawa's gnu.lists.LList: a Scheme list, either LList.Empty or a chain of Pairs.
package gnu.lists;

public class LList {
    public static final LList Empty = new LList();

    LList() {
    }

    public static Pair list1(Object first) {
        return new Pair(first, Empty);
    }

    public static Pair list2(Object first, Object second) {
        return new Pair(first, list1(second));
    }

    public static Pair list3(Object first, Object second, Object third) {
        return new Pair(first, list2(second, third));
    }

    public static Pair list4(Object first, Object second, Object third, Object fourth) {
        return new Pair(first, list3(second, third, fourth));
    }

    /** Appends one item after tail and returns the new tail. */
    public static Pair chain1(Pair tail, Object item) {
        Pair next = new Pair(item, Empty);
        tail.cdr = next;
        return next;
    }

    public static Pair chain4(Pair tail, Object first, Object second, Object third, Object fourth) {
        return chain1(chain1(chain1(chain1(tail, first), second), third), fourth);
    }

    /** The items of the array from start on, as a list. */
    public static LList makeList(Object[] items, int start) {
        LList list = Empty;
        for (int i = items.length - 1; i >= start; i--) {
            list = new Pair(items[i], list);
        }
        return list;
    }

    public static LList reverseInPlace(Object list) {
        LList reversed = Empty;
        while (list != Empty) {
            Pair pair = (Pair) list;
            list = pair.cdr;
            pair.cdr = reversed;
            reversed = pair;
        }
        return reversed;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("(");
        // The walk stops at a tail that is not a Pair, so (1 . 2) prints as (1), unlike Kawa,
        // which shows the dotted tail.
        for (Object rest = this; rest instanceof Pair; rest = ((Pair) rest).cdr) {
            text.append(rest == this ? "" : " ").append(((Pair) rest).car);
        }
        return text.append(")").toString();
    }
}
