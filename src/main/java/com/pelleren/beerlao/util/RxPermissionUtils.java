/*
 * Asks the user for Android runtime permissions through RxPermissions. It can show a rationale
 * dialog before the system prompt, and after a denial a dialog that can open the app's settings
 * page. The Builder collects strings or resource ids, a Context, the permissions and a callback,
 * and its build() creates an instance whose constructor starts the flow at once. The static
 * request overloads run a similar flow without an instance. The outcome reaches the caller through
 * AddOnPermissions.isGranted, or through AddOnPermissions.Error when the permission stream fails.
 */
package com.pelleren.beerlao.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;

import com.pelleren.beerlao.R;
import com.tbruyelle.rxpermissions.RxPermissions;

public class RxPermissionUtils {

    /**
     * Message shown before the system prompt; null skips that dialog.
     */
    private String enterPermission;
    /**
     * Message shown after a denial; null means no denial dialog.
     */
    private String denyPermission;
    private Context mContext;
    private String[] permission;
    private AddOnPermissions onPermissions;

    private RxPermissionUtils(@NonNull Builder builder) {

        this.enterPermission = builder.enterPermission;
        this.denyPermission = builder.denyPermission;
        this.mContext = builder.mContext;
        this.permission = builder.permission;
        this.onPermissions = builder.onPermissions;

        // A resource id of 0 means unset, since Android never gives a resource the id 0. A nonzero
        // id replaces any string given for the same message.
        int resDenyId = builder.resDenyId;
        int resEnterId = builder.resEnterId;

        if (resDenyId != 0) {
            this.denyPermission = mContext.getString(resDenyId);
        }

        if (resEnterId != 0) {
            this.enterPermission = mContext.getString(resEnterId);
        }

        // Construction itself starts the dialog-and-request flow, so the Builder must already hold
        // a Context and permissions. Calling the public build() again repeats the whole flow.
        build();
    }

    public void build() {
        if (this.enterPermission != null) {

            try {

                // The dialog cannot be cancelled, so its CONFIRM button is the only way on to the
                // system prompt.
                new AlertDialog.Builder(mContext, R.style.DialogPermission)
                        .setMessage(enterPermission)
                        .setCancelable(false)
                        .setNegativeButton("CONFIRM", (dialog, which) -> {
                            request();
                        }).show();
            } catch (Exception e) {
                e.printStackTrace();
                // If the rationale dialog cannot be shown, the request goes ahead without it.
                request();
            }

        } else {
            request();
        }
    }

    private void request() {
        // RxPermissions emits one Boolean for the whole set, true only when every listed
        // permission is granted.
        getInstance(mContext).request(permission).subscribe(granted -> {

                    if (!granted) {
                        // On this path a denial reaches the callback only through one of this
                        // dialog's buttons. With no deny message set, a denial is not reported to
                        // the callback.
                        if (denyPermission != null) {

                            try {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogPermission);

                                builder.setMessage(denyPermission)
                                        .setCancelable(false)
                                        .setNegativeButton("CLOSE", (dialogInterface, i) -> {
                                            if (onPermissions != null) {
                                                onPermissions.isGranted(granted);
                                            }
                                        });
                                // OK reports the denial first, then opens this app's system
                                // settings page, where the user can grant the permission by hand.
                                // If no activity handles that intent, the error is only printed.
                                builder.setPositiveButton("OK", (dialog, which) -> {

                                    if (onPermissions != null) {
                                        onPermissions.isGranted(granted);
                                    }
                                    try {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + mContext.getPackageName()));
                                        mContext.startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                });
                                builder.show();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (onPermissions != null) {
                            onPermissions.isGranted(granted);

                        }
                    }
                }, throwable -> {
                    // A failed stream reports Error instead of isGranted.
                    if (onPermissions != null) {
                        onPermissions.Error();
                    }

                    throwable.printStackTrace();
                }, () -> {
                    Log.i("RxPermissionUtils", "OnComplete");
                }
        );
    }

    /**
     * Shortest form: no rationale and no denial dialog, so the callback simply receives the
     * result.
     */
    public static void request(@NonNull Context mContext, @NonNull AddOnPermissions onPermissions, final @NonNull String... permission) {
        request(mContext, null, null, onPermissions, permission);
    }

