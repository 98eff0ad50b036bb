/*
 * These Robolectric tests drive the reward flows from the user's side. Each test signs in through
 * rewards(), opens one reward with detail() and row(), taps its submit button, and follows the
 * dialogs that blur() finds on the detail screen. Results are checked on screen and also in the
 * server's JSON, which api() reads with the signed-in user's token taken from main. Every test
 * calls rewards() first, so main is set before api() or back(detail, main) runs. The @After hook
 * runs after each test and stops the code dialog's countdown.
 */
package com.pelleren.beerlao.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.Host;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.activity.MarketPlaceActivity;
import com.pelleren.beerlao.activity.ProfileActivity;
import com.pelleren.beerlao.activity.WebViewBuyProductActivity;
import com.pelleren.beerlao.dialog.AlertBlurDialog;
import com.pelleren.beerlao.dialog.ConditionDealGetBlurDialog;
import com.pelleren.beerlao.dialog.ConditionDrawsBlurDialog;
import com.pelleren.beerlao.dialog.DrawsBlurDialog;
import com.pelleren.beerlao.dialog.ErrorBlurDialog;
import com.pelleren.beerlao.dialog.SentByPostBlurDialog;
import com.pelleren.beerlao.dialog.ShowCodeBlurDialog;
import com.pelleren.beerlao.helper.LocalFileHelper;
import com.pelleren.beerlao.util.CacheNameUtil;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import static com.pelleren.beerlao.Host.all;
import static com.pelleren.beerlao.Host.back;
import static com.pelleren.beerlao.Host.text;
import static com.pelleren.beerlao.Host.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Redeem a reward, get its code, buy through the partner page, collect points. */
@RunWith(RobolectricTestRunner.class)
public class RedeemJobsTest extends JobTest {
    /**
     * The dashboard reached by signing in; it is set by rewards(), supplies the token for api(),
     * and is where back() returns to read the point label.
     */
    private Activity main;

    /**
     * JUnit runs this after every test, whether it passed or failed, so a countdown started by one
     * test does not carry into the next.
     */
    @After
    public void endCountdown() {
        ShowCodeBlurDialog.gIsFinish = true; // ends the code's countdown thread (before the stand-in stops)
    }

    @Test
    public void luckyDrawSpendsPointsAndShowsInHistory() throws Exception {
        Activity detail = detail(rewards("somchai", "beer1234"), "Lucky draw: weekend trip to Luang Prabang");
        detail.findViewById(R.id.btnSubmit).performClick();
        DialogFragment condition = blur(detail);
        assertTrue(condition instanceof ConditionDrawsBlurDialog);
        condition.getDialog().findViewById(R.id.btnOK).performClick();
        // The draw dialog opens only after the server answers the OK tap, so the test waits for
        // it.
        assertTrue(Host.await(() -> blur(detail) instanceof DrawsBlurDialog));
        back(detail, main);
        // The label refreshes after returning to the dashboard and shows the balance grouped with
        // a comma, while UserLogin holds the plain number 4900.
        assertTrue(Host.await(() -> "4,900".equals(text(main, R.id.tvPointUser))));
        assertEquals(4900, UserLogin.GetPoints(main));
        main.findViewById(R.id.btnPointHistory).performClick();
        // The history screen is the activity that the button starts from the dashboard.
        Activity history = Host.next(main);
        assertTrue(Host.await(() -> texts(history, R.id.tvCampaignName).contains("Lucky draw: weekend trip to Luang Prabang")));
    }

