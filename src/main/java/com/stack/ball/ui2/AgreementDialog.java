/*
 * Holds the app behind a terms-and-privacy dialog and, when required, a real-name check.
 * showAgreementDialog answers the listener at once if SettingsStore already records acceptance.
 * Otherwise it shows the agreement text with tappable links that open WebActivity. Agreeing calls
 * onAgreeClicked, which either accepts right away or opens the real-name dialog, and every
 * accepting path calls SettingsStore.setOk before listener.onResult("ok", ""). setListener must be
 * called before showAgreementDialog, because each path uses listener without a null check, and
 * declining finishes the activity.
 */
package com.stack.ball.ui2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import common.ui.dialog.CustomDialog;

import com.compete.in.speed.master.R;
import com.milavia.report.sdk.o;
import com.stack.ball.Agreement;
import com.stack.ball.activitys.ResultCallback;
import com.stack.ball.activitys.WebActivity;
import com.stack.ball.stats.EventReporter;
import com.stack.ball.util.AppUtil;
import com.stack.ball.util.HtmlLinkUtil;
import com.stack.ball.util.IdCardUtil;
import com.stack.ball.util.SettingsStore;

import java.util.regex.Pattern;

public class AgreementDialog {
    /**
     * Set once the real-name dialog accepts. The cancel listener reads it to decide whether to
     * reopen that dialog.
     */
    private boolean agreed;
    /**
     * Kept so that a second showAgreementDialog call, made while the dialog is still showing,
     * builds nothing new.
     */
    private AlertDialog dialog;
    private ResultCallback<String> listener;

    /**
     * Dismisses the agreement dialog, picks one of three outcomes and reports it as event "s_ic":
     * "2" when o.a().d() is true, "1" when the real-name step is needed, and "3" otherwise. Codes
     * 2 and 3 accept immediately, while code 1 leaves acceptance to the real-name dialog. The
     * report is sent after the branch, so it goes out while that dialog is still open.
     */
    private void onAgreeClicked(Activity activity, DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        String eventCode;

        if (o.a().d()) {
            eventCode = "2";
            SettingsStore.setOk();
            listener.onResult("ok", "");
        } else if (SettingsStore.isIcSign()) {
            eventCode = "1";
            showRealNameDialog(activity);
        } else {
            eventCode = "3";
            SettingsStore.setOk();
            listener.onResult("ok", "");
        }
        EventReporter.reportEventWithValue("s_ic", eventCode);
    }

    private boolean hasNonChinese(CharSequence text) {
        // True if any character falls outside U+4E00..U+9FA5, so a name with a space or a Latin
        // letter fails. An empty name finds nothing and returns false. The pattern is compiled
        // again on each call.
        return Pattern.compile("[^\u4e00-\u9fa5]").matcher(text).find();
    }