    /**
     * Unlike the instance path, the callback here fires as soon as the result arrives, whether or
     * not the denial dialog is shown. The dialog's CLOSE button only dismisses it, and style picks
     * the dialog theme.
     */
    private static void request(@NonNull Context mContext, int style, String enterPermission, String denyPermission, @NonNull AddOnPermissions onPermissions, final @NonNull String... permission) {

        getInstance(mContext).request(
                permission)
                .subscribe(granted -> {

                            if (!granted && denyPermission != null) {
                                try {

                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, style);

                                    builder.setMessage(denyPermission)
                                            .setCancelable(false)
                                            .setNegativeButton("CLOSE", (dialogInterface, i) -> {
                                            });

                                    builder.setPositiveButton("OK", (dialog, which) -> {

                                        try {

                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + mContext.getPackageName()));
                                            mContext.startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            e.printStackTrace();
                                        }

                                    });
                                    builder.show();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            onPermissions.isGranted(granted);
                        }, throwable -> {

                            onPermissions.Error();
                            throwable.printStackTrace();

                        },

                        () -> {
                            Log.i("RxPermissionUtils", "OnComplete");
                        }

                );
    }

    /**
     * Shows the rationale first when one is given. Its only button, CANCEL, still goes on to the
     * request, so the user cannot back out before the system prompt.
     */
    public static void request(@NonNull Context mContext, String enterPermission, String denyPermission, @NonNull AddOnPermissions onPermissions, final @NonNull String... permission) {

        if (enterPermission != null) {

            try {

                new AlertDialog.Builder(mContext, R.style.DialogPermission)
                        .setMessage(enterPermission)
                        .setCancelable(false)
                        .setNegativeButton("CANCEL", (dialogInterface, i) -> {

                            request(mContext, R.style.DialogPermission, enterPermission, denyPermission, onPermissions, permission);
                        }).show();

            } catch (Exception e) {
                // A rationale dialog that fails to show falls back to asking straight away.
                e.printStackTrace();
                request(mContext, R.style.DialogPermission, enterPermission, denyPermission, onPermissions, permission);
            }
        } else {
            request(mContext, R.style.DialogPermission, null, denyPermission, onPermissions, permission);
        }

    }

    /**
     * Rationale only; a denial produces no dialog and goes straight to the callback.
     */
    public static void request(@NonNull Context mContext, String enterPermission, @NonNull AddOnPermissions onPermissions, final @NonNull String... permission) {
        request(mContext, enterPermission, null, onPermissions, permission);
    }

    /**
     * denyOnly true skips the rationale even when enterPermission is given, keeping only the
     * denial dialog.
     */
    public static void request(@NonNull Context mContext, boolean denyOnly, String enterPermission, String denyPermission, @NonNull AddOnPermissions onPermissions, final @NonNull String... permission) {
        if (denyOnly) {
            request(mContext, R.style.DialogPermission, null, denyPermission, onPermissions, permission);
        } else {
            request(mContext, enterPermission, denyPermission, onPermissions, permission);
        }
    }

    /**
     * Looks up the RxPermissions object for this Context and turns its logging on each time.
     */
    private static RxPermissions getInstance(Context mContext) {
        RxPermissions mRxPermissions = RxPermissions.getInstance(mContext);
        mRxPermissions.setLogging(true);

        return mRxPermissions;
    }

    /**
     * Collects settings fluently, with every setter returning the same Builder. Nothing is checked
     * before build() starts the flow.
     */
    public static final class Builder {
        private String enterPermission;
        private String denyPermission;
        private Context mContext;
        private String[] permission;
        private AddOnPermissions onPermissions;
        private int resDenyId;
        private int resEnterId;

        public Builder() {
        }

        public Builder enterPermission(@NonNull String val) {
            enterPermission = val;
            return this;
        }

        public Builder denyPermission(@NonNull String val) {
            denyPermission = val;
            return this;
        }

        /**
         * Stores a string resource id, resolved in the outer constructor. It wins over a string
         * set through denyPermission(String).
         */
        public Builder denyPermission(@NonNull int resDenyId) {
            this.resDenyId = resDenyId;
            return this;
        }

        public Builder enterPermission(@NonNull int resEnterId) {
            this.resEnterId = resEnterId;
            return this;
        }

        public Builder with(@NonNull Context val) {
            mContext = val;
            return this;
        }

        public Builder permissions(@NonNull String... val) {
            permission = val;
            return this;
        }

        public Builder callback(@NonNull AddOnPermissions onPermissions) {
            this.onPermissions = onPermissions;
            return this;
        }

        /**
         * The returned instance has already started its flow in the constructor.
         */
        public RxPermissionUtils build() {
            return new RxPermissionUtils(this);
        }
    }
}