    /** The screen turns before the draw's answer comes through the main looper: the answer opens on the new screen. */
    @Test
    public void luckyDrawAnswerAfterTheScreenTurns() throws Exception {
        Activity detail = detail(rewards("somchai", "beer1234"), "Lucky draw: weekend trip to Luang Prabang");
        detail.findViewById(R.id.btnSubmit).performClick();
        blur(detail).getDialog().findViewById(R.id.btnOK).performClick();
        // The pause, stop, save and destroy calls below mimic a configuration change by hand, and
        // the same Bundle is then passed to the rebuilt activity.
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(detail);
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(detail, state);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(detail);
        // A new instance of the same class is built from the original intent and set up with the
        // saved state, as the system does after a rotation.
        Activity turned = Robolectric.buildActivity(detail.getClass(), detail.getIntent()).setup(state).get();
        // Only the new activity's fragment manager is checked, because the old one has been
        // destroyed.
        assertTrue(Host.await(() -> turned.getFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DrawsBlurDialog)));
    }

    @Test
    public void dealShowsSerialBarcodeQrAndCountdown() throws Exception {
        Activity list = rewards("somchai", "beer1234");
        Activity detail = detail(list, "Free glass with any two bottles");
        detail.findViewById(R.id.btnSubmit).performClick();
        // The condition dialog is already showing right after the click, with no wait; only the
        // server's answer below is awaited.
        assertTrue(blur(detail) instanceof ConditionDealGetBlurDialog);
        blur(detail).getDialog().findViewById(R.id.btnOK).performClick();
        assertTrue(Host.await(() -> blur(detail) instanceof ShowCodeBlurDialog));
        Dialog code = blur(detail).getDialog();
        // The first entry of the user's redeem list is taken as the redemption just made.
        String serial = api("api/redeem").getAsJsonArray().get(0).getAsJsonObject().get("Serial").getAsString();
        assertEquals(serial, text(code.findViewById(R.id.tvSerial)));
        // Both images must decode to the same serial; decode() asserts the text and returns the
        // format, which is CODE_128 for the barcode and QR_CODE for the square code.
        assertEquals(BarcodeFormat.CODE_128, decode(code, R.id.imgBarcode, serial));
        assertEquals(BarcodeFormat.QR_CODE, decode(code, R.id.imgQRcode, serial));
        // The pattern accepts 14 or 15 minutes with any seconds, so a clock tick between opening
        // the dialog and reading it still passes; for example "00 : 14 : 59" matches.
        assertTrue(Host.await(() -> text(code.findViewById(R.id.tvTimeLeft)).matches("00 : 1[45] : \\d\\d")));
        // The balance after this deal is 4850, lower than the 4900 left by the lucky draw.
        assertEquals(4850, api("api/profile/me/updated_points").getAsJsonObject().get("points").getAsInt());

        // Redeem again on the same screen: the server refuses, and its message shows.
        code.findViewById(R.id.btnClose).performClick();
        detail.findViewById(R.id.btnSubmit).performClick();
        blur(detail).getDialog().findViewById(R.id.btnOK).performClick();
        assertTrue(Host.await(() -> blur(detail) instanceof ErrorBlurDialog));
        assertEquals("You have already received this reward.", text(blur(detail).getDialog().findViewById(R.id.tvError)));
        blur(detail).getDialog().findViewById(R.id.btnOK).performClick();
        // Tapping OK on the error must close it, leaving no blur dialog on the detail.
        assertTrue(Host.await(() -> blur(detail) == null));

        // Type 8 shown by api, not "get": redeemed at once, without the condition dialog.
        back(detail, list);
        Activity voucher = detail(list, "Snack plate voucher");
        voucher.findViewById(R.id.btnSubmit).performClick();
        assertTrue(Host.await(() -> blur(voucher) instanceof ShowCodeBlurDialog));
        // The voucher's serial is again the first redeem entry and must differ from nothing else
        // on screen but the one shown.
        String second = api("api/redeem").getAsJsonArray().get(0).getAsJsonObject().get("Serial").getAsString();
        assertEquals(second, text(blur(voucher).getDialog().findViewById(R.id.tvSerial)));
    }

    @Test
    public void deliveredRewardIsSentByPost() throws Exception {
        Activity detail = detail(rewards("somchai", "beer1234"), "Brewery T-shirt by post");
        detail.findViewById(R.id.btnSubmit).performClick();
        blur(detail).getDialog().findViewById(R.id.btnOK).performClick();
        assertTrue(Host.await(() -> blur(detail) instanceof SentByPostBlurDialog));
        JsonElement redeemed = api("api/redeem").getAsJsonArray().get(0);
        assertEquals("Brewery T-shirt by post", redeemed.getAsJsonObject().get("Name").getAsString());
        // A reward sent by post is recorded but stays unused, and the balance drops to 4200.
        assertFalse(redeemed.getAsJsonObject().get("IsUsed").getAsBoolean());
        assertEquals(4200, api("api/profile/me/updated_points").getAsJsonObject().get("points").getAsInt());
    }

    @Test
    public void deliveredRewardWithoutAddressOpensProfile() throws Exception {
        Activity detail = detail(rewards("dao", "pak3333"), "Brewery T-shirt by post");
        detail.findViewById(R.id.btnSubmit).performClick();
        // For dao the submit starts ProfileActivity at once instead of opening any dialog.
        assertEquals(ProfileActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertNull(blur(detail));
        // The settle gives any queued background work time to run, so the next check would catch a
        // late redeem request.
        Host.settle(300);
        assertFalse(server.requests.toString().contains("/redeem"));
    }

    @Test
    public void tooFewPointsShowsErrorAndSendsNothing() throws Exception {
        Activity detail = detail(rewards("noy", "lao5678"), "Free glass with any two bottles");
        detail.findViewById(R.id.btnSubmit).performClick();
        // With too few points the error is shown without a server round trip, so no wait is
        // needed, and its OK button is hidden.
        assertTrue(blur(detail) instanceof ErrorBlurDialog);
        assertEquals(detail.getString(R.string.campaign_redeem_error_point_not_enough),
                text(blur(detail).getDialog().findViewById(R.id.tvError)));
        assertEquals(View.GONE, blur(detail).getDialog().findViewById(R.id.btnOK).getVisibility());
        Host.settle(300);
        assertFalse(server.requests.toString().contains("/redeem"));
        // noy's balance stays at 40 because nothing was sent.
        assertEquals(40, api("api/profile/me/updated_points").getAsJsonObject().get("points").getAsInt());
    }

    @Test
    public void buyThroughPartnerPage() throws Exception {
        Activity list = rewards("somchai", "beer1234");
        // The token is read up front to build the exact URL the partner page should load.
        String token = UserLogin.GetTokenBuzzeBees(list);
        View cart = row(list, "Party keg").findViewById(R.id.text_view_cart);
        assertEquals("Add to cart", text(cart));
        cart.performClick();
        Activity web = Host.next(list);
        WebView page = web.findViewById(R.id.webView);
        // The expected URL carries the token, the return_url key, header=false and locale=1033
        // after the item id 30.
        assertEquals(server.baseUrl() + "web/buy/30?token=" + token + "&return_url=bzbs_buy_return_url&header=false&locale=1033",
                shadowOf(page).getLastLoadedUrl());

        // The host's part of the page: the user taps "Buy now", the partner sends the page to the return URL.
        WebViewClient client = shadowOf(page).getWebViewClient();
        String buy = server.baseUrl() + "web/buy/30/confirm?token=" + token;
        // false means the WebView loads the confirm page itself, and the activity stays open.
        assertFalse(client.shouldOverrideUrlLoading(page, buy));
        assertFalse(web.isFinishing());
        // The confirm URL is fetched directly with redirects off, so the Location header the
        // partner sends can be read and handed to the client.
        HttpURLConnection c = (HttpURLConnection) new URL(buy).openConnection();
        c.setInstanceFollowRedirects(false);
        String returnUrl = c.getHeaderField("Location");
        assertEquals(server.baseUrl() + "payment/bzbs_buy_return_url?result=success", returnUrl);
        // Feeding the return URL to the client is what closes the page; it finishes with
        // RESULT_OK, and the server then shows 4500 points.
        client.shouldOverrideUrlLoading(page, returnUrl);
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertEquals(4500, api("api/profile/me/updated_points").getAsJsonObject().get("points").getAsInt());

        // Type 8 shown on the web: the detail's button opens the partner page.
        Activity detail = detail(list, "Cooler bag (web shop)");
        detail.findViewById(R.id.btnSubmit).performClick();
        Activity shop = Host.next(detail);
        assertTrue(shop instanceof WebViewBuyProductActivity);
        // Only the prefix is checked, so parameters after return_url may vary.
        assertTrue(shadowOf((WebView) shop.findViewById(R.id.webView)).getLastLoadedUrl()
                .startsWith(server.baseUrl() + "web/buy/82?token=" + token + "&return_url=bzbs_buy_return_url"));
    }

    @Test
    public void collectPointsThenCampaignHasExpired() throws Exception {
        Activity detail = detail(rewards("somchai", "beer1234"), "Daily check-in bonus");
        detail.findViewById(R.id.btnSubmit).performClick();
        // The detail reloads after the collect; the campaign then no longer passes its condition.
        assertTrue(Host.await(() -> String.valueOf(LocalFileHelper.readCacheFromSD(CacheNameUtil.MarketPlaceDetail + "80"))
                .contains("\"IsConditionPass\":false")));
        // The collect adds points, so the balance rises to 5050, and the dashboard label must show
        // "5,050" on return.
        assertEquals(5050, api("api/profile/me/updated_points").getAsJsonObject().get("points").getAsInt());
        detail.findViewById(R.id.btnSubmit).performClick();
        // The second tap is refused on the device, and the alert appears without a wait.
        assertTrue(blur(detail) instanceof AlertBlurDialog);
        assertEquals("Campaign has Expired", text(blur(detail).getDialog().findViewById(R.id.tvAlertMessage)));
        back(detail, main);
        assertTrue(Host.await(() -> "5,050".equals(text(main, R.id.tvPointUser))));
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in, then opens the dashboard's rewards list (campaign_beerlao_privilege). */
    private Activity rewards(String user, String pass) throws Exception {
        // main is set here, and later api() and back() calls rely on it.
        main = Host.signIn(user, pass);
        // The result of the wait is not checked; if fewer tiles load, the loop tries those that
        // are there and ends with the AssertionError below.
        Host.await(() -> all(main.getWindow().getDecorView(), R.id.imageViewCover).size() > 3);
        for (View cover : all(main.getWindow().getDecorView(), R.id.imageViewCover)) {
            cover.performClick();
            // peek leaves the intent queued, so Host.next can still open it when it matches.
            Intent i = shadowOf(main).peekNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(MarketPlaceActivity.class.getName())
                    && "campaign_beerlao_privilege".equals(i.getStringExtra("config")))
                return Host.next(main);
            // A non-matching intent is consumed, so the next tile's peek sees only its own intent.
            shadowOf(main).getNextStartedActivity();
        }
        throw new AssertionError("no rewards tile");
    }

    /** Taps the reward's row in the list and waits for its detail to load. */
    private static Activity detail(Activity list, String name) throws Exception {
        row(list, name).performClick();
        Activity detail = Host.next(list);
        // The submit button turns visible only after the detail has loaded.
        assertTrue(Host.await(() -> detail.findViewById(R.id.btnSubmit).getVisibility() == View.VISIBLE));
        return detail;
    }

    /** The reward's row, scrolled into view once the list has loaded. */
    private static View row(Activity list, String name) throws InterruptedException {
        RecyclerView rv = list.findViewById(R.id.recycler_view_market_place_list);
        // A one-element array lets the lambda advance the scroll position while the variable
        // itself stays effectively final.
        int[] next = {0};
        assertTrue(Host.await(() -> {
            if (shown(list, name) != null) return true;
            int n = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
            // Each unsuccessful poll scrolls one position further, wrapping around; with 5 items
            // it visits 0, 1, 2, 3, 4, 0 and so on until the title is bound.
            if (n > 0) rv.scrollToPosition(next[0]++ % n);
            return false;
        }));
        return shown(list, name);
    }

    private static View shown(Activity list, String name) {
        for (View t : all(list.getWindow().getDecorView(), R.id.text_view_title))
            if (name.equals(text(t))) {
                View v = t;
                while (v.getId() != R.id.contentItemList) v = (View) v.getParent();
                return v;
            }
        return null;
    }

    private static DialogFragment blur(Activity a) {
        // Runs pending fragment transactions so that a dialog just committed by a click is already
        // in the manager when Host.blur looks.
        a.getFragmentManager().executePendingTransactions();
        return Host.blur(a);
    }

    /** Reads the code drawn in the dialog's image back with ZXing; it must hold the serial. */
    private static BarcodeFormat decode(Dialog d, int id, String serial) throws Exception {
        // The drawn code is read back as an ARGB pixel array, which RGBLuminanceSource needs.
        Bitmap b = ((BitmapDrawable) ((ImageView) d.findViewById(id)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // The PURE_BARCODE hint tells ZXing the image holds only the code, with no surrounding
        // scene, which lets it read computer-drawn images directly.
        Result r = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
        assertEquals(serial, r.getText());
        return r.getBarcodeFormat();
    }

    /** What the stand-in holds for the signed-in user. */
    private JsonElement api(String path) throws IOException {
        // The path is joined to the app's own API base URL with the signed-in token as the only
        // query parameter, and the body is parsed as UTF-8 JSON.
        URL url = new URL(AppSetting.API_URL_BUZZEBEES + path + "?token=" + UserLogin.GetTokenBuzzeBees(main));
        try (InputStream in = url.openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
