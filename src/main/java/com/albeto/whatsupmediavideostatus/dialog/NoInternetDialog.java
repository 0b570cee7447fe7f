/*
 * A titleless dialog that back and outside taps cannot dismiss. Its one button calls openSettings
 * on the listener, and nothing here closes the dialog.
 */
package com.albeto.whatsupmediavideostatus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.listener.NoInternetListener;

/**
 * Says there is no connection; its button hands over to the listener to open the settings.
 */
public class NoInternetDialog extends Dialog {

    public NoInternetDialog(Context context, final NoInternetListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_no_internet);
        // Without this, back or an outside tap would close the dialog without the listener ever
        // being called.
        setCancelable(false);
        findViewById(R.id.btn_open_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openSettings();
            }
        });
    }
}
