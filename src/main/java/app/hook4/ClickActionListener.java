package app.hook4;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import app.dialog.DialogUtils;
import app.hook.HookHelper;
import app.util.HookUtils;

import java.util.List;

public final class ClickActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Activity activity;

    public ClickActionListener(Activity activity, View instance) {
        kind = 1;
        this.activity = activity;
        target = instance;
    }

    public ClickActionListener(Object target, Activity activity, int kind) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String __DECODER = "bmnczmjw";

        int currentKind = 0;
        StringBuilder sb = null;
        View view = null;
        Object item = null;
        Activity a = null;
        // flattened state machine, driven by the hash of the state string
        while (true)
            switch (__DECODER.hashCode() ^ 0x2e4 ^ 0x2dc ^ 0x1df ^ 0x62 ^ 0xdb ^ 0x212 ^ 0xc7 ^ 0x54 ^ 0xe9 ^ 0x22c
                    ^ 0x99 ^ 0x87 ^ 0x325 ^ 0x6c ^ 0xd7 ^ 0xa4 ^ 0x1aa ^ 0x3a8 ^ 0x197 ^ 0x270 ^ 0x35b ^ 0x241
                    ^ 0x97 ^ 0x18b ^ 0x97 ^ 0xe1 ^ 0x13c ^ 0x3c8 ^ 0xd8 ^ 0x21c ^ 0x3c7 ^ 0x21a44ae1)
            {
                case -1873986582: case -1186258241: case 800930926:
                    return;
                case 707672046:
                    __DECODER = "hobhwyaq";
                    a = activity;
                    break;
                case 708830653:
                    currentKind = kind;
                    __DECODER = "rkbfirer";
                    break;
                case -1788886304:
                    __DECODER = "torrqyjv";
                    sb = new StringBuilder();
                    break;
                case -347836590:
                    __DECODER = "oodvkajb";
                    sb.append(view.toString());
                    break;
                case -388197718: {
                    View spacer = (View) ((View) item).getParent();
                    a.runOnUiThread(new DialogTask(a, spacer, 1));
                    __DECODER = "gyttekxb";
                } break;
                case -237107934:
                    __DECODER = "aiisnzuz";
                    item = target;
                    break;
                case 1398329674:
                    __DECODER = "gmxlgajd";
                    view = (View) item;
                    break;
                case 1928231985: {
                    String s = sb.toString();
                    DialogUtils.showDialog(a, s);
                    __DECODER = "jjqsfvqv";
                } break;
                case 86786643:
                    view.setVisibility(View.GONE);
                    __DECODER = "etmxufcu";
                    break;
                case -1972372419:
                    sb.append(HookUtils.xorToString(new byte[]{}, new byte[]{}));
                    __DECODER = "dfakdqyl";
                    break;
                case -1775951384:
                    @SuppressWarnings("unchecked")
                    List<HookHelper> list = (List<HookHelper>) item;
                    list.get(which).getSettings().apply(a);
                    __DECODER = "ndndloqu";
                    break;
                case -372128386:
                    __DECODER = "qkmyycdi";
                    switch (currentKind) {
                        case 0:
                            __DECODER = "ydcvgynu";
                            break;
                        case 1:
                            __DECODER = "taavdpaj";
                            break;
                    }
                    break;
                case -1399863528: case -308014923: case 2110281917: case 2146826970:
                    __DECODER = "";
                    break;
                default:
                    break;
            }
    }
}
