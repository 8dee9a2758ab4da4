/*
 * Builds a screen with a button and a notifier: a click asks for a number through
 * ShowNumberPicker, and the chosen number goes to a procedure that joins that many random
 * characters from a set of letters and digits and shows the result with ShowMessageDialog. Startup
 * has two stages: run(CallContext) creates the form and global-variable environments and, when the
 * REPL flag is FALSE, only queues global variables, property thunks, components and events into
 * four lists. $define then drains those lists in a fixed order to create components, set
 * properties and register events. When the REPL flag is not FALSE, run applies each step at once
 * through runtime calls instead. Every Scheme-callable entry point is a ModuleMethod that
 * ScreenFrame maps back to a method here by its selector, and dispatchEvent routes component
 * events to handlers kept in the form environment under names such as Button1$Click.
 */
package io.miredex.diego_barreiro_perez.clouddb;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.Notifier;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.AddOp;
import gnu.kawa.functions.CallCC;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * @noinspection unchecked
 */
public class Screen1 extends Form implements Runnable {

  /**
   * Set to null while run builds the screen and set to this in $define once run has returned, so
   * it refers to a screen whose first stage has finished.
   */
  public static Screen1 screenInstance;
  /**
   * Selector 17, taking no arguments and returning null; $define queues it as the value thunk of
   * the *the-null-value* global.
   */
  static ModuleMethod nullThunk = null;
  /**
   * Selector 19; when the REPL flag is FALSE, the string it returns becomes the value of g$chars.
   */
  static ModuleMethod charsThunk = null;
  
  /**
   * These final fields and the ones that follow are Scheme-callable wrappers around the Java
   * methods of the same name, so runtime code can reach them by symbol; each call goes through
   * ScreenFrame, which switches on the selector given in the constructor.
   */
  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnevents;
  public final ModuleMethod add$Mnto$Mncomponents;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  public final ModuleMethod send$Mnerror;
  public final ModuleMethod process$Mnexception;
  
  /**
   * Two interchangeable copies of the random-string procedure: A (selector 20) is bound to
   * p$random_string directly when the REPL flag is set, while B (selector 21) is what
   * randomStringThunk (selector 22) returns for the queued path.
   */
  static ModuleMethod randomStringProcA = null;
  static ModuleMethod randomStringThunk = null;
  static ModuleMethod randomStringProcB = null;
  
  public Boolean $Stdebug$Mnform$St;
  
  /**
   * The form environment maps symbols to components, handlers and the screen itself; the
   * global-variable environment holds the values produced by the queued global thunks.
   */
  public Environment form$Mnenvironment;
  public Environment global$Mnvar$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  
  /**
   * Each list is built by consing onto its front, so entries sit newest first; $define reverses
   * the globals, after-creation and component lists before use, but walks events$Mnto$Mnregister
   * as it is.
   */
  public LList events$Mnto$Mnregister;
  public LList components$Mnto$Mncreate;
  public LList global$Mnvars$Mnto$Mncreate;
  public LList form$Mndo$Mnafter$Mncreation;
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod lookup$Mnhandler;
  public final ModuleMethod $define;
  /**
   * Selector 23 sets the form properties; run wraps it in a Promise so $define forces it exactly
   * once.
   */
  static ModuleMethod formPropertiesThunk = null;
  /**
   * Selectors 24 and 25 set Button1's text, one for the REPL path and one for the queued path.
   */
  static ModuleMethod buttonThunkRepl = null;
  static ModuleMethod buttonThunk = null;
  /**
   * Stays null until $define creates the component and stores it here by field name through
   * SlotSet.
   */
  public Button Button1;
  public final ModuleMethod Button1$Click;
  public Notifier Notifier1;
  public final ModuleMethod Notifier1$NumberPickerSelection;
  /**
   * The symbols, the type lists and the numbers are built once in the static initializer and
   * shared by every instance and by the random-string loops.
   */
  static final SimpleSymbol anySymbol;
  static final SimpleSymbol lookupHandlerSymbol;
  static final SimpleSymbol dispatchEventSymbol;
  static final SimpleSymbol sendErrorSymbol;
  static final SimpleSymbol addToFormDoAfterCreationSymbol;
  static final SimpleSymbol addToGlobalVarsSymbol;
  static final SimpleSymbol addToComponentsSymbol;
  static final SimpleSymbol addToEventsSymbol;
  static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
  static final SimpleSymbol isBoundInFormEnvironmentSymbol;
  static final SimpleSymbol lookupInFormEnvironmentSymbol;
  static final SimpleSymbol addToFormEnvironmentSymbol;
  static final SimpleSymbol androidLogFormSymbol;
  static final SimpleSymbol numberPickerSelectionSymbol;
  static final SimpleSymbol notifier1NumberPickerSelectionSymbol;
  static final SimpleSymbol textSymbol;
  static final PairWithPosition showMessageDialogTypes;
  static final SimpleSymbol selectionSymbol;
  static final SimpleSymbol showMessageDialogSymbol;
  static final FString notifierClassName;
  static final FString notifierClassNameRepl;
  static final SimpleSymbol clickSymbol;
  static final SimpleSymbol button1ClickSymbol;
  static final SimpleSymbol numberSymbol;
  static final PairWithPosition showNumberPickerTypes;
  static final IntNum eightInt;
  static final IntNum hundredInt;
  static final SimpleSymbol showNumberPickerSymbol;
  static final SimpleSymbol notifier1Symbol;
  static final FString buttonClassName;
  static final SimpleSymbol textPropertySymbol;
  static final SimpleSymbol button1Symbol;
  static final FString buttonClassNameRepl;
  static final SimpleSymbol titleSymbol;
  static final SimpleSymbol appNameSymbol;
  static final IntNum twoInt;
  static final SimpleSymbol alignVerticalSymbol;
  static final IntNum threeInt;
  static final SimpleSymbol alignHorizontalSymbol;
  /**
   * The Form1 and Form2 type lists hold the same data; loop A uses the Form1 set and loop B uses
   * the Form2 set.
   */
  static final PairWithPosition equalForm2;
  static final PairWithPosition addForm2;
  static final PairWithPosition joinForm2;
  static final PairWithPosition segmentForm2;
  static final PairWithPosition randomIntegerForm2;
  static final PairWithPosition lengthCallForm2;
  static final PairWithPosition lenCompareForm2;
  static final SimpleSymbol contSymbol;
  static final PairWithPosition equalForm1;
  static final PairWithPosition addForm1;
  static final PairWithPosition joinForm1;
  static final PairWithPosition segmentForm1;
  static final PairWithPosition randomIntegerForm1;
  static final PairWithPosition lengthCallForm1;
  static final IntNum oneInt;
  static final SimpleSymbol outputSymbol;
  static final PairWithPosition lenCompareForm1;
  static final SimpleSymbol lengthSymbol;
  static final SimpleSymbol counterSymbol;
  static final IntNum zeroInt;
  static final SimpleSymbol randomStringSymbol;
  static final SimpleSymbol charsSymbol;
  static final SimpleSymbol theNullValueSymbol;
  static final SimpleSymbol getMessageSymbol;
  static final SimpleSymbol screen1Symbol;

