/*
 * Routes calls made through Screen1's ModuleMethods back to Java code by selector number. For an
 * argument count N, matchN checks argument types, stores the arguments, the method and the count N
 * (as pc) in the CallContext, and returns 0 to accept or a negative code to reject; applyN then
 * runs the target for that selector. Selectors for instance methods use owner, which Screen1's
 * constructor sets before any call can arrive, while the thunk and random-string selectors call
 * Screen1's static methods. Any selector not handled here goes to the ModuleBody default.
 */
package io.miredex.diego_barreiro_perez.clouddb;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

public class ScreenFrame extends ModuleBody {
    /**
     * Set once by Screen1's constructor; without it, every owner-based selector would fail.
     */
    Screen1 owner;

    @Override
    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 17:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 18:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 19:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 22:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 23:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 24:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 25:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 26:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            default:
                return super.match0(moduleMethod, callContext);
        }
    }

    @Override
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        switch (moduleMethod.selector) {
            case 17:
                return Screen1.getNullValue();
            case 18:
                this.owner.$define();
                return Values.empty;
            case 19:
                return Screen1.getCharacterSet();
            case 22:
                return Screen1.getRandomStringProcB();
            case 23:
                return Screen1.setFormProperties();
            case 24:
                return Screen1.setButton1TextRepl();
            case 25:
                return Screen1.setButton1Text();
            case 26:
                return this.owner.Button1$Click();
            default:
                return super.apply0(moduleMethod);
        }
    }

    @Override
    public int match2(ModuleMethod moduleMethod, Object first, Object second, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 4:
                // A negative result rejects the call before apply2's cast could fail; across this
                // file the codes count up by one from the first argument to the fourth, so the
                // value tells which argument had the wrong type.
                if (!(first instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = first;
                callContext.value2 = second;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 5:
                if (!(first instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = first;
                callContext.value2 = second;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 8:
                if (!(first instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = first;
                callContext.value2 = second;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 9:
                callContext.value1 = first;
                callContext.value2 = second;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 11:
                callContext.value1 = first;
                callContext.value2 = second;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 16:
                callContext.value1 = first;
                callContext.value2 = second;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 27:
                callContext.value1 = first;
                callContext.value2 = second;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            default:
                return super.match2(moduleMethod, first, second, callContext);
        }
    }

    @Override
    public Object apply2(ModuleMethod moduleMethod, Object first, Object second) throws Throwable {
        switch (moduleMethod.selector) {
            case 4:
                this.owner.addToFormEnvironment((Symbol) first, second);
                return Values.empty;
            case 5:
                return this.owner.lookupInFormEnvironment((Symbol) first, second);
            case 8:
                this.owner.addToGlobalVarEnvironment((Symbol) first, second);
                return Values.empty;
            case 9:
                this.owner.addToEvents(first, second);
                return Values.empty;
            case 11:
                this.owner.addToGlobalVars(first, second);
                return Values.empty;
            case 16:
                return this.owner.lookupHandler(first, second);
            case 27:
                return this.owner.Notifier1$NumberPickerSelection(first, second);
            default:
                return super.apply2(moduleMethod, first, second);
        }
    }

    @Override
    public int match1(ModuleMethod moduleMethod, Object argument, CallContext callContext) {
        // Selectors 5 and 7 require a Symbol and 14 a Throwable to match the casts in apply1; 20
        // and 21 accept any length, whose type is checked later by the YAIL primitives inside the
        // loop.
        switch (moduleMethod.selector) {
            case 3:
                callContext.value1 = argument;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 5:
                if (!(argument instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = argument;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 7:
                if (!(argument instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = argument;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 12:
                callContext.value1 = argument;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 13:
                callContext.value1 = argument;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 14:
                if (!(argument instanceof Throwable)) {
                    return -786431;
                }
                callContext.value1 = argument;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 20:
                callContext.value1 = argument;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 21:
                callContext.value1 = argument;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            default:
                return super.match1(moduleMethod, argument, callContext);
        }
    }

    @Override
    public Object apply1(ModuleMethod moduleMethod, Object argument) throws Throwable {
        switch (moduleMethod.selector) {
            case 3:
                this.owner.androidLogForm(argument);
                return Values.empty;
            case 5:
                return this.owner.lookupInFormEnvironment((Symbol) argument);
            case 7:
                // The boolean is turned into Boolean.TRUE or Boolean.FALSE, since runtime code
                // tests results against Boolean.FALSE.
                return this.owner.isBoundInFormEnvironment((Symbol) argument) ? Boolean.TRUE : Boolean.FALSE;
            case 12:
                this.owner.addToFormDoAfterCreation(argument);
                return Values.empty;
            case 13:
                this.owner.sendError(argument);
                return Values.empty;
            case 14:
                this.owner.processException(argument);
                return Values.empty;
            case 20:
                return Screen1.randomStringLoopA(argument);
            case 21:
                return Screen1.randomStringLoopB(argument);
            default:
                return super.apply1(moduleMethod, argument);
        }
    }

    @Override
    public Object apply4(ModuleMethod moduleMethod, Object first, Object second, Object third, Object fourth) throws Throwable {
        switch (moduleMethod.selector) {
            case 10:
                this.owner.addToComponents(first, second, third, fourth);
                return Values.empty;
            case 15:
                // The casts rely on match4 having checked each argument's type, which holds only
                // when the call went through match4.
                return this.owner.dispatchEvent((Component) first, (String) second, (String) third, (Object[]) fourth) ? Boolean.TRUE : Boolean.FALSE;
            default:
                return super.apply4(moduleMethod, first, second, third, fourth);
        }
    }

    @Override
    public int match4(ModuleMethod moduleMethod, Object first, Object second, Object third, Object fourth, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 10:
                callContext.value1 = first;
                callContext.value2 = second;
                callContext.value3 = third;
                callContext.value4 = fourth;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            case 15:
                if (!(first instanceof Component)) {
                    return -786431;
                }
                callContext.value1 = first;
                if (!(second instanceof String)) {
                    return -786430;
                }
                callContext.value2 = second;
                if (!(third instanceof String)) {
                    return -786429;
                }
                callContext.value3 = third;
                if (!(fourth instanceof Object[])) {
                    return -786428;
                }
                callContext.value4 = fourth;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            default:
                return super.match4(moduleMethod, first, second, third, fourth, callContext);
        }
    }
}
