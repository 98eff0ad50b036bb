/*
 * Lets the signed-in user view and edit their profile and picture, then send the changes to the
 * profile API. createLayout fills the form from a cached profile and then from a fresh load; each
 * time, initData copies mProfile and stored login values into fields and setupWidget pushes them
 * into the views, enabling edits only when login mode is not 0. A new picture goes from the
 * gallery or camera into the shared temp file, through CropActivity, and comes back as bitmap,
 * each step behind a permission request. onClickUpdate validates the form and posts it with that
 * bitmap; on success it updates the stored login values and mProfile before rebuilding the form,
 * and certain 409 errors log the user out.
 */
package com.pelleren.beerlao.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.design.widget.CoordinatorLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.BeerLao;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.asynctask.CallbackProfile;
import com.pelleren.beerlao.asynctask.PostAsynctask;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.control.CustomEditext;
import com.pelleren.beerlao.control.GlideCircleTransform;
import com.pelleren.beerlao.dialog.ChooseMenuImageBlurDialog;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.model.ErrorModel;
import com.pelleren.beerlao.model.ProfileModel;
import com.pelleren.beerlao.model.UpdateProfileModel;
import com.pelleren.beerlao.util.AddOnPermissions;
import com.pelleren.beerlao.util.CacheNameUtil;
import com.pelleren.beerlao.util.ConnectionDetector;
import com.pelleren.beerlao.util.LanguageSetting;
import com.pelleren.beerlao.util.RxPermissionUtils;
import com.pelleren.beerlao.util.lib_utils.Logg;
import com.pelleren.lib.util.BitmapScaler;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@SuppressWarnings("ALL")
public class ProfileActivity extends BaseAppCompatActivity {
    @InjectView(R.id.contentProfile)
    LinearLayout contentProfile;
    @InjectView(R.id.layout_main)
    LinearLayout layoutMain;
    @InjectView(R.id.imageProfile)
    ImageView imageProfile;
    @InjectView(R.id.tvDate)
    TextView tvDate;
    @InjectView(R.id.tvMonth)
    TextView tvMonth;
    @InjectView(R.id.tvYear)
    TextView tvYear;
    @InjectView(R.id.contentMale)
    LinearLayout contentMale;
    @InjectView(R.id.contentFemale)
    LinearLayout contentFemale;
    @InjectView(R.id.contentDateTime)
    LinearLayout contentDateTime;
    @InjectView(R.id.edtFirstName)
    CustomEditext edtFirstName;
    @InjectView(R.id.edtLastName)
    CustomEditext edtLastName;
    @InjectView(R.id.edtMobile)
    CustomEditext edtMobile;
    @InjectView(R.id.edtAddress)
    CustomEditext edtAddress;
    @InjectView(R.id.edtZipcode)
    CustomEditext edtZipcode;
    @InjectView(R.id.edtEmail)
    CustomEditext edtEmail;
    @InjectView(R.id.textViewDisplay)
    TextView textViewDisplay;
    @InjectView(R.id.textUpdate)
    TextView textUpdate;
    @InjectView(R.id.imgCamera)
    ImageView imgCamera;
    /**
     * Set to true when the date tile is tapped, and nothing sets it back to false. The picker's
     * listener updates the date labels and birthday only while it is true.
     */
    private boolean gIsSelectStartDateTime = false;
    private String firstName;
    private String lastName;
    private String address;
    private String zipcode;
    /**
     * Holds "male" or "female" once a tile is chosen, otherwise the server's value; it is sent
     * as-is in the update request.
     */
    private String gender;
    private String email;
    private String mobile;
    private String display;
    private boolean isNotification;
    /**
     * Starts as the server's epoch-second string in initData and is rewritten to dd/MM/yyyy by
     * setupWidget or by picking a date. It must be in that dd/MM/yyyy form when onClickUpdate
     * parses it.
     */
    private String birthday;
    private String profile;
    /**
     * Created on gHandler in onClickUpdate and dismissed by both request callbacks.
     */
    ProgressDialog gDialog;
    private UpdateProfileModel updateProfileModel;
    private static final int DIALOG_ID_DATE = 10;
    /**
     * Last limit passed to setMaxLengthEditTextPhone. It caps typing in the mobile field and is
     * also the minimum length onClickUpdate accepts, so a valid number must fill the field
     * exactly.
     */
    private int maxLength;
    /**
     * Last date chosen in the picker, with monthOfYear zero-based as DatePicker reports it;
     * onClickUpdate computes the age from these three.
     */
    int year;
    int monthOfYear;
    int dayOfMonth;
    private static final String BLURRED_IMG_PATH = "blur_image.png";