  static {
    try {
      // readResolve on a fresh SimpleSymbol returns the interned symbol of that name, so these
      // compare identical to symbols built elsewhere from the same text, such as those made by
      // string$To$Symbol in dispatchEvent and lookupHandler.
      anySymbol = (SimpleSymbol) new SimpleSymbol("any").readResolve();
      lookupHandlerSymbol = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      dispatchEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      sendErrorSymbol = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      addToFormDoAfterCreationSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      addToGlobalVarsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      addToComponentsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      addToEventsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      addToGlobalVarEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      isBoundInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      lookupInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      addToFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      androidLogFormSymbol = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      numberPickerSelectionSymbol = (SimpleSymbol) new SimpleSymbol("NumberPickerSelection").readResolve();
      notifier1NumberPickerSelectionSymbol = (SimpleSymbol) new SimpleSymbol("Notifier1$NumberPickerSelection").readResolve();
      textSymbol = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      // A type list of three text entries, one for each argument passed to ShowMessageDialog in
      // the number-picker handler; the file name and position attached to each pair are there for
      // error reports.
      showMessageDialogTypes = PairWithPosition.make(textSymbol, PairWithPosition.make(textSymbol, PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 135330), "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 135325), "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 135319);
      selectionSymbol = (SimpleSymbol) new SimpleSymbol("$selection").readResolve();
      showMessageDialogSymbol = (SimpleSymbol) new SimpleSymbol("ShowMessageDialog").readResolve();
      notifierClassName = new FString("com.google.appinventor.components.runtime.Notifier");
      notifierClassNameRepl = new FString("com.google.appinventor.components.runtime.Notifier");
      clickSymbol = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
      button1ClickSymbol = (SimpleSymbol) new SimpleSymbol("Button1$Click").readResolve();
      numberSymbol = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      // Seven type entries (number, three texts, three numbers), matching position by position the
      // seven-element argument list that Button1$Click passes to ShowNumberPicker.
      showNumberPickerTypes = PairWithPosition.make(numberSymbol, PairWithPosition.make(textSymbol, PairWithPosition.make(textSymbol, PairWithPosition.make(textSymbol, PairWithPosition.make(numberSymbol, PairWithPosition.make(numberSymbol, PairWithPosition.make(numberSymbol, LList.Empty, "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 106651), "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 106644), "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 106637), "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 106632), "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 106627), "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 106622), "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 106614);
      eightInt = IntNum.make(8);
      hundredInt = IntNum.make(100);
      showNumberPickerSymbol = (SimpleSymbol) new SimpleSymbol("ShowNumberPicker").readResolve();
      notifier1Symbol = (SimpleSymbol) new SimpleSymbol("Notifier1").readResolve();
      buttonClassName = new FString("com.google.appinventor.components.runtime.Button");
      textPropertySymbol = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
      button1Symbol = (SimpleSymbol) new SimpleSymbol("Button1").readResolve();
      buttonClassNameRepl = new FString("com.google.appinventor.components.runtime.Button");
      titleSymbol = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      appNameSymbol = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      twoInt = IntNum.make(2);
      alignVerticalSymbol = (SimpleSymbol) new SimpleSymbol("AlignVertical").readResolve();
      threeInt = IntNum.make(3);
      alignHorizontalSymbol = (SimpleSymbol) new SimpleSymbol("AlignHorizontal").readResolve();
      // Two-element type lists for the loop's primitives: any/any for "=", number/number for "+",
      // text/text for "join", text/number/number for "segment", number/number for "random
      // integer", a single text for "length", and number/number for "<=".
      equalForm2 = PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, LList.Empty, "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37738), "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37733);
      addForm2 = PairWithPosition.make(numberSymbol, PairWithPosition.make(numberSymbol, LList.Empty, "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37611), "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37603);
      joinForm2 = PairWithPosition.make(textSymbol, PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37492), "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37486);
      segmentForm2 = PairWithPosition.make(textSymbol, PairWithPosition.make(numberSymbol, PairWithPosition.make(numberSymbol, LList.Empty, "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37464), "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37457), "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37451);
      randomIntegerForm2 = PairWithPosition.make(numberSymbol, PairWithPosition.make(numberSymbol, LList.Empty, "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37421), "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37413);
      lengthCallForm2 = PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37394);
      lenCompareForm2 = PairWithPosition.make(numberSymbol, PairWithPosition.make(numberSymbol, LList.Empty, "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37061), "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37053);
      contSymbol = (SimpleSymbol) new SimpleSymbol("cont").readResolve();
      equalForm1 = PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, LList.Empty, "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37738), "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37733);
      addForm1 = PairWithPosition.make(numberSymbol, PairWithPosition.make(numberSymbol, LList.Empty, "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37611), "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37603);
      joinForm1 = PairWithPosition.make(textSymbol, PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37492), "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37486);
      segmentForm1 = PairWithPosition.make(textSymbol, PairWithPosition.make(numberSymbol, PairWithPosition.make(numberSymbol, LList.Empty, "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37464), "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37457), "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37451);
      randomIntegerForm1 = PairWithPosition.make(numberSymbol, PairWithPosition.make(numberSymbol, LList.Empty, "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37421), "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37413);
      lengthCallForm1 = PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37394);
      oneInt = IntNum.make(1);
      outputSymbol = (SimpleSymbol) new SimpleSymbol("$output").readResolve();
      lenCompareForm1 = PairWithPosition.make(numberSymbol, PairWithPosition.make(numberSymbol, LList.Empty, "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37061), "/tmp/1532016294264_0.8449480307261282-0/youngandroidproject/../src/io/miredex/sample_user/clouddb/Screen1.yail", 37053);
      // The name is kept exactly as written because it only feeds the unbound-variable message in
      // the loops.
      lengthSymbol = (SimpleSymbol) new SimpleSymbol("$lenght").readResolve();
      counterSymbol = (SimpleSymbol) new SimpleSymbol("$counter").readResolve();
      zeroInt = IntNum.make(0);
      randomStringSymbol = (SimpleSymbol) new SimpleSymbol("p$random_string").readResolve();
      charsSymbol = (SimpleSymbol) new SimpleSymbol("g$chars").readResolve();
      theNullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      getMessageSymbol = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      screen1Symbol = (SimpleSymbol) new SimpleSymbol("Screen1").readResolve();
    } catch (Throwable undeclared) {
      // Any failure here is rethrown unchecked, so class initialization fails rather than leaving
      // a symbol null.
      throw rethrow(undeclared);
    }
  }

  /**
   * Registers this module and creates one ScreenFrame whose owner is this instance, so selectors
   * for instance methods reach this object; the static thunk fields are reassigned on every
   * construction and point at the most recent frame.
   */
  public Screen1() {
    ModuleInfo.register(this);
    ScreenFrame screenFrame = new ScreenFrame();
    screenFrame.owner = this;
    // The last argument packs the arity as the minimum count plus the maximum count shifted left
    // by 12 bits: 4097 means one argument, 8194 two, 8193 one or two, 16388 four and 0 none.
    this.android$Mnlog$Mnform = new ModuleMethod(screenFrame, 3, androidLogFormSymbol, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(screenFrame, 4, addToFormEnvironmentSymbol, 8194);
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(screenFrame, 5, lookupInFormEnvironmentSymbol, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(screenFrame, 7, isBoundInFormEnvironmentSymbol, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(screenFrame, 8, addToGlobalVarEnvironmentSymbol, 8194);
    this.add$Mnto$Mnevents = new ModuleMethod(screenFrame, 9, addToEventsSymbol, 8194);
    this.add$Mnto$Mncomponents = new ModuleMethod(screenFrame, 10, addToComponentsSymbol, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(screenFrame, 11, addToGlobalVarsSymbol, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(screenFrame, 12, addToFormDoAfterCreationSymbol, 4097);
    this.send$Mnerror = new ModuleMethod(screenFrame, 13, sendErrorSymbol, 4097);
    this.process$Mnexception = new ModuleMethod(screenFrame, 14, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod(screenFrame, 15, dispatchEventSymbol, 16388);
    this.lookup$Mnhandler = new ModuleMethod(screenFrame, 16, lookupHandlerSymbol, 8194);
    // The source-location property only labels this thunk for error reporting and does not change
    // what it returns.
    nullThunk = new ModuleMethod(screenFrame, 17, null, 0);
    nullThunk.setProperty("source-location", "/tmp/runtime2674036480250811616.scm:553");
    this.$define = new ModuleMethod(screenFrame, 18, "$define", 0);
    charsThunk = new ModuleMethod(screenFrame, 19, null, 0);
    randomStringProcA = new ModuleMethod(screenFrame, 20, null, 4097);
    randomStringProcB = new ModuleMethod(screenFrame, 21, null, 4097);
    randomStringThunk = new ModuleMethod(screenFrame, 22, null, 0);
    formPropertiesThunk = new ModuleMethod(screenFrame, 23, null, 0);
    buttonThunkRepl = new ModuleMethod(screenFrame, 24, null, 0);
    buttonThunk = new ModuleMethod(screenFrame, 25, null, 0);
    // The click handler takes no arguments, while the number-picker handler takes two, the id and
    // the selection.
    this.Button1$Click = new ModuleMethod(screenFrame, 26, button1ClickSymbol, 0);
    this.Notifier1$NumberPickerSelection = new ModuleMethod(screenFrame, 27, notifier1NumberPickerSelectionSymbol, 8194);
  }

  @Override
  public void run() {
    // Swaps in VoidConsumer so that values written by run(CallContext) are discarded, then passes
    // the saved consumer and any caught failure to runCleanup, which restores the consumer and
    // rethrows the failure.
    CallContext instance = CallContext.getInstance();
    Consumer consumer = instance.consumer;
    instance.consumer = VoidConsumer.instance;
    Throwable failure;
    try {
      run(instance);
      failure = null;
    } catch (Throwable thrown) {
      failure = thrown;
    }
    ModuleBody.runCleanup(instance, failure, consumer);
  }

  public final void run(CallContext callContext) {
    Consumer consumer = callContext.consumer;
    // Runs the runtime module's body before any runtime state, such as the REPL flag, is read; an
    // object that is not a Runnable is reported as a WrongType naming Runnable.run.
    Object find = require.find("com.google.youngandroid.runtime");
    Runnable runnable;
    try {
      runnable = (Runnable) find;
    } catch (ClassCastException e) {
      throw new WrongType(e, "java.lang.Runnable.run()", 1, find);
    }
    runnable.run();
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    // The form environment is named "Screen1", and the global one is named by appending
    // "-global-vars" to that name, giving "Screen1-global-vars".
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(screen1Symbol));
    Object[] nameParts = new Object[2];
    nameParts[0] = misc.symbol$To$String(screen1Symbol);
    nameParts[1] = "-global-vars";
    FString stringAppend = strings.stringAppend(nameParts);
    this.global$Mnvar$Mnenvironment = Environment.make(stringAppend == null ? null : stringAppend.toString());
    screenInstance = null;
    this.form$Mnname$Mnsymbol = screen1Symbol;
    // The queues are reset to empty here, so a repeated run does not carry entries over into the
    // next $define.
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    Object find2 = require.find("com.google.youngandroid.runtime");
    Runnable runnable2;
    try {
      runnable2 = (Runnable) find2;
    } catch (ClassCastException e2) {
      throw new WrongType(e2, "java.lang.Runnable.run()", 1, find2);
    }
    runnable2.run();
    // Every step below has the same shape: when the REPL flag is FALSE the step is only queued for
    // $define, otherwise it is applied now and its result is written to the saved consumer.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      addToGlobalVars(charsSymbol, charsThunk);
    } else {
      Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(charsSymbol, "qwertyuiopasdfghjklzxcvbnm1234567890"), consumer);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      // The order against g$chars does not matter for this step, because the random-string
      // procedure looks g$chars up on each iteration rather than when it is defined.
      addToGlobalVars(randomStringSymbol, randomStringThunk);
    } else {
      Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(randomStringSymbol, randomStringProcA), consumer);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      // The Promise delays setFormProperties until $define forces it, which happens after all
      // global variables have been created.
      addToFormDoAfterCreation(new Promise(formPropertiesThunk));
    } else {
      // The same four property settings that setFormProperties applies, made immediately.
      runtime.setAndCoerceProperty$Ex(screen1Symbol, alignHorizontalSymbol, threeInt, numberSymbol);
      runtime.setAndCoerceProperty$Ex(screen1Symbol, alignVerticalSymbol, twoInt, numberSymbol);
      runtime.setAndCoerceProperty$Ex(screen1Symbol, appNameSymbol, "Randomize", textSymbol);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(screen1Symbol, titleSymbol, "Screen1", textSymbol), consumer);
    }
    this.Button1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      // The descriptor holds container, type, name and init thunk in that order; $define reads it
      // back by position, so that order must not change.
      addToComponents(screen1Symbol, buttonClassName, button1Symbol, buttonThunk);
    } else {
      Values.writeValues(runtime.addComponentWithinRepl(screen1Symbol, buttonClassNameRepl, button1Symbol, buttonThunkRepl), consumer);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      // The click handler is bound under Button1$Click in the form environment, and lookupHandler
      // finds it there at dispatch time.
      addToFormEnvironment(button1ClickSymbol, this.Button1$Click);
    } else {
      runtime.addToCurrentFormEnvironment(button1ClickSymbol, this.Button1$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      // Queues the pair (Button1 . Click); $define later registers it with EventDispatcher for
      // delegation to this form.
      addToEvents(button1Symbol, clickSymbol);
    } else {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Button1", "Click");
    }
    this.Notifier1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      // Boolean.FALSE stands for "no init thunk", so $define skips this component in its init
      // pass.
      addToComponents(screen1Symbol, notifierClassName, notifier1Symbol, Boolean.FALSE);
    } else {
      Values.writeValues(runtime.addComponentWithinRepl(screen1Symbol, notifierClassNameRepl, notifier1Symbol, Boolean.FALSE), consumer);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      addToFormEnvironment(notifier1NumberPickerSelectionSymbol, this.Notifier1$NumberPickerSelection);
    } else {
      runtime.addToCurrentFormEnvironment(notifier1NumberPickerSelectionSymbol, this.Notifier1$NumberPickerSelection);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      addToEvents(notifier1Symbol, numberPickerSelectionSymbol);
    } else {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Notifier1", "NumberPickerSelection");
    }
    // Called only after every component, handler and event has been queued or applied.
    runtime.initRuntime();
  }

  /**
   * Returns the 36 characters the random string draws from, 26 letters followed by 10 digits.
   */
  static String getCharacterSet() {
    return "qwertyuiopasdfghjklzxcvbnm1234567890";
  }

  // Appends random characters of g$chars to $output until $counter reaches $lenght; the continuation breaks the loop.
  static Object randomStringLoopA(Object requestedLength) throws Throwable {

    // Holds the loop variables as fields so that the continuation body and the enclosing method
    // share them; the method reads $output after callcc returns.
    class RandomLoopFrameA extends ModuleBody {
      Object $counter;
      Object $lenght;
      Object $output;
      final ModuleMethod continuationA = new ModuleMethod(this, 1, contSymbol, 4097);

      /**
       * Loops until counter exceeds length or until it equals length right after an increment, and
       * in the second case it escapes through yailBreak. For a length of 3, the steps are: counter
       * 0 appends a character and becomes 1, then 2, then 3; since 3 equals 3 the continuation is
       * invoked and the output has three characters.
       */
      public Object loopContinuationA(Object yailBreak) throws Throwable {
        while (true) {
          Object counterValue;
          Object lengthValue;
          // A value of type Package in a loop variable is treated as unbound: signalRuntimeError
          // reports "Unbound Variable" with the variable's display name, and its result stands in
          // for the value.
          if (this.$counter instanceof Package) {
            Object[] messageParts = new Object[3];
            messageParts[0] = "The variable ";
            messageParts[1] = runtime.getDisplayRepresentation(counterSymbol);
            messageParts[2] = " is not bound in the current context";
            counterValue = runtime.signalRuntimeError(strings.stringAppend(messageParts), "Unbound Variable");
          } else {
            counterValue = this.$counter;
          }
          if (this.$lenght instanceof Package) {
            Object[] messageParts2 = new Object[3];
            messageParts2[0] = "The variable ";
            messageParts2[1] = runtime.getDisplayRepresentation(lengthSymbol);
            messageParts2[2] = " is not bound in the current context";
            lengthValue = runtime.signalRuntimeError(strings.stringAppend(messageParts2), "Unbound Variable");
          } else {
            lengthValue = this.$lenght;
          }
          // callYailPrimitive coerces the arguments to the listed types and uses "<=" as the name
          // in error messages; a FALSE result ends the loop without using the continuation.
          if (runtime.callYailPrimitive(Scheme.numLEq, LList.list2(counterValue, lengthValue), lenCompareForm1, "<=") == Boolean.FALSE) {
            return null;
          }
          Object outputValue;
          Object counterBeforeAdd;
          Object counterAfterAdd;
          Object lengthAfterAdd;
          if (this.$output instanceof Package) {
            Object[] messageParts3 = new Object[3];
            messageParts3[0] = "The variable ";
            messageParts3[1] = runtime.getDisplayRepresentation(outputSymbol);
            messageParts3[2] = " is not bound in the current context";
            outputValue = runtime.signalRuntimeError(strings.stringAppend(messageParts3), "Unbound Variable");
          } else {
            outputValue = this.$output;
          }
          // Picks a random integer from 1 to the length of g$chars (36 for the default set), takes
          // one character at that 1-based position with segment, and joins it onto $output; for
          // example, a draw of 3 takes "e" from "qwe…".
          this.$output = runtime.callYailPrimitive(strings.string$Mnappend, LList.list2(outputValue, runtime.callYailPrimitive(runtime.string$Mnsubstring, LList.list3(runtime.lookupGlobalVarInCurrentFormEnvironment(charsSymbol, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.callYailPrimitive(runtime.random$Mninteger, LList.list2(oneInt, runtime.callYailPrimitive(strings.string$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(charsSymbol, runtime.$Stthe$Mnnull$Mnvalue$St)), lengthCallForm1, "length")), randomIntegerForm1, "random integer"), oneInt), segmentForm1, "segment")), joinForm1, "join");
          if (this.$counter instanceof Package) {
            Object[] messageParts4 = new Object[3];
            messageParts4[0] = "The variable ";
            messageParts4[1] = runtime.getDisplayRepresentation(counterSymbol);
            messageParts4[2] = " is not bound in the current context";
            counterBeforeAdd = runtime.signalRuntimeError(strings.stringAppend(messageParts4), "Unbound Variable");
          } else {
            counterBeforeAdd = this.$counter;
          }
          // The counter is compared for equality right after this step, so with whole-number
          // lengths the loop ends through the continuation and not through the "<=" test.
          this.$counter = runtime.callYailPrimitive(AddOp.$Pl, LList.list2(counterBeforeAdd, oneInt), addForm1, "+");
          if (this.$counter instanceof Package) {
            Object[] messageParts5 = new Object[3];
            messageParts5[0] = "The variable ";
            messageParts5[1] = runtime.getDisplayRepresentation(counterSymbol);
            messageParts5[2] = " is not bound in the current context";
            counterAfterAdd = runtime.signalRuntimeError(strings.stringAppend(messageParts5), "Unbound Variable");
          } else {
            counterAfterAdd = this.$counter;
          }
          if (this.$lenght instanceof Package) {
            Object[] messageParts6 = new Object[3];
            messageParts6[0] = "The variable ";
            messageParts6[1] = runtime.getDisplayRepresentation(lengthSymbol);
            messageParts6[2] = " is not bound in the current context";
            lengthAfterAdd = runtime.signalRuntimeError(strings.stringAppend(messageParts6), "Unbound Variable");
          } else {
            lengthAfterAdd = this.$lenght;
          }
          // Applying yailBreak with FALSE escapes from callcc, unwinding the while loop; $output
          // keeps its value because it is a field.
          if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2(counterAfterAdd, lengthAfterAdd), equalForm1, "=") != Boolean.FALSE) {
            Scheme.applyToArgs.apply2(yailBreak, Boolean.FALSE);
          }
        }
      }

      @Override
      public Object apply1(ModuleMethod moduleMethod, Object argument) throws Throwable {
        // Only selector 1, the continuation body, is handled here; any other selector goes to
        // ModuleBody.
        if (moduleMethod.selector == 1) {
          return loopContinuationA(argument);
        }
        return super.apply1(moduleMethod, argument);
      }

      @Override
      public int match1(ModuleMethod moduleMethod, Object argument, CallContext callContext) {
        if (moduleMethod.selector != 1) {
          return super.match1(moduleMethod, argument, callContext);
        }
        callContext.value1 = argument;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      }
    }
    // The loop starts from an empty string with the counter at 0 and the length set to the
    // caller's argument.
    RandomLoopFrameA randomLoopFrameA = new RandomLoopFrameA();
    randomLoopFrameA.$lenght = requestedLength;
    randomLoopFrameA.$output = "";
    randomLoopFrameA.$counter = zeroInt;
    // callcc hands the current continuation to continuationA as yailBreak; control returns here
    // either when the body returns or when it invokes the continuation.
    CallCC.callcc.apply1(randomLoopFrameA.continuationA);
    Object output = randomLoopFrameA.$output;
    // Uses the same unbound check as the loop, so the caller receives either the built string or
    // the result of signalRuntimeError.
    if (output instanceof Package) {
      Object[] messageParts = new Object[3];
      messageParts[0] = "The variable ";
      messageParts[1] = runtime.getDisplayRepresentation(outputSymbol);
      messageParts[2] = " is not bound in the current context";
      return runtime.signalRuntimeError(strings.stringAppend(messageParts), "Unbound Variable");
    }
    return output;
  }

  /**
   * Selector 22 returns this procedure itself, not a string, so p$random_string is bound to
   * something callable with a length.
   */
  static Procedure getRandomStringProcB() {
    return randomStringProcB;
  }

  // Appends random characters of g$chars to $output until $counter reaches $lenght; the continuation breaks the loop.
  static Object randomStringLoopB(Object requestedLength) throws Throwable {

    class RandomLoopFrameB extends ModuleBody {
      Object $counter;
      Object $lenght;
      Object $output;
      /**
       * Selector 2 differs from loop A's selector 1, so this frame's apply1 and match1 accept only
       * their own continuation.
       */
      final ModuleMethod continuationB = new ModuleMethod(this, 2, contSymbol, 4097);

      public Object loopContinuationB(Object yailBreak) throws Throwable {
        while (true) {
          Object counterValue;
          Object lengthValue;
          if (this.$counter instanceof Package) {
            Object[] messageParts = new Object[3];
            messageParts[0] = "The variable ";
            messageParts[1] = runtime.getDisplayRepresentation(counterSymbol);
            messageParts[2] = " is not bound in the current context";
            counterValue = runtime.signalRuntimeError(strings.stringAppend(messageParts), "Unbound Variable");
          } else {
            counterValue = this.$counter;
          }
          if (this.$lenght instanceof Package) {
            Object[] messageParts2 = new Object[3];
            messageParts2[0] = "The variable ";
            messageParts2[1] = runtime.getDisplayRepresentation(lengthSymbol);
            messageParts2[2] = " is not bound in the current context";
            lengthValue = runtime.signalRuntimeError(strings.stringAppend(messageParts2), "Unbound Variable");
          } else {
            lengthValue = this.$lenght;
          }
          // Same "<=" exit as loop A, but it reports errors with the Form2 type list.
          if (runtime.callYailPrimitive(Scheme.numLEq, LList.list2(counterValue, lengthValue), lenCompareForm2, "<=") == Boolean.FALSE) {
            return null;
          }
          Object outputValue;
          Object counterBeforeAdd;
          Object counterAfterAdd;
          Object lengthAfterAdd;
          if (this.$output instanceof Package) {
            Object[] messageParts3 = new Object[3];
            messageParts3[0] = "The variable ";
            messageParts3[1] = runtime.getDisplayRepresentation(outputSymbol);
            messageParts3[2] = " is not bound in the current context";
            outputValue = runtime.signalRuntimeError(strings.stringAppend(messageParts3), "Unbound Variable");
          } else {
            outputValue = this.$output;
          }
          // g$chars is looked up in the current form's global environment twice on each iteration,
          // once for its length and once for the segment, so a changed value takes effect on the
          // next character.
          this.$output = runtime.callYailPrimitive(strings.string$Mnappend, LList.list2(outputValue, runtime.callYailPrimitive(runtime.string$Mnsubstring, LList.list3(runtime.lookupGlobalVarInCurrentFormEnvironment(charsSymbol, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.callYailPrimitive(runtime.random$Mninteger, LList.list2(oneInt, runtime.callYailPrimitive(strings.string$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(charsSymbol, runtime.$Stthe$Mnnull$Mnvalue$St)), lengthCallForm2, "length")), randomIntegerForm2, "random integer"), oneInt), segmentForm2, "segment")), joinForm2, "join");
          if (this.$counter instanceof Package) {
            Object[] messageParts4 = new Object[3];
            messageParts4[0] = "The variable ";
            messageParts4[1] = runtime.getDisplayRepresentation(counterSymbol);
            messageParts4[2] = " is not bound in the current context";
            counterBeforeAdd = runtime.signalRuntimeError(strings.stringAppend(messageParts4), "Unbound Variable");
          } else {
            counterBeforeAdd = this.$counter;
          }
          this.$counter = runtime.callYailPrimitive(AddOp.$Pl, LList.list2(counterBeforeAdd, oneInt), addForm2, "+");
          if (this.$counter instanceof Package) {
            Object[] messageParts5 = new Object[3];
            messageParts5[0] = "The variable ";
            messageParts5[1] = runtime.getDisplayRepresentation(counterSymbol);
            messageParts5[2] = " is not bound in the current context";
            counterAfterAdd = runtime.signalRuntimeError(strings.stringAppend(messageParts5), "Unbound Variable");
          } else {
            counterAfterAdd = this.$counter;
          }
          if (this.$lenght instanceof Package) {
            Object[] messageParts6 = new Object[3];
            messageParts6[0] = "The variable ";
            messageParts6[1] = runtime.getDisplayRepresentation(lengthSymbol);
            messageParts6[2] = " is not bound in the current context";
            lengthAfterAdd = runtime.signalRuntimeError(strings.stringAppend(messageParts6), "Unbound Variable");
          } else {
            lengthAfterAdd = this.$lenght;
          }
          // When counter equals length after the increment, the continuation is invoked with FALSE
          // and callcc returns to the method below.
          if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2(counterAfterAdd, lengthAfterAdd), equalForm2, "=") != Boolean.FALSE) {
            Scheme.applyToArgs.apply2(yailBreak, Boolean.FALSE);
          }
        }
      }

      @Override
      public Object apply1(ModuleMethod moduleMethod, Object argument) throws Throwable {
        if (moduleMethod.selector == 2) {
          return loopContinuationB(argument);
        }
        return super.apply1(moduleMethod, argument);
      }

      @Override
      public int match1(ModuleMethod moduleMethod, Object argument, CallContext callContext) {
        if (moduleMethod.selector != 2) {
          return super.match1(moduleMethod, argument, callContext);
        }
        callContext.value1 = argument;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      }
    }
    // A fresh frame on every call keeps separate calls from sharing counter or output.
    RandomLoopFrameB randomLoopFrameB = new RandomLoopFrameB();
    randomLoopFrameB.$lenght = requestedLength;
    randomLoopFrameB.$output = "";
    randomLoopFrameB.$counter = zeroInt;
    CallCC.callcc.apply1(randomLoopFrameB.continuationB);
    Object output = randomLoopFrameB.$output;
    if (output instanceof Package) {
      Object[] messageParts = new Object[3];
      messageParts[0] = "The variable ";
      messageParts[1] = runtime.getDisplayRepresentation(outputSymbol);
      messageParts[2] = " is not bound in the current context";
      return runtime.signalRuntimeError(strings.stringAppend(messageParts), "Unbound Variable");
    }
    return output;
  }

  /**
   * Forced through its Promise in $define; the value of the whole thunk is the result of the last
   * property call, the one for Title.
   */
  static Object setFormProperties() {
    runtime.setAndCoerceProperty$Ex(screen1Symbol, alignHorizontalSymbol, threeInt, numberSymbol);
    runtime.setAndCoerceProperty$Ex(screen1Symbol, alignVerticalSymbol, twoInt, numberSymbol);
    runtime.setAndCoerceProperty$Ex(screen1Symbol, appNameSymbol, "Randomize", textSymbol);
    return runtime.setAndCoerceProperty$Ex(screen1Symbol, titleSymbol, "Screen1", textSymbol);
  }

  /**
   * Init thunk for the REPL path; setButton1Text is the compiled path's copy and must set the
   * same text.
   */
  static Object setButton1TextRepl() {
    return runtime.setAndCoerceProperty$Ex(button1Symbol, textPropertySymbol, "Generate Random String", textSymbol);
  }

  /**
   * Queued as Button1's init thunk outside the REPL; $define calls it after all components exist
   * and before any callInitialize.
   */
  static Object setButton1Text() {
    return runtime.setAndCoerceProperty$Ex(button1Symbol, textPropertySymbol, "Generate Random String", textSymbol);
  }

  /**
   * setThisForm runs first so the following runtime component call resolves Notifier1 against this
   * form.
   */
  public Object Button1$Click() {
    runtime.setThisForm();
    Pair arguments = LList.list1(zeroInt);
    // Each chain call appends after the given tail and returns the new last pair, while arguments
    // still heads the list, giving (0 "Length" "OK" "Cancel" 1 100 8) to match
    // showNumberPickerTypes.
    LList.chain1(LList.chain1(LList.chain4(arguments, "Length", "OK", "Cancel", oneInt), hundredInt), eightInt);
    return runtime.callComponentMethod(notifier1Symbol, showNumberPickerSymbol, arguments, showNumberPickerTypes);
  }

  /**
   * Both event arguments pass through sanitizeComponentData, and p$random_string is looked up in
   * the current form's global environment, falling back to the runtime's null value.
   */
  public Object Notifier1$NumberPickerSelection(Object id, Object selection) throws Throwable {
    runtime.sanitizeComponentData(id);
    Object sanitizedSelection = runtime.sanitizeComponentData(selection);
    runtime.setThisForm();
    Object randomStringProc = runtime.lookupGlobalVarInCurrentFormEnvironment(randomStringSymbol, runtime.$Stthe$Mnnull$Mnvalue$St);
    if (sanitizedSelection instanceof Package) {
      Object[] messageParts = new Object[3];
      messageParts[0] = "The variable ";
      messageParts[1] = runtime.getDisplayRepresentation(selectionSymbol);
      messageParts[2] = " is not bound in the current context";
      sanitizedSelection = runtime.signalRuntimeError(strings.stringAppend(messageParts), "Unbound Variable");
    }
    // The random-string procedure is applied to the selection and the result becomes the first
    // dialog argument; for example, a selection of 8 yields an eight-character string, followed by
    // "Output" and "OK".
    return runtime.callComponentMethod(notifier1Symbol, showMessageDialogSymbol, LList.list3(Scheme.applyToArgs.apply2(randomStringProc, sanitizedSelection), "Output", "OK"), showMessageDialogTypes);
  }

  /**
   * The body is empty, so every message passed here, including those formatted by the environment
   * adders, is dropped.
   */
  public void androidLogForm(Object message) {
  }

  /**
   * put replaces any earlier binding of the same symbol; components, handlers and the screen
   * itself are all stored through this method.
   */
  public void addToFormEnvironment(Symbol name, Object value) {
    Object[] formatArgs = new Object[4];
    formatArgs[0] = "Adding ~A to env ~A with value ~A";
    formatArgs[1] = name;
    formatArgs[2] = this.form$Mnenvironment;
    formatArgs[3] = value;
    androidLogForm(Format.formatToString(0, formatArgs));
    this.form$Mnenvironment.put(name, value);
  }

  /**
   * Returns defaultValue when the environment is still null or the symbol is unbound, so it can be
   * called before run has created the environment.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    return this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name) ? this.form$Mnenvironment.get(name) : defaultValue;
  }

  /**
   * Unlike the lookup, this reads form$Mnenvironment directly, so it needs run to have created it
   * first.
   */
  public boolean isBoundInFormEnvironment(Symbol symbol) {
    return this.form$Mnenvironment.isBound(symbol);
  }

  /**
   * Each value stored here is the result of a queued global thunk, already evaluated by $define.
   */
  public void addToGlobalVarEnvironment(Symbol name, Object value) {
    Object[] formatArgs = new Object[4];
    formatArgs[0] = "Adding ~A to env ~A with value ~A";
    formatArgs[1] = name;
    formatArgs[2] = this.global$Mnvar$Mnenvironment;
    formatArgs[3] = value;
    androidLogForm(Format.formatToString(0, formatArgs));
    this.global$Mnvar$Mnenvironment.put(name, value);
  }

  /**
   * Each entry is a pair (component . event), and $define reads it back with car and cdr.
   */
  public void addToEvents(Object componentName, Object eventName) {
    this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
  }

  /**
   * The list is consed newest first; $define reverses it, so components are created in the order
   * they were added.
   */
  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
  }

  public void addToGlobalVars(Object var, Object valThunk) {
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), this.global$Mnvars$Mnto$Mncreate);
  }

  /**
   * Entries are forced in the order they were added, once $define has reversed the list.
   */
  public void addToFormDoAfterCreation(Object thunk) {
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }

  /**
   * A null message is forwarded as null; anything else is sent as its toString text.
   */
  public void sendError(Object message) {
    RetValManager.sendError(message == null ? null : message.toString());
  }

  /**
   * Gets the message by calling getMessage on the exception through a named-part lookup, uses the
   * YailRuntimeError type when there is one and "Runtime Error" otherwise, and shows an alert with
   * "End Application"; any checked failure is rethrown unchecked.
   */
  public void processException(Object ex) {
    try {
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error", "End Application");
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
    SimpleSymbol registeredComponentSymbol = misc.string$To$Symbol(registeredComponentName);
    if (isBoundInFormEnvironment(registeredComponentSymbol)) {
      // The comparison is by identity, so an event from a different object registered under the
      // same name returns false but leaves the delegation in place.
      if (lookupInFormEnvironment(registeredComponentSymbol) == componentObject) {
        Object handler = lookupHandler(registeredComponentName, eventName);
        try {
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          return true;
        } catch (Throwable exception) {
          // A failing handler is logged, printed and reported through processException, and false
          // is returned.
          androidLogForm(exception.getMessage());
          exception.printStackTrace();
          processException(exception);
          return false;
        }
      }
    } else {
      // A name with no binding has its delegation for this event removed, so later events of that
      // kind stop reaching this form.
      EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
    }

    return false;
  }

  public Object lookupHandler(Object componentName, Object eventName) {
    // Builds the handler symbol from the component and event names and returns the binding, or
    // Boolean.FALSE when none exists, through the one-argument lookup.
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(),
            eventName == null ? null : eventName.toString())));
  }

  @Override
  public void $define() {
    try {
      Language.setDefaults(Scheme.getInstance());
      try {
        // An Exception from run is logged and reported, but creation still goes on with whatever
        // run managed to queue.
        run();
      } catch (Exception e) {
        androidLogForm(e.getMessage());
        processException(e);
      }
      screenInstance = this;
      // The screen must be bound under Screen1 before the component passes, because each
      // descriptor's container name, Screen1, is looked up in the form environment to get the
      // parent object.
      addToFormEnvironment(screen1Symbol, this);
      // The events list is not reversed, so the pairs are registered newest first: Notifier1's
      // NumberPickerSelection, then Button1's Click.
      for (Object cursor = this.events$Mnto$Mnregister; cursor != LList.Empty; cursor = ((Pair) cursor).getCdr()) {
        Object eventInfo = ((Pair) cursor).getCar();
        Object componentName = lists.car.apply1(eventInfo);
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
      }
      try {
        // Added after run, so it sits at the front of the list and comes last after the reverse:
        // g$chars, then p$random_string, then *the-null-value*.
        addToGlobalVars(theNullValueSymbol, nullThunk);
        for (Object cursor2 = lists.reverse(this.global$Mnvars$Mnto$Mncreate); cursor2 != LList.Empty; cursor2 = ((Pair) cursor2).getCdr()) {
          Object varVal = ((Pair) cursor2).getCar();
          Object var = lists.car.apply1(varVal);
          Object val$Mnthunk = lists.cadr.apply1(varVal);
          // Each value thunk is called here and its result stored; charsThunk yields the character
          // string, and randomStringThunk yields procedure B.
          addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(val$Mnthunk));
        }
        for (Object cursor3 = lists.reverse(this.form$Mndo$Mnafter$Mncreation); cursor3 != LList.Empty; cursor3 = ((Pair) cursor3).getCdr()) {
          misc.force(((Pair) cursor3).getCar());
        }
        // Reversed once and walked three times, so that every component exists before any init
        // thunk runs and every init thunk has run before any callInitialize.
        LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);
        for (Object cursor4 = componentDescriptors; cursor4 != LList.Empty; cursor4 = ((Pair) cursor4).getCdr()) {
          Object componentInfo = ((Pair) cursor4).getCar();
          Object component$Mnname = lists.caddr.apply1(componentInfo);
          Object component$Mntype = lists.cadr.apply1(componentInfo);
          Object component$Mncontainer = lookupInFormEnvironment((Symbol) lists.car.apply1(componentInfo));
          // Invoke.make builds an object of the named type with the container as its constructor
          // argument; the object is stored both in the same-named field and in the form
          // environment.
          Object component$Mnobject = Invoke.make.apply2(component$Mntype, component$Mncontainer);
          SlotSet.set$Mnfield$Ex.apply3(this, component$Mnname, component$Mnobject);
          addToFormEnvironment((Symbol) component$Mnname, component$Mnobject);
        }
        for (Object cursor5 = componentDescriptors; cursor5 != LList.Empty; cursor5 = ((Pair) cursor5).getCdr()) {
          Object componentInfo = ((Pair) cursor5).getCar();
          Object init$Mnthunk = lists.cadddr.apply1(componentInfo);
          // Boolean.FALSE marks a descriptor without an init thunk, as queued for Notifier1.
          if (init$Mnthunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(init$Mnthunk);
          }
        }
        for (Object cursor6 = componentDescriptors; cursor6 != LList.Empty; cursor6 = ((Pair) cursor6).getCdr()) {
          Object componentInfo = ((Pair) cursor6).getCar();
          Object component$Mnname2 = lists.caddr.apply1(componentInfo);
          // The component is read back from its field by name, so the field and the descriptor
          // name must match.
          callInitialize(SlotGet.field.apply2(this, component$Mnname2));
        }
      } catch (YailRuntimeError runtimeError) {
        processException(runtimeError);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Joins the names of the given symbols into one interned symbol; for example, symbols a and b-c
   * give ab-c. The names are consed in reverse and restored with reverseInPlace, and an element
   * that is not a Symbol fails the cast and is rethrown.
   */
  public static SimpleSymbol symbolAppend(Object[] argsArray) {
    try {
      LList symbols = LList.makeList(argsArray, 0);
      LList names = LList.Empty;
      Object cursor = symbols;
      while (cursor != LList.Empty) {
        Pair pair = (Pair) cursor;
        cursor = pair.getCdr();
        names = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), names);
      }
      return misc.string$To$Symbol((CharSequence) Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names)));
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  static Object getNullValue() {
    return null;
  }

  /**
   * Boolean.FALSE is the default, so a missing binding and a binding whose value is FALSE look the
   * same to callers.
   */
  public Object lookupInFormEnvironment(Symbol symbol) {
    return lookupInFormEnvironment(symbol, Boolean.FALSE);
  }

  /**
   * The unchecked generic cast lets a checked throwable leave methods that do not declare it; it
   * never returns normally, and the return type lets callers write throw rethrow(...).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
