/*
 * Runs one dialog-related action, chosen by the integer type, against the target and extra objects
 * it was built with. Each step of run() stores one value in a local variable and picks the next
 * step by switching on a value derived from the state string, looping until a step returns. The
 * steps show a message dialog on an Activity, build an info dialog about a View, call a named
 * method on a hooked object through reflection with arguments from two MethodHookParam objects, or
 * show a non-cancelable prompt whose positive button is disabled and handed to a CountdownThread.
 * Each branch casts target and extra to the types it expects, so mismatched inputs throw
 * ClassCastException.
 */
package app.hook4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import app.dialog.CountdownThread;
import app.dialog.DialogUtils;
import app.text.Messages;
import app.util.HookUtils;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds only final fields, so all working state of a run lives in locals inside run() and the same
 * task can be run again with identical inputs.
 */
public final class DialogTask implements Runnable {

    /**
     * 任务类型标识符，决定任务的执行流程
     */
    public final int type;

    /**
     * 任务执行目标对象，可能是Activity或MethodHookParam
     */
    public final Object target;

    /**
     * 附加数据对象，用于传递额外的参数
     */
    public final Object extra;

    /**
     * 创建一个对话框任务
     *
     * @param target 任务执行目标，Activity或MethodHookParam对象
     * @param extra 附加数据，用于任务执行过程中的额外信息传递
     * @param type 任务类型，决定任务的具体执行逻辑
     */
    public DialogTask(Object target, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // kind copies type so the dispatch step can switch on it; any value other than 0, 1 or 2
        // falls to that switch's default branch.
        int kind = 0;
        Object extraValue = null;
        Object targetValue = null;
        Activity messageActivity = null;
        String message = null;
        AlertDialog.Builder messageBuilder = null;
        Activity infoActivity = null;
        View view = null;
        AlertDialog.Builder infoBuilder = null;
        StringBuilder infoText = null;
        XC_MethodHook.MethodHookParam targetParam = null;
        XC_MethodHook.MethodHookParam extraParam = null;
        Object hookedObject = null;
        String methodName = null;
        Class<Integer> intType = null;
        Object firstArg = null;
        Object secondArg = null;
        Activity promptActivity = null;
        SharedPreferences preferences = null;
        AlertDialog alertDialog = null;
        Button button = null;
        String state = "opsrknus";
        // 状态机：每一步由 state 的哈希值决定下一个分支
        while (true) {
            // The key is the state string's hashCode XORed with a fixed chain of constants, and
            // each case label equals that key for one state string; a key with no matching label
            // reaches default, which continues without changing state.
            switch (state.hashCode() ^ 0x15d ^ 0x2bb ^ 0x2fb ^ 0x32a ^ 0x168 ^ 0x1ba ^ 0x28 ^ 0x3e7 ^ 0x2e7 ^ 0x16c ^ 0x195
                    ^ 0x1cf ^ 0x2a ^ 0x355 ^ 0x3b ^ 0xf7 ^ 0x77 ^ 0x91 ^ 0x36 ^ 0xa3 ^ 0xd0 ^ 0x43 ^ 0x199 ^ 0x2ca
                    ^ 0x13a ^ 0x1cf ^ 0x151 ^ 0x23c ^ 0x2ea ^ 0x331 ^ 0x3a6 ^ 0x7c59952e) {
                case -2135730312:
                    // Requires target to be a MethodHookParam; its thisObject and args feed the
                    // reflective call below.
                    targetParam = (XC_MethodHook.MethodHookParam) targetValue;
                    state = "wvbmdijo";
                    continue;
                case -2065798500:
                    targetValue = target;
                    state = "acwlbofi";
                    continue;
                case -2056805006:
                    {
                        // The thread gets the prompt activity, a fresh counter starting at 10 and
                        // the positive button held in the button local.
                        new CountdownThread(promptActivity, new AtomicInteger(10), button).start();
                        state = "ievhhipt";
                        continue;
                    }
                case -2041847439:
                    kind = type;
                    state = "yueagcqi";
                    continue;
                case -1818597797:
                    // Passes the prompt dialog to DialogUtils so it is tracked like the message
                    // dialog.
                    DialogUtils.trackShown(alertDialog);
                    state = "tnbjefmp";
                    continue;
                case -1791511278:
                    view = (View) extraValue;
                    state = "xkixfpow";
                    continue;
                case -1784492142:
                    state = "";
                    continue;
                case -1634363634:
                    // Reads args[0], so the hooked call must have at least one argument or this
                    // throws ArrayIndexOutOfBoundsException.
                    firstArg = targetParam.args[0];
                    state = "ojdpkare";
                    continue;
                case -1441467186:
                    infoActivity = (Activity) targetValue;
                    state = "caeeposx";
                    continue;
                // All four of these labels end run() with no further step.
                case -1403377618:
                case -953177745:
                case -467596439:
                case 892246691:
                    return;
                case -1344042991:
                    // The method name is unpacked from a packed long by HookUtils rather than
                    // written as a literal.
                    methodName = HookUtils.unpackString(4170604232891341434L);
                    state = "sjvmockc";
                    continue;
                case -1238961996:
                    {
                        infoText.append(HookUtils.xorToString(new byte[]{},
                                new byte[]{}));
                        state = "wtwhnegn";
                        continue;
                    }
                case -1220583341:
                    // Hands the message builder to DialogUtils before it is shown.
                    DialogUtils.register(messageBuilder);
                    state = "wwfdjcxj";
                    continue;
                case -951725942:
                    // Requires extra to have been cast to a String and target to an Activity for
                    // this branch.
                    messageBuilder = new AlertDialog.Builder(messageActivity).setMessage(message);
                    state = "fwwbnzrm";
                    continue;
                case -752943370:
                    // thisObject is the instance the hooked method ran on and becomes the receiver
                    // of the reflective call.
                    hookedObject = targetParam.thisObject;
                    state = "lghugvis";
                    continue;
                case -648378346:
                    messageActivity = (Activity) targetValue;
                    state = "wbenkrwo";
                    continue;
                case -634091457:
                    {
                        state = "evdhlapq";
                        continue;
                    }
                case -559836160:
                    // Also reads args[0], this time from the MethodHookParam passed as extra; it
                    // fills the Activity parameter of the call.
                    secondArg = extraParam.args[0];
                    state = "iytjzhrs";
                    continue;
                case -556640521:
                    extraValue = extra;
                    state = "cveswodd";
                    continue;
                case -399834951:
                    // show() both builds and displays the dialog, and the AlertDialog it returns
                    // is what gets tracked.
                    DialogUtils.trackShown(messageBuilder.show());
                    state = "cjkjchpc";
                    continue;
                case -130879436:
                    {
                        state = "lkthupam";
                        continue;
                    }
                case -68801372:
                    infoBuilder = new AlertDialog.Builder(infoActivity)
                            .setTitle(HookUtils.xorToString(new byte[]{},
                            new byte[]{}));
                    state = "rhjucnwd";
                    continue;
                case 107773814:
                    // getButton returns null until the dialog has been created; alertDialog came
                    // from show(), so the positive button exists here.
                    button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    state = "qnlsrgxq";
                    continue;
                case 118931401:
                    infoText = new StringBuilder();
                    state = "oqnttwgn";
                    continue;
                case 343392421:
                    {
                        // Passing explicit parameter types makes XposedHelpers look up the
                        // overload taking (int, Activity); firstArg must be an Integer so it can
                        // be unboxed, and secondArg must be an Activity.
                        XposedHelpers.callMethod(hookedObject, methodName, new Class[]{intType, Activity.class}, new Object[]{firstArg, secondArg});
                        state = "jegulnky";
                        continue;
                    }
                case 467043603:
                    state = "";
                    continue;
                case 472806398:
                    // setCancelable(false) blocks dismissal by the back key or an outside touch,
                    // so the user must pick a button; the positive listener gets code 6 plus the
                    // preferences, neutral gets 8 and negative gets 9.
                    alertDialog = new AlertDialog.Builder(promptActivity)
                            .setTitle(Messages.translate(HookUtils.unpackString(4170585575553407610L)))
                            .setMessage(Messages.translate(HookUtils.unpackString(4170585493949028986L)))
                            .setPositiveButton(Messages.translate(HookUtils.unpackString(4170585420934584954L)),
                            new DialogActionListener(6, preferences))
                            .setNeutralButton(Messages.translate(HookUtils.unpackString(4170585369394977402L)),
                            new DialogActionListener(8))
                            .setNegativeButton(Messages.translate(HookUtils.unpackString(4170585322150337146L)),
                            new DialogActionListener(9)).setCancelable(false).show();
                    state = "hotsdzud";
                    continue;
                case 491918410:
                    // The primitive int.class, not Integer.class, is needed so the lookup matches
                    // a method declared with an int parameter.
                    intType = int.class;
                    state = "udluvhvj";
                    continue;
                case 627880132:
                    // Requires extra to be a MethodHookParam as well, separate from the one in
                    // target.
                    extraParam = (XC_MethodHook.MethodHookParam) extraValue;
                    state = "lfrjcnxa";
                    continue;
                case 679349346:
                    // Disabled before the CountdownThread gets the same button, so the prompt's
                    // positive action is not available at first.
                    button.setEnabled(false);
                    state = "zippvxyj";
                    continue;
                case 984194855:
                    promptActivity = (Activity) targetValue;
                    state = "psvtqchb";
                    continue;
                case 1027662601:
                    // Each case sets the first state of one branch; the default case covers every
                    // kind other than 0, 1 and 2.
                    switch (kind) {
                        case 0:
                            state = "lflirrxg";
                            continue;
                        case 1:
                            state = "oamqsird";
                            continue;
                        case 2:
                            state = "halhdonv";
                            continue;
                        default:
                            state = "hgstofkk";
                            continue;
                    }
                case 1077014275:
                    // Throws ClassCastException if extra is not a String in the message branch.
                    message = (String) extraValue;
                    state = "pgrwgqyw";
                    continue;
                case 1198186575:
                    {
                        infoText.append("\n");
                        state = "yydbrtae";
                        continue;
                    }
                case 1523141602:
                    {
                        infoText.append(view.toString());
                        state = "fkjpqaim";
                        continue;
                    }
                case 1711025538:
                    {
                        // The positive button gets ClickActionListener(view, infoActivity, 0) and
                        // the neutral one ClickActionListener(infoActivity, view), so both act on
                        // the same View and Activity.
                        infoBuilder.setMessage(infoText.toString())
                                .setPositiveButton(HookUtils.xorToString(new byte[]{},
                                new byte[]{}), new ClickActionListener(view, infoActivity, 0))
                                .setNeutralButton(HookUtils.xorToString(new byte[]{},
                                new byte[]{}), new ClickActionListener(infoActivity, view)).show();
                        state = "yjjfpeif";
                        continue;
                    }
                case 1856367228:
                    {
                        // append(int) writes the id in decimal; a View with no id set reports
                        // View.NO_ID, which appends -1.
                        infoText.append(view.getId());
                        state = "grmadpov";
                        continue;
                    }
                case 1927239323:
                    {
                        state = "wlpswkce";
                        continue;
                    }
                case 2042234941:
                    // The preferences are passed only to the positive button's listener in the
                    // prompt dialog.
                    preferences = (SharedPreferences) extraValue;
                    state = "iqdxjsjt";
                    continue;
                default:
                    continue;
            }
        }
    }
}