    /**
     * Stores the picked date and, when the tile opened the picker, shows it. DatePicker months are
     * zero-based, so the label indexes the month-name array directly while birthday adds one.
     * Picking 5 March 1990 gives monthOfYear 2, the label March in an English locale, and birthday
     * "05/03/1990".
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            ProfileActivity.this.year = year;
            ProfileActivity.this.monthOfYear = monthOfYear;
            ProfileActivity.this.dayOfMonth = dayOfMonth;
            if (gIsSelectStartDateTime) {
                tvDate.setText(String.format("%02d", dayOfMonth));
                tvMonth.setText(new DateFormatSymbols().getMonths()[monthOfYear]);
                tvYear.setText(String.format("%02d", year));

                birthday = String.format("%02d", dayOfMonth) + "/" + String.format("%02d", (monthOfYear + 1)) + "/" + String.format("%04d", year);
            }
        }
    };

    @Override
    public int getLayoutResource() {
        // Sends the screen-view event each time the base class asks for the layout.
        BeerLao.sendAnalyticsScreen("Profile");
        return R.layout.activity_profile;
    }

    @Override
    protected void setFontTypeFace() {

    }

    @Override
    public void createLayout(Bundle savedInstanceState) {
        showWindowAnimation(true);

        // The temp photo file shared by the gallery, camera and crop steps goes on external
        // storage when it is mounted and in the app's private files directory otherwise.
        // takePicture and onActivityResult check the same state to decide how the camera image
        // reaches it.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

        setToolbarShowHome();
        initLayout();

        // A cached profile, if present and non-empty, fills the form at once; loadDataProfile then
        // replaces mProfile and runs initData again with fresh data.
        String response = onReadCache(CacheNameUtil.Profile);
        if (response != null && !response.equals("")) {
            mProfile = new Gson().fromJson(response, ProfileModel.class);
            initData();
        }

        loadDataProfile(new CallbackProfile() {
            @Override
            public void onProfile(ProfileModel profile) {
                mProfile = profile;
                initData();
            }
        });

    }

    private void initLayout() {
        CoordinatorLayout.LayoutParams mParamsMain = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, gScreenWidth * 2 / 3);

        RelativeLayout.LayoutParams mParamsContent = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, gScreenWidth * 2 / 3);

    }

    /**
     * Loads the URL held in profile into the round avatar, then repeats the same load two seconds
     * later with any exception caught. It acts only while the view has no drawable, and the
     * placeholder counts as one, so later runs of setupWidget leave an avatar or a freshly cropped
     * picture alone.
     */
    private void setImageProfile() {

        if (imageProfile.getDrawable() == null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {

                    Glide.with(mActivity).load(profile).placeholder(R.drawable.login_user_icon)
                            .transform(new GlideCircleTransform(mActivity)).into(imageProfile);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Glide.with(mActivity).load(profile)
                                        .placeholder(R.drawable.login_user_icon).transform(new GlideCircleTransform(mActivity)).into(imageProfile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 2000);
                }
            });
        }
    }

    /**
     * Requires mProfile to be set. The names come from the values stored by UserLogin rather than
     * from mProfile, and the other fields come from mProfile. The display name falls back to
     * "first last" when the profile has none.
     */
    private void initData() {
        firstName = UserLogin.GetFirstName(mActivity);
        lastName = UserLogin.GetLastName(mActivity);
        mobile = mProfile.getContact_Number();
        address = mProfile.getAddress();
        zipcode = mProfile.getZipcode();
        email = mProfile.getEmail();
        gender = mProfile.getGender();
        birthday = mProfile.getBirthDate();
        isNotification = mProfile.isNotificationEnable();
        display = mProfile.getDisplayName();
        profile = getImageProfile();

        if (display == null) {
            display = UserLogin.GetFirstName(getApplicationContext()) + " " + UserLogin.GetLastName(getApplicationContext());
        }

        setupWidget();
    }

    private void setupWidget() {
        edtFirstName.setText(firstName);
        edtLastName.setText(lastName);
        edtMobile.setText(mobile);
        // A stored number of exactly 13 characters gets a 13-character limit, and any other length
        // gets 10; for example "0201234567" gives 10. When mobile is null, no filter is set here
        // and maxLength keeps its previous value.
        if (mobile != null) {
            if (mobile.length() == 10) {
                setMaxLengthEditTextPhone(10);
            } else if (mobile.length() == 13) {
                setMaxLengthEditTextPhone(13);
            } else {
                setMaxLengthEditTextPhone(10);
            }
        }

        edtAddress.setText(address);
        edtZipcode.setText(zipcode);
        edtEmail.setText(email);
        textViewDisplay.setText(display);

        // Any other gender value, including null, leaves both tiles as they were.
        if (gender != null && gender.equals("male")) {
            onSelectGender(true);
        } else if (gender != null && gender.equals("female")) {
            onSelectGender(false);
        }

        // Login mode 0 makes the form read-only: names, mobile, email, gender, date and picture
        // are disabled, and the update and camera controls are hidden. Address and zipcode are set
        // in neither branch, so they keep whatever enabled state they already had. The picture's
        // click listener, which opens the source chooser, is set only in the editable branch.
        if (UserLogin.GetModeLogin(mActivity) == 0) {
            edtFirstName.setEnabled(false);
            edtLastName.setEnabled(false);
            edtMobile.setEnabled(false);
            edtEmail.setEnabled(false);

            contentMale.setEnabled(false);
            contentFemale.setEnabled(false);
            contentDateTime.setEnabled(false);
            imageProfile.setEnabled(false);
            textUpdate.setVisibility(View.GONE);
            imgCamera.setVisibility(View.GONE);
        } else {
            edtFirstName.setEnabled(true);
            edtLastName.setEnabled(true);
            edtMobile.setEnabled(true);
            edtEmail.setEnabled(true);

            contentMale.setEnabled(true);
            contentFemale.setEnabled(true);
            contentDateTime.setEnabled(true);
            imageProfile.setEnabled(true);
            imageProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogSelector();
                }
            });
            textUpdate.setVisibility(View.VISIBLE);
            imgCamera.setVisibility(View.VISIBLE);
        }

        // The typeface is loaded from the asset path named in a string resource and applied only
        // to the update button.
        Typeface tf = Typeface.createFromAsset(mActivity.getAssets(), getString(R.string.font_default));
        textUpdate.setTypeface(tf);

        if (birthday != null && !birthday.isEmpty()) {
            // The server sends the birth date as epoch seconds
            Long date = Long.valueOf(mProfile.getBirthDate()) * 1000;
            Date dateObj = new Date(date);

            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat dfDay = new SimpleDateFormat("dd");
            SimpleDateFormat dfMonth = new SimpleDateFormat("MMMM");
            SimpleDateFormat dfYear = new SimpleDateFormat("yyyy");
            // All four formatters use UTC, so the day shown matches the server's value whatever
            // the device time zone. For example 631152000 becomes 631152000000 ms and is shown as
            // 01, January and 1990, and birthday becomes "01/01/1990", the form onClickUpdate
            // parses.
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            dfDay.setTimeZone(TimeZone.getTimeZone("UTC"));
            dfMonth.setTimeZone(TimeZone.getTimeZone("UTC"));
            dfYear.setTimeZone(TimeZone.getTimeZone("UTC"));

            birthday = df.format(dateObj);
            tvDate.setText("" + dfDay.format(dateObj));
            tvMonth.setText("" + dfMonth.format(dateObj));
            tvYear.setText("" + dfYear.format(dateObj));
        }

        // Only changes that begin at the first character switch the limit: if the whole text is
        // then exactly "0" the limit becomes 10, otherwise 13. Typing "0" into an empty field
        // gives 10 and typing "8" first gives 13. Pasting a full number over the text also gives
        // 13, because the text is longer than "0".
        edtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (start == 0) {
                    if (s.toString().equals("0")){
                        setMaxLengthEditTextPhone(10);
                    }else{
                        setMaxLengthEditTextPhone(13);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // showDialog builds the picker through onCreateDialog only the first time for this id and
        // reuses the same dialog afterwards. It therefore opens on today's date once, and after
        // that on the last date picked.
        contentDateTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gIsSelectStartDateTime = true;
                showDialog(DIALOG_ID_DATE);
            }
        });

        contentMale.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onSelectGender(true);
            }
        });

        contentFemale.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onSelectGender(false);
            }
        });

        setImageProfile();
    }
    /**
     * Replaces every input filter on the mobile field with a single length filter and records the
     * limit, which onClickUpdate also uses as the minimum length.
     */
    private void setMaxLengthEditTextPhone(int maxLength){
        this.maxLength=maxLength;
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        edtMobile.setFilters(fArray);
    }

    /**
     * Clearing both tiles first leaves exactly one selected; the chosen value is what the update
     * request sends.
     */
    private void onSelectGender(boolean isMale) {

        contentMale.setSelected(false);
        contentFemale.setSelected(false);

        if (isMale) {
            contentMale.setSelected(true);
            gender = "male";
        } else {
            contentFemale.setSelected(true);
            gender = "female";
        }
    }

    /**
     * The generated injector calls this method through a debouncing listener.
     */
    @OnClick(R.id.textUpdate)
    public void onClickUpdate(View v) {

        // Checks run in order, and the first one that fails shows its dialog or toast and sends
        // nothing: network, non-empty first and last names, non-empty and valid email, mobile
        // length of at least maxLength, then age. For example, with a limit of 10, "020123456" (9
        // characters) is rejected.
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());

        if (!cd.isConnectingToInternet()) {
            if (getApplicationContext() != null) {
                this.showToast(getApplicationContext().getString(R.string.no_network_connection));
            }
        } else if (edtFirstName.getText().toString().trim().length() < 1) {
            DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.string_ok2), getString(R.string.sorry), getString(R.string.profile_setting_label_varidate_first_name), "");
        } else if (edtLastName.getText().toString().trim().length() < 1) {
            DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.string_ok2), getString(R.string.sorry), getString(R.string.profile_setting_label_varidate_last_name), "");
        } else if (edtEmail.getText().toString().trim().length() < 1) {
            DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.string_ok2), getString(R.string.sorry), getString(R.string.profile_setting_label_varidate_email), "");
        } else if (!validateEmail(edtEmail.getText().toString().trim())){
            DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.string_ok2), getString(R.string.sorry), getString(R.string.profile_setting_label_varidate_email), "");
        } else if (edtMobile.getText().toString().trim().length() < maxLength) {
            DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.string_ok2), getString(R.string.sorry), getString(R.string.profile_setting_label_varidate_mobile), "");
        } else if (getAge(year, monthOfYear, dayOfMonth) < 18) {
                DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.string_ok2), getString(R.string.birth_date_header), getString(R.string.birth_date_more_than_18), "");
        } else if (getAge(year, monthOfYear, dayOfMonth) <0) {
            DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.string_ok2), getString(R.string.birth_date_header), getString(R.string.birth_date_select), "");
        } else {
            // The session token travels as a query parameter, and every field is sent as text.
            String url = AppSetting.API_URL_BUZZEBEES + "api/profile/me/user?token=" + UserLogin.GetTokenBuzzeBees(getApplicationContext());
            RequestParams paramsRequestParams = new RequestParams();
            // Account names are sent only outside login mode 0, while the shipping names always
            // carry the form's first and last name.
            if (UserLogin.GetModeLogin(mActivity) != 0) {
                paramsRequestParams.put("FirstName", edtFirstName.getText().toString());
                paramsRequestParams.put("LastName", edtLastName.getText().toString());
            }
            paramsRequestParams.put("ShippingFirstName", edtFirstName.getText().toString());
            paramsRequestParams.put("ShippingLastName", edtLastName.getText().toString());
            paramsRequestParams.put("contact_number", edtMobile.getText().toString());
            paramsRequestParams.put("Email", edtEmail.getText().toString());
            paramsRequestParams.put("address", edtAddress.getText().toString());
            paramsRequestParams.put("Zipcode", edtZipcode.getText().toString());
            paramsRequestParams.put("gender", gender);

            // A request is sent only when birthday is set; otherwise the birthday validation
            // dialog is shown.
            if (birthday != null && !birthday.toString().equals("")) {
                Date date = null;
                // Parsing in UTC turns "01/01/1990" back into 631152000 seconds, the same value
                // setupWidget started from.
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                try {
                    date = formatter.parse(birthday);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                paramsRequestParams.put("birthdate", String.valueOf(date.getTime() / 1000));

                // The picture is added only after a crop has produced a bitmap. It is scaled to a
                // width of 480 and sent under "data" as a JPEG at quality 100; any failure here is
                // logged and the request goes out without the picture.
                if (imageProfile != null && bitmap != null) {

                    try {
                        Bitmap gBitmap = BitmapScaler.scaleToFitWidth(bitmap, 480);
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        gBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        byte[] bitmapdata = bos.toByteArray();

                        paramsRequestParams.put("data", new ByteArrayInputStream(bitmapdata));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The progress dialog is created and shown on gHandler, uncancelable, with a
                // transparent window and the custom progress layout.
                gHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            gDialog = new ProgressDialog(ProfileActivity.this);
                            gDialog.setCancelable(false);
                            gDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            gDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            gDialog.show();
                            gDialog.setContentView(R.layout.dialog_progress);
                        } catch (Exception e) {
                        }
                    }
                });

                new PostAsynctask(mActivity, url, paramsRequestParams, new PostAsynctask.CallbackPostMethod() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        gDialog.dismiss();
                        Log.d("onSuccess : " + statusCode, "profile updated");
                        // The reply refreshes the stored token and locale, after which the app
                        // language is applied again.
                        updateProfileModel = new Gson().fromJson(new String(responseBody), UpdateProfileModel.class);
                        UserLogin.SetTokenBuzzeBees(getApplicationContext(), updateProfileModel.getToken());
                        UserLogin.SetLocale(getApplicationContext(), updateProfileModel.getLocale());

                        LanguageSetting.SetLanguage(getApplicationContext());
                        // Stored names use the shipping names when the reply has a non-empty
                        // shipping first name, and the account names otherwise.
                        if(updateProfileModel.getShippingFirstName() !=null && !updateProfileModel.getShippingFirstName().equals("") ){
                            UserLogin.SetFirstName(getApplicationContext(), updateProfileModel.getShippingFirstName());
                            UserLogin.SetLastName(getApplicationContext(), updateProfileModel.getShippingLastName());
                        }else{
                            UserLogin.SetFirstName(getApplicationContext(), updateProfileModel.getFirstName());
                            UserLogin.SetLastName(getApplicationContext(), updateProfileModel.getLastName());
                        }
                        UserLogin.SetAddress(getApplicationContext(), updateProfileModel.getAddress());
                        showToast(getString(R.string.profile_setting_label_update_profile));

                        // mProfile receives the updated values, and initData rebuilds the form
                        // from them.
                        mProfile.setContact_Number(updateProfileModel.getContact_Number());
                        mProfile.setAddress(updateProfileModel.getAddress());
                        mProfile.setEmail(updateProfileModel.getEmail());
                        mProfile.setGender(updateProfileModel.getGender());
                        mProfile.setBirthDate(updateProfileModel.getBirthDate());
                        mProfile.setNotificationEnable(updateProfileModel.isNotificationEnable());
                        mProfile.setDisplayName(updateProfileModel.getDisplayName());

                        initData();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        gDialog.dismiss();
                        try {
                            // The status and raw body are logged and shown as a toast, then the
                            // body is read as an ErrorModel.
                            String response = "";
                            if (responseBody != null) {
                                response = new String(responseBody);
                            }
                            Log.d(TAG, "onFailure : " + statusCode + ", response:= " + response);
                            ProfileActivity.this.showToast(statusCode + ":= " + response);
                            if (responseBody != null) {
                                try {
                                    ErrorModel item = new Gson().fromJson(new String(responseBody), ErrorModel.class);
                                    if (item != null) {
                                        // A 409 error with id 1905 or 2076 logs the user out and
                                        // shows the server's message in a dialog tagged "logout";
                                        // any other error ends with the toast. Parsing failures
                                        // are only logged.
                                        if (item.getError() != null && item.getError().getCode() == 409 && (item.getError().getId() == 1905 || item.getError().getId() == 2076)) {
                                            UserLogin.Logout(mActivity, false);
                                            DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.string_ok2), getString(R.string.dialog_logout_header), item.getError().getMessage(), "logout");
                                        }
                                    }
                                } catch (Exception e) {
                                    Logg.e("onFailureEvent:= statusCode:= " + statusCode + ", errorResponse:= " + responseBody);
                                }
                            }
                        } catch (Exception e) {
                            showToast("Error:= " + e);
                        }

                    }
                });
            } else {
                DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.string_ok2), getString(R.string.sorry), getString(R.string.profile_setting_label_varidate_birthday), "");
            }
        }

    }

    /**
     * The Activity's managed-dialog mechanism builds this once per id. The picker starts on
     * today's date, because Date.getYear counts from 1900 and Date.getMonth is zero-based as
     * DatePickerDialog expects; the window background is made transparent. Any other id returns
     * null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog gDialog = null;
        Date date = new Date();
        switch (id) {
            case DIALOG_ID_DATE:
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                gDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, mDateSetListener, date.getYear() + 1900, date.getMonth(), date.getDate());
                gDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                break;
        }
        return gDialog;
    }
    /***
     * Open the profile image source chooser
     */
    private void showDialogSelector() {
        boolean isShowDelete =false;
        // The chooser is given this activity's class name, with the delete option turned off.
        ChooseMenuImageBlurDialog fragment = ChooseMenuImageBlurDialog.newInstance(this, ProfileActivity.class.getName(),isShowDelete, 8, 4F, false, false);
        fragment.show(getFragmentManager(), "blur_sample");
    }

    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Decoded result of the last crop; onClickUpdate uploads it when it is not null.
     */
    Bitmap bitmap;
    /**
     * Request codes 1 to 3 tell onActivityResult which step finished: gallery pick, camera capture
     * or crop.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
    /**
     * Scratch file shared by the whole picture flow: the gallery copy or camera output is written
     * here, and its path is handed to CropActivity.
     */
    private File mFileTemp;
    Uri mImageUri;

    /**
     * Take picture event
     */
    public void takePicture() {
        // Camera and storage permissions are requested first; the capture starts only in the
        // granted callback.
        new RxPermissionUtils.Builder().with(mActivity).denyPermission("Please allow permission -> [Setting]")
                .permissions("android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE").callback(new AddOnPermissions() {
            @Override
            public void isGranted(boolean isGranted) {
                super.isGranted(isGranted);
                if (isGranted) {
                    // A VmPolicy built with no options turns off StrictMode's VM checks, including
                    // the one that rejects file URIs such as Uri.fromFile(mFileTemp) being handed
                    // to another app.
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    try {
                        Uri mImageCaptureUri = null;
                        String state = Environment.getExternalStorageState();
                        if (Environment.MEDIA_MOUNTED.equals(state)) {
                            // With unmounted storage the output URI stays null and the camera
                            // returns only a thumbnail, which the result handler writes into
                            // mFileTemp before cropping.
                            mImageCaptureUri = Uri.fromFile(mFileTemp);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                        intent.putExtra("return-data", true);
                        // If no app handles the capture intent, the ActivityNotFoundException is
                        // logged and nothing else happens.
                        startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
                    } catch (ActivityNotFoundException e) {
                        Log.d(TAG, "cannot take picture", e);
                    }
                }
            }
        }).build();

    }

    /**
     * Go to gallery event
     */
    public void openGallery() {
        // Storage permissions are requested first. Once they are granted, the system picker for
        // any image type opens, and its result arrives as REQUEST_CODE_GALLERY.
        new RxPermissionUtils.Builder().with(mActivity).denyPermission("Please allow permission -> [Setting]")
                .permissions("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE").callback(new AddOnPermissions() {
            @Override
            public void isGranted(boolean isGranted) {
                super.isGranted(isGranted);
                if (isGranted) {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
                }
            }
        }).build();

    }

    /**
     * Crop event
     */
    private void startCrop() {
        // Hands the path of mFileTemp to CropActivity; the cropped file's path is read back from
        // the same extra key in onActivityResult.
        new RxPermissionUtils.Builder().with(mActivity).denyPermission("Please allow permission -> [Setting]")
                .permissions("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE").callback(new AddOnPermissions() {
            @Override
            public void isGranted(boolean isGranted) {
                super.isGranted(isGranted);
                if (isGranted) {
                    Intent intent = new Intent(mActivity, CropActivity.class);
                    intent.putExtra(CropActivity.IMAGE_PATH, mFileTemp.getPath());
                    startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
                }
            }
        }).build();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Cancelled or failed results end here, before the permission check and without calling
        // the superclass.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Permissions are checked again, and each result is handled only in the granted callback,
        // using the requestCode and data captured from this call.
        new RxPermissionUtils.Builder().with(mActivity).denyPermission("Please allow permission -> [Setting]")
                .permissions("android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE").callback(new AddOnPermissions() {
            @Override
            public void isGranted(boolean isGranted) {
                super.isGranted(isGranted);
                if (isGranted) {
                    switch (requestCode) {

                        case REQUEST_CODE_GALLERY:
                            try {
                                // The picked content is copied into mFileTemp, and the output and
                                // then the input are closed even on failure. Only a complete copy
                                // leads to the crop step.
                                InputStream inputStream = getContentResolver().openInputStream(data.getData());
                                try {
                                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                                    try {
                                        copyStream(inputStream, fileOutputStream);
                                    } finally {
                                        fileOutputStream.close();
                                    }
                                } finally {
                                    inputStream.close();
                                }
                                startCrop();
                            } catch (Exception e) {
                                Log.e(TAG, "Error while creating temp file", e);
                            }
                            break;
                        // With mounted storage the camera already wrote into mFileTemp through
                        // EXTRA_OUTPUT; otherwise its thumbnail is written there before cropping.
                        case REQUEST_CODE_TAKE_PICTURE:
                            try {
                                if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                                    Bitmap thumb = (Bitmap) data.getExtras().get("data");
                                    FileOutputStream thumbOut = new FileOutputStream(mFileTemp);
                                    try {
                                        thumb.compress(Bitmap.CompressFormat.JPEG, 100, thumbOut);
                                    } finally {
                                        thumbOut.close();
                                    }
                                }
                                startCrop();
                            } catch (Exception e) {
                                Log.e("Camera", e.toString());
                            }
                            break;

                        case REQUEST_CODE_CROP_IMAGE:
                            // A crop result without a path is ignored.
                            String path = data.getStringExtra(CropActivity.IMAGE_PATH);
                            if (path == null) {
                                return;
                            }
                            Bitmap bmp = BitmapFactory.decodeFile(path);
                            // bitmap is replaced even when decoding fails, so a failed decode
                            // leaves no picture for the next update. A successful decode is also
                            // shown in the round avatar through Glide.
                            bitmap = bmp;
                            if (bmp == null) {
                                Log.d("DEVTAG", "bmpNull:= " + bmp);
                            } else {
                                Log.d("DEVTAG", "bmpSuccress:= " + bmp);

                                Glide.with(mActivity).load(new File(path)).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransform(mActivity)).placeholder(R.drawable.login_user_icon).error(R.drawable.login_user_icon).into(imageProfile);
                            }

                            break;

                    }

                }
            }
        }).build();
        // This call sits outside the permission callback, so it runs for every OK result whether
        // or not permission is granted.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Copies in 1024-byte chunks until read returns -1, and leaves both streams open for the
     * caller to close.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after the superclass has run, so the content view must already be set by
        // then; the view fields stay null until this line.
        ButterKnife.inject(this);
    }

    /**
     * Age is the year difference minus one if today's month and day have not reached the birth
     * month and day. For example, someone born in June and checked in March of their 18th year gets
     * 18 - 1 = 17.
     */
    private int getAge(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // dob keeps the current time of day, and only year, month and day are compared. The month
        // is zero-based, matching the values the date picker stores.
        dob.set(year, month, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        Integer ageInt = new Integer(age);
        String ageS = ageInt.toString();

        return ageInt;
    }
}
