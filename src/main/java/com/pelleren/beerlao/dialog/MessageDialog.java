package com.pelleren.beerlao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.activity.BlankActivity;

/**
 * Shows the text of a message push with a close button. BlankActivity opens it, and closing it
 * (the button or Back) finishes that activity, which exists only to hold the dialog.
 */
public class MessageDialog extends Dialog {

    private final Context context;
    private final String message;

    public MessageDialog(Context context, String message) {
        super(context, R.style.Dialog_Message);
        // getContext() gives the themed wrapper, so the activity itself is kept here.
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);

        TextView tvMessage = (TextView) findViewById(R.id.tvMessage);
        Button btnClose = (Button) findViewById(R.id.btnClose);
        // A push without a message shows an empty text rather than "null".
        tvMessage.setText(message != null ? message : "");

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (context instanceof BlankActivity)
                    ((BlankActivity) context).onFinishActivity();
            }
        });
    }
}
