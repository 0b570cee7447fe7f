/*
 * Shows a privacy policy text fetched from the app's server. onCreate binds the views and sends
 * one POST request. The response, from success or failure alike, goes to a single parser that
 * either fills the text view or shows the server's message as a toast. A non-cancelable loading
 * dialog stays up from the request until either callback runs.
 */
package com.albeto.whatsupmediavideostatus.Activity;

import cz.msebera.android.httpclient.Header;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.Utility.AppConstants;
import com.albeto.whatsupmediavideostatus.Utility.AppUtils;
import com.albeto.whatsupmediavideostatus.Utility.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

public class PrivacyPolicyActivity extends AppCompatActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_privacypolicy)
    AppCompatTextView txtPrivacypolicy;

    /**
     * Expects a JSON object with an integer code, and on 200 takes the text from the privacypolicy
     * key of the first element of the data array. A missing key, an empty array or a body that is
     * not JSON throws into the catch, which only logs, so the text view keeps what it showed.
     */
    private void showPrivacyPolicy(String response) {
        try {
            AppUtils.emptyAction("response Category",response);
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("code") == 200) {
                String privacyPolicy = jsonObject.getJSONArray("data").getJSONObject(0).getString("privacypolicy");
                txtPrivacypolicy.setText(privacyPolicy);
            } else {
                AppUtils.showToast(PrivacyPolicyActivity.this, jsonObject.getString("message"));
            }
        } catch (Exception e) {
            AppUtils.logError("jsonParse Privacy", e.toString());
        }
    }

    private void loadData() {
        fetchPrivacyPolicy();
    }

    private void fetchPrivacyPolicy() {

        // Without a connection nothing is sent and no dialog appears, so the text view keeps its
        // layout content.
        if (AppUtils.checkInternetConnection(this)) {
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            // The user cannot dismiss the dialog; only the response callbacks close it.
            loadingDialog.setCancelable(false);
            loadingDialog.show();

            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("action", AppConstants.privacyPolicyKey);
            params.put("root", AppConstants.userKey);
            params.put("appid", AppConstants.typeIdOneAlt);
            // Each callback dismisses the dialog before parsing, so the dialog closes even when
            // parsing then fails.
            client.post(AppConstants.getBaseUrl(), params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                    loadingDialog.dismiss();
                    showPrivacyPolicy(responseBody);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable exception) {
                    loadingDialog.dismiss();
                    // A failure body that still holds the server's JSON produces a toast with its
                    // message; any other body is only logged.
                    showPrivacyPolicy(responseBody);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);
        loadData();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        // Only img_back is wired here, and it takes the same path as the system back button.
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }
}
