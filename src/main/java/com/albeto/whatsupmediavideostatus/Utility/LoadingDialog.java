/*
 * Two unrelated dialogs share this class, and the constructor chooses between them. The
 * one-argument form only inflates the loading layout. The listener form inflates the delete layout
 * and wires its two buttons. Confirm hands over to onConfirmDelete without dismissing, so the
 * caller must close the dialog, while cancel dismisses directly.
 */
package com.albeto.whatsupmediavideostatus.Utility;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.listener.ItemActionListener;

/**
 * With only a context, a spinner shown while a request runs. With an ItemActionListener, the
 * download screens' delete confirmation: confirm calls onConfirmDelete, cancel dismisses.
 */
public class LoadingDialog extends Dialog {

    /**
     * It has no buttons, so it closes only when its owner dismisses it or the user cancels it with
     * back.
     */
    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
    }

    public LoadingDialog(Context context, final ItemActionListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_delete);
        findViewById(R.id.btn_confirm_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirmDelete();
            }
        });
        findViewById(R.id.btn_cancel_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses rather than hides, so the window is really gone.
                dismiss();
            }
        });
    }
}
