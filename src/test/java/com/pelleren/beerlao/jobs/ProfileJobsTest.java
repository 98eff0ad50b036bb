/*
 * Exercises the profile screen opened from the drawer header: editing and saving fields, the order
 * of checks on Update, and replacing the photo through camera or gallery and the crop screen.
 * Native graphics mode gives drawn bitmaps real pixels. MediaScanner replaces Robolectric's
 * MediaScannerConnection shadow so each scan request completes with a file URI. open, type,
 * pickBirthday and choose drive the views; update reads and dismisses the alert, updated checks
 * the success toast, and stored reads what the server holds. The photo checks use a 300 by 200
 * picture, red on the left and blue on the right, whose orientation after crop and turn
 * redOverBlue detects from two pixels.
 */
package com.pelleren.beerlao.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelleren.beerlao.Host;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Calendar;
import java.util.Scanner;

import static com.pelleren.beerlao.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** See and edit the profile, change its photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ProfileJobsTest.MediaScanner.class)
public class ProfileJobsTest extends JobTest {
    /** The device's media scanner reports each file as scanned; Robolectric's only records the paths. */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types,
                                       MediaScannerConnection.OnScanCompletedListener done) {
            // Calls the listener at once, on the caller's thread, once per path, with a file URI
            // for that path. context and types are not used, and a null listener would throw
            // NullPointerException.
            for (String path : paths) done.onScanCompleted(path, Uri.fromFile(new File(path)));
        }
    }

    /** The drawer header's edit link opens the profile, which loads the stored one. */
    private static Activity open(Activity main) throws Exception {
        // The edit link must start a new activity, and 500 ms is allowed for the stored profile to
        // load into the fields.
        main.findViewById(R.id.textViewEdit).performClick();
        Activity profile = Host.next(main);
        Host.settle(500);
        return profile;
    }

    /** Clears the field and types the text key by key (the mobile field sets its cap from the first key). */
    private static void type(Activity a, int id, String text) {
        EditText field = (EditText) a.findViewById(id);
        field.setText("");
        // Appending one character at a time makes a separate text change for each key. A single
        // setText would arrive as one change.
        for (char key : text.toCharArray()) field.append(String.valueOf(key));
    }

    private static void pickBirthday(Activity profile, int year, int month, int day) throws Exception {
        profile.findViewById(R.id.contentDateTime).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero as in Calendar, so month 4 is May.
        picker.updateDate(year, month, day);
        // Confirms the date through the dialog's positive button, as a user would.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(0);
    }

    /** Taps Update and returns the message of the alert that it shows, closing the alert. */
    private static String update(Activity profile) throws Exception {
        profile.findViewById(R.id.textUpdate).performClick();
        Host.settle(0);
        // Expects Update to show an alert fragment; when it does not, alert is null and the next
        // line throws, failing the test.
        DialogFragment alert = Host.blur(profile);
        String message = text(alert.getDialog().findViewById(R.id.tvAlertMessage));
        alert.dismiss();
        Host.settle(0);
        return message;
    }

    private static boolean updated(Activity profile) {
        // Success is recognised only by the latest toast's text matching the update-profile
        // string.
        return profile.getString(R.string.profile_setting_label_update_profile).equals(ShadowToast.getTextOfLatestToast());
    }

    /** The profile as the server now holds it. */
    private String stored(Activity a) throws Exception {
        URL url = new URL(server.baseUrl() + "api/profile/me/user?token=" + UserLogin.GetTokenBuzzeBees(a));
        try (Scanner in = new Scanner(url.openStream(), "UTF-8")) {
            // The \\A delimiter makes next() return the whole body as one string.
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void editProfile() throws Exception {
        Activity main = Host.signIn("somchai", "beer1234");
        Activity profile = open(main);
        assertEquals("Somchai", text(profile, R.id.edtFirstName));
        assertEquals("somchai@example.com", text(profile, R.id.edtEmail));
        assertEquals("1990", text(profile, R.id.tvYear));

        // Changes name, email, address, gender and birthday. Both the server copy and a freshly
        // opened profile must then hold them, with the picked date reading back as day 20 and year
        // 1985.
        type(profile, R.id.edtFirstName, "Khamla");
        type(profile, R.id.edtEmail, "khamla@mail.la");
        type(profile, R.id.edtAddress, "5 Lane Xang Avenue");
        profile.findViewById(R.id.contentFemale).performClick();
        pickBirthday(profile, 1985, 4, 20);
        profile.findViewById(R.id.textUpdate).performClick();
        assertTrue(Host.await(() -> updated(profile)));
        assertTrue(stored(profile).contains("\"Gender\":\"female\""));

        profile.finish();
        Activity again = open(main);
        assertEquals("Khamla", text(again, R.id.edtFirstName));
        assertEquals("khamla@mail.la", text(again, R.id.edtEmail));
        assertEquals("5 Lane Xang Avenue", text(again, R.id.edtAddress));
        assertEquals("20", text(again, R.id.tvDate));
        assertEquals("1985", text(again, R.id.tvYear));
        assertTrue(again.findViewById(R.id.contentFemale).isSelected());
    }

    /** Each rule, in the code's order, shows its message and sends nothing; noy has no birthday. */
    @Test
    public void updateRules() throws Exception {
        Activity main = Host.signIn("noy", "lao5678");
        Activity profile = open(main);
        // Every field starts out failing: an empty first name, a last name of one space, an empty
        // email and the mobile 020555.
        type(profile, R.id.edtFirstName, "");
        type(profile, R.id.edtLastName, " ");
        type(profile, R.id.edtEmail, "");
        type(profile, R.id.edtMobile, "020555");

        ConnectivityManager cm = (ConnectivityManager) profile.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, Update shows only the no-connection toast. The saved NetworkInfo
        // is then put back so the later taps reach the field rules.
        shadowOf(cm).setActiveNetworkInfo(null);
        profile.findViewById(R.id.textUpdate).performClick();
        Host.settle(0);
        assertEquals(profile.getString(R.string.no_network_connection), ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(network);

        // Each step corrects the field named by the last message, so the messages must come in the
        // order first name, last name, email, mobile, birthday. noy@mail still fails the email
        // rule, and +8562055512 still fails the mobile rule.
        assertEquals(profile.getString(R.string.profile_setting_label_varidate_first_name), update(profile));
        type(profile, R.id.edtFirstName, "Noy");
        assertEquals(profile.getString(R.string.profile_setting_label_varidate_last_name), update(profile));
        type(profile, R.id.edtLastName, "Keo");
        assertEquals(profile.getString(R.string.profile_setting_label_varidate_email), update(profile));
        type(profile, R.id.edtEmail, "noy@mail");
        assertEquals(profile.getString(R.string.profile_setting_label_varidate_email), update(profile));
        type(profile, R.id.edtEmail, "noy.keo@mail.la");
        assertEquals(profile.getString(R.string.profile_setting_label_varidate_mobile), update(profile));
        type(profile, R.id.edtMobile, "+8562055512");
        assertEquals(profile.getString(R.string.profile_setting_label_varidate_mobile), update(profile));
        type(profile, R.id.edtMobile, "0205551234");
        assertEquals(profile.getString(R.string.profile_setting_label_varidate_birthday), update(profile));
        // A birthday exactly 17 years back passes the missing-birthday rule but fails the
        // at-least-18 rule.
        Calendar tooYoung = Calendar.getInstance();
        tooYoung.add(Calendar.YEAR, -17);
        pickBirthday(profile, tooYoung.get(Calendar.YEAR), tooYoung.get(Calendar.MONTH), tooYoung.get(Calendar.DAY_OF_MONTH));
        assertEquals(profile.getString(R.string.birth_date_more_than_18), update(profile));

        Host.settle(500);
        String stored = stored(profile);
        // No update reached the server, which still has noy's original email and an empty
        // BirthDate.
        assertTrue(stored.contains("\"Email\":\"noy@example.com\""));
        assertTrue(stored.contains("\"BirthDate\":\"\""));
    }

    /** Red left half, blue right half: after a 1:1 crop and a quarter turn, red is on top. */
    private static boolean redOverBlue(Bitmap b) {
        // Samples the middle column a quarter and three quarters down. Red and blue are each
        // required above 200 with the other colour below 60.
        int top = b.getPixel(b.getWidth() / 2, b.getHeight() / 4), bottom = b.getPixel(b.getWidth() / 2, b.getHeight() * 3 / 4);
        return Color.red(top) > 200 && Color.blue(top) < 60 && Color.blue(bottom) > 200 && Color.red(bottom) < 60;
    }

    private static boolean photoShown(Activity profile) {
        Host.pass(Duration.ofMillis(400));
        ImageView view = (ImageView) profile.findViewById(R.id.imageProfile);
        // Draws the ImageView at its laid-out size into a new bitmap, so the check covers what is
        // shown rather than the source file.
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return redOverBlue(shown);
    }

    private static void writePhoto(File file) throws Exception {
        // x 0 to 150 is painted red and 150 to 300 stays blue, over the full 200 rows.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(photo).drawRect(0, 0, 150, 200, red);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void choose(Activity profile, int button) throws Exception {
        // Tapping the photo must open a chooser fragment, and button selects camera or gallery in
        // it.
        profile.findViewById(R.id.imageProfile).performClick();
        Host.settle(0);
        DialogFragment chooser = Host.blur(profile);
        chooser.getDialog().findViewById(button).performClick();
    }

    @Test
    public void changePhoto() throws Exception {
        // Camera and storage permissions and a mounted external storage are set before sign-in,
        // ahead of the photo steps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity main = Host.signIn("somchai", "beer1234");
        Activity profile = open(main);
        // Three seconds of clock pass before the chooser is used.
        Host.pass(Duration.ofSeconds(3));

        // The camera writes its photo where the app asks; backing out of the crop changes nothing.
        choose(profile, R.id.btnChooseCamera);
        Intent shoot = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        // The capture intent carries the file URI the app chose. The test writes the picture there
        // itself and returns RESULT_OK with an empty intent.
        writePhoto(new File(((Uri) shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(profile).receiveResult(shoot, Activity.RESULT_OK, new Intent());
        Host.settle(0);
        // peek leaves the crop request in the queue for Host.next to start, and the intent is kept
        // so the crop's result can be delivered against it.
        Intent cropAsk = shadowOf(profile).peekNextStartedActivityForResult().intent;
        Activity crop = Host.next(profile);
        // The crop screen receives the full photo, 300 pixels wide.
        assertEquals(300, ((ImageView) crop.findViewById(R.id.image)).getDrawable().getIntrinsicWidth());
        crop.findViewById(R.id.ivBack).performClick();
        // Backing out returns the crop's own result code and intent. The shown picture must then
        // not be red over blue.
        shadowOf(profile).receiveResult(cropAsk, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertFalse(photoShown(profile));

        // The gallery hands back a picture; it is cropped 1:1 and turned a quarter.
        choose(profile, R.id.btnChooseGallery);
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(profile.getCacheDir(), "picked.png");
        writePhoto(picked);
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Host.settle(0);
        cropAsk = shadowOf(profile).peekNextStartedActivityForResult().intent;
        crop = Host.next(profile);
        // A 1:1 ratio, a quarter turn, then crop; the result is delivered only after the crop
        // activity finishes.
        crop.findViewById(R.id.ratio11btn).performClick();
        crop.findViewById(R.id.ivRotate).performClick();
        crop.findViewById(R.id.ivCrop).performClick();
        Host.await(crop::isFinishing);
        shadowOf(profile).receiveResult(cropAsk, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertTrue(Host.await(() -> photoShown(profile)));

        profile.findViewById(R.id.textUpdate).performClick();
        assertTrue(Host.await(() -> updated(profile)));
        URL picture = new URL(server.baseUrl() + "api/profile/me/picture?token=" + UserLogin.GetTokenBuzzeBees(profile));
        try (InputStream in = picture.openStream()) {
            Bitmap sent = BitmapFactory.decodeStream(in);
            // The uploaded picture is 480 by 480, square as cropped.
            assertEquals(480, sent.getWidth());
            assertEquals(480, sent.getHeight());
        }
        profile.finish();
        Activity again = open(main);
        // A freshly opened profile must show the saved photo again.
        assertTrue(Host.await(() -> photoShown(again)));
    }
}
