/*
 * A titleless dialog that lists more-apps entries through MoreAppAdapter and forwards every user
 * action to one MoreAppClickListener. A row tap passes its position, and the exit and cancel
 * buttons call exitApp and hideDialog. The dialog never dismisses itself, so closing it is left to
 * the listener.
 */
package com.albeto.whatsupmediavideostatus.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.albeto.whatsupmediavideostatus.Activity.MoreAppAdapter;
import com.albeto.whatsupmediavideostatus.Activity.MoreAppInfo;
import com.albeto.whatsupmediavideostatus.Listeners.MoreAppClickListener;
import com.albeto.whatsupmediavideostatus.R;

import java.util.ArrayList;

/**
 * The exit dialog shown on back in MainActivity: the more-apps list, an exit and a cancel button.
 */
public class MoreAppsAdapter extends Dialog {

    public MoreAppsAdapter(Activity activity, ArrayList<MoreAppInfo> apps, final MoreAppClickListener listener) {
        super(activity);
        // This must come before setContentView, because Android refuses a window feature request
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_more_apps);
        ListView list = (ListView) findViewById(R.id.list_more_apps);
        list.setAdapter(new MoreAppAdapter(activity, apps));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ListView position goes through unchanged; this dialog adds no header rows,
                // so it is the adapter's item index.
                listener.openStore(position);
            }
        });
        findViewById(R.id.btn_exit_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.exitApp();
            }
        });
        findViewById(R.id.btn_cancel_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.hideDialog();
            }
        });
    }
}
