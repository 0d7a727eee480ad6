/*
 * Routes a dialog button click to a static handler chosen by caseIndex, passing the stored target
 * together with the dialog and the clicked button.
 */
package com.example.magictranslator.magicUtils;

import android.app.Activity;
import android.content.DialogInterface;

import com.github.torlevel.naraeimagepicker.activity.NaraePickerActivity;
import com.vungle.ads.internal.presenter.e_2;

/**
 * Dialog click listener that forwards to one of several handlers, chosen by case index.
 */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public DialogClickDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // target is cast to the type its case expects, so pairing a target with the wrong
        // caseIndex throws ClassCastException; any index other than 0 or 1 takes the default
        // branch.
        switch (caseIndex) {
            case 0: ExtensionFunctionsKt.openPermissionSettings((Activity) target, dialog, which); break;
            case 1: NaraePickerActivity.m((NaraePickerActivity) target, dialog, which); break;
            default: e_2.a((e_2) target, dialog, which); break;
        }
    }
}