    /**
     * Shows a non-cancelable form with a name field and an ID field. The sure button accepts only
     * a valid ID, a non-empty all-Chinese name and an age of 18 or more. The close button accepts
     * at once in guest mode. Both accepting paths show a toast, persist acceptance, set agreed and
     * call the listener.
     */
    private void showRealNameDialog(Activity activity) {
        CustomDialog realNameDialog = new CustomDialog(activity, R.layout.dialog_shiming, new
                int[]{R.id.dialog_sure, R.id.dialog_close});
        realNameDialog.setOnViewClickListener(new CustomDialog.OnViewClickListener() {
            @Override
            public void onViewClick(CustomDialog shownDialog, View view) {
                String message;
                int id = view.getId();
                // A clicked view that is neither close nor sure returns without any action.
                if (id != R.id.dialog_close) {
                    if (id == R.id.dialog_sure) {
                        EditText editText = shownDialog.findViewById(R.id.dialog_shiming_name);
                        String name = editText.getText().toString();
                        String idNumber = ((EditText) shownDialog.findViewById(R.id.dialog_shiming_id)).getText().toString();

                        if (IdCardUtil.isValid(idNumber) && name != null && !TextUtils.isEmpty
                                (name) && !hasNonChinese(name)) {
                            // An ID under 18 shows a toast and leaves the dialog open for
                            // correction, and nothing is persisted.
                            if (IdCardUtil.getAge(idNumber) < 18) {
                                AppUtil.showToast("未满18周岁");
                                return;
                            }
                            message = "已满18周岁";
                        } else {
                            AppUtil.showToast("身份证信息不正确");
                            // On invalid input the current dialog is dismissed and a new copy is
                            // shown.
                            shownDialog.dismiss();
                            showRealNameDialog(activity);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    message = "进入游客模式";
                }
                AppUtil.showToast(message);
                SettingsStore.setOk();
                shownDialog.dismiss();
                agreed = true;
                listener.onResult("ok", "");
            }
        });
        // If a cancel ever reaches this dialog before acceptance, a fresh copy is shown, so the
        // step cannot be left unresolved.
        realNameDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (!agreed) {
                    showRealNameDialog(activity);
                }
            }
        });
        realNameDialog.setCancelable(false);
        realNameDialog.setCanceledOnTouchOutside(false);
        // Showing a dialog on a finishing activity can throw a window token error, so the dialog
        // is not shown in that case.
        if (!activity.isFinishing()) {
            realNameDialog.show();
        }
    }

    public void setListener(ResultCallback<String> listener) {
        this.listener = listener;
    }

    public void showAgreementDialog(Activity activity) {
        // Acceptance persists across launches. Once it is stored, both dialogs are bypassed and
        // the listener is answered synchronously.
        if (SettingsStore.isOk()) {
            listener.onResult("ok", "");
            return;
        }
        AlertDialog dialog = this.dialog;
        // A new dialog is built only when none exists or the previous one is no longer showing,
        // which prevents stacked copies.
        if (dialog == null || !dialog.isShowing()) {
            TextView textView = new TextView(activity);
            textView.setText(HtmlLinkUtil.linkifyScheme(Agreement.html,
                    EmptyImageGetter.INSTANCE, "http", new HtmlLinkUtil.LinkClickListener() {
                        @Override
                        public void onLinkClick(String link) {
                            String url;
                            String title;
                            if (link == null || !link.contains("tos")) {
                                if (link == null || !link.contains("privacy")) {
                                    return;
                                }
                                url = "https://docs.example/doc/privacy";
                                if (TextUtils.isEmpty(url)) {
                                    url = AppUtil.readAssetText(activity.getBaseContext(),
                                            "privacy.html").replace("&######&", AppUtil.getString(R.string.app_name)
                                    ).replace("&######COM&", AppUtil.getString(R.string.com_name));
                                }
                                title = "隐私协议";
                            } else {
                                url = "https://docs.example/doc/tos";
                                if (TextUtils.isEmpty(url)) {
                                    url = AppUtil.readAssetText(activity.getBaseContext(), "tos" +
                                            ".html").replace("&######&", AppUtil.getString(R.string.app_name
                                    )).replace("&######COM&", AppUtil.getString(R.string.com_name));
                                }
                                title = "服务条款";
                            }
                            WebActivity.startActivity(activity, title, url);
                        }
                    }));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setAutoLinkMask(Linkify.ALL);
            textView.setBackgroundColor(Color.parseColor("#ffffff"));
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(15.0f);
            // 10 dp doubled, so at density 3.0 dpToPx gives 30 and the padding is 60 px. The
            // bottom padding stays 0.
            int padding = AppUtil.dpToPx(10) * 2;
            textView.setPadding(padding, padding, padding, 0);
            this.dialog = new AlertDialog.Builder(activity, R.style.homeDialog).setTitle("服务条款和隐私协议")
                    .setView(textView).setPositiveButton("同意", (
                            dialogInterface, i) -> {
                        onAgreeClicked(activity, dialogInterface, i);
                    }).setNegativeButton("不同意", (dialogInterface, i) -> {
                        // Declining closes the host activity without calling the listener.
                        activity.finish();
                    }).setCancelable(false).create();
            if (!activity.isFinishing()) {
                this.dialog.show();
            }
        }
    }
}
