// Stand-in for Kawa's kawa.lib.strings: string-append (any number of arguments) and string-length,
// as procedures and as stringAppend.
package kawa.lib;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.FString;
import gnu.math.IntNum;

public class strings extends ModuleBody {
    static final strings $instance = new strings();
    public static final ModuleMethod string$Mnappend = new ModuleMethod($instance, 1, "string-append", -4096);
    public static final ModuleMethod string$Mnlength = new ModuleMethod($instance, 2, "string-length", 4097);

    public static FString stringAppend(Object[] parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            // Any object is appended by its toString here, where Kawa's string-append accepts only
            // strings.
            text.append(part);
        }
        return new FString(text.toString());
    }

    @Override
    public Object applyN(ModuleMethod proc, Object[] args) throws Throwable {
        switch (proc.selector) {
            case 1:
                return stringAppend(args);
            case 2:
                return IntNum.make(((CharSequence) args[0]).length());
            default:
                return super.applyN(proc, args);
        }
    }
}
