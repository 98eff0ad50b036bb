/*
 * These Robolectric tests cover a campaign's review screen as seen by the user somchai.
 * openReviews() signs in, finds campaign 12's tile, keeps its detail screen in the field detail,
 * and reopen() enters ReviewActivity from it. Actions by another user are sent as direct multipart
 * HTTP requests by post(), with a token from token(). The server's state is read back through
 * state(), reviewsOnServer() and buzz(). row() and thread() find the views on screen, and
 * pickPhoto() plays the gallery's part in answering the pick intent.
 */
package com.pelleren.beerlao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelleren.beerlao.Host;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.SplashActivity;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.activity.ImageFullActivity;
import com.pelleren.beerlao.activity.MarketPlaceDetailActivity;
import com.pelleren.beerlao.activity.ReviewActivity;
import com.pelleren.beerlao.adapter.ReplyAdapter;
import com.pelleren.beerlao.adapter.ReviewAdapter;
import com.pelleren.beerlao.model._enum.GCMEnum;
import com.pelleren.beerlao.fragment.ReplyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static com.pelleren.beerlao.Host.all;
import static com.pelleren.beerlao.Host.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A campaign's reviews, likes, review threads and a posted photo full-screen. */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobsTest extends JobTest {
    /**
     * Kept so that reopen() can tap the detail's comment area again after the review screen has
     * closed.
     */
    private Activity detail;

    /** The list pages by RowKey; text, gallery photo and sticker reviews go to the top. */
    @Test
    public void readAndWriteReviews() throws Exception {
        String noy = token("noy", "lao5678");
        // Eleven reviews by noy exist before the screen opens, more than the first page holds, so
        // paging is exercised.
        for (int i = 1; i <= 11; i++) post("api/campaign/12/buzz?token=" + noy, null, "message", "Visit " + i);
        Activity reviews = openReviews();
        ReviewAdapter list = adapter(reviews);
        ((RecyclerView) reviews.findViewById(R.id.recycler_view)).scrollToPosition(9);
        // The 11 new reviews plus the campaign's 2 existing ones give 13, with the newest at the
        // top and the oldest existing review last.
        assertTrue(Host.await(() -> list.getItemCount() == 13));
        assertEquals("Visit 11", list.getItem(0).getMessage());
        assertEquals("Great deal, the staff were quick.", list.getItem(12).getMessage());

        // The surrounding spaces are trimmed before posting, as the message check below shows.
        write(reviews, "  Nice bar by the river ");
        // The wait also requires that the top item is no longer a header entry, so the posted
        // review has replaced whatever held that place.
        assertTrue(Host.await(() -> list.getItemCount() == 14 && !list.getItem(0).isHeader()));
        assertEquals("Nice bar by the river", list.getItem(0).getMessage());
        // A text-only review hides the image view.
        assertEquals(View.GONE, row(reviews, "Nice bar by the river").findViewById(R.id.imagePost).getVisibility());

        byte[] png = pickPhoto(reviews, "river.png", null);
        write(reviews, "The view at sunset");
        assertTrue(Host.await(() -> list.getItemCount() == 15 && !list.getItem(0).isHeader()));
        // The image the server serves for the new review must hold exactly the bytes of the picked
        // file.
        assertArrayEquals(png, bytes(list.getItem(0).getImageUrl()));

        reviews.findViewById(R.id.btnAddSticker).performClick();
        Host.settle(300);
        // The second sticker in the panel is chosen; it is sent as "(thumbsup)".
        all(reviews.findViewById(R.id.view_pager), R.id.itemSticker).get(1).performClick();
        write(reviews, "Cheers to that");
        assertTrue(Host.await(() -> list.getItemCount() == 16 && !list.getItem(0).isHeader()));
        assertEquals("(thumbsup)", list.getItem(0).getSticker());

        JsonObject top = reviewsOnServer().get(0).getAsJsonObject();
        assertEquals("Cheers to that", top.get("Message").getAsString());
        // The server records the signed-in user as the author.
        assertEquals("Somchai V.", top.get("Name").getAsString());
        // Called only to assert that the new review is bound on screen; it throws if the review is
        // not.
        row(reviews, "Cheers to that");
    }

    /** An empty message sends nothing; server errors 1418 and 1420 show their own strings. */
    @Test
    public void reviewPostRules() throws Exception {
        Activity reviews = openReviews();
        // A message of spaces only is refused on the device with the empty-input alert, and the
        // server still holds its 2 reviews.
        write(reviews, "   ");
        Host.settle(100);
        assertEquals(reviews.getString(R.string.inputtext_empty), Host.alert(reviews));
        assertEquals(2, reviewsOnServer().size());

        // This repeats the text of an existing review; the server refuses it, and error 1418 shows
        // as a toast.
        write(reviews, "Great deal, the staff were quick.");
        assertTrue(Host.await(() -> reviews.getString(R.string.inputtext_error1418).equals(ShadowToast.getTextOfLatestToast())));
        // Bytes that are not an image are picked as the photo; the server's refusal shows as the
        // 1420 toast.
        pickPhoto(reviews, "notes.png", "not a picture".getBytes(StandardCharsets.UTF_8));
        write(reviews, "Here is my receipt");
        assertTrue(Host.await(() -> reviews.getString(R.string.inputtext_error1420).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, reviewsOnServer().size());
        // Neither refused post adds anything, on the server or in the adapter.
        assertEquals(2, adapter(reviews).getItemCount());
    }

    /** The like button likes a review and a second tap takes the like back. */
    @Test
    public void likeReview() throws Exception {
        Activity reviews = openReviews();
        ReviewAdapter list = adapter(reviews);
        View row = row(reviews, "Cheers!");
        row.findViewById(R.id.btnLike).performClick();
        // The wait is on the server's count, because the like request is sent in the background.
        assertTrue(Host.await(() -> buzz("bz2").get("Likes").getAsInt() == 1));
        assertTrue(buzz("bz2").get("IsLiked").getAsBoolean());
        // The row is looked up again after settling, because a rebind can replace the view found
        // earlier.
        Host.settle(200);
        assertEquals("1", ((TextView) row(reviews, "Cheers!").findViewById(R.id.text_view_like)).getText().toString());

        row(reviews, "Cheers!").findViewById(R.id.btnLike).performClick();
        assertTrue(Host.await(() -> buzz("bz2").get("Likes").getAsInt() == 0));
        // Item 0 is the "Cheers!" review; after the second tap both its flag and its count are
        // back to zero.
        assertFalse(list.getItem(0).isLiked());
        assertEquals(0, list.getItem(0).getLikes());
    }

    /** A review's thread shows its replies; a reply shows and raises the review's count. */
    @Test
    public void replyToReview() throws Exception {
        Activity reviews = openReviews();
        row(reviews, "Great deal, the staff were quick.").findViewById(R.id.layout_comment).performClick();
        View thread = thread(reviews);
        // The thread's first post is the review itself and the second is its one existing reply.
        assertEquals(texts(thread, R.id.textPost).toString(), 2, texts(thread, R.id.textPost).size());
        assertEquals("Agreed, going again on Friday.", texts(thread, R.id.textPost).get(1));

        ((EditText) thread.findViewById(R.id.edtTextComment)).setText("See you there");
        thread.findViewById(R.id.btnPost).performClick();
        ReplyAdapter replies = (ReplyAdapter) ((RecyclerView) thread.findViewById(R.id.recycler_view)).getAdapter();
        // The new reply counts as saved only once it has a buzz key from the server.
        assertTrue(Host.await(() -> replies.getItemCount() == 3 && replies.getItem(2).getBuzzKey() != null));
        assertFalse(replies.getItem(2).isHeader());
        // The review's comment count on the server rises from 1 to 2.
        assertEquals(2, buzz("bz1").get("CommentCount").getAsInt());
        Host.settle(100);
        assertEquals("See you there", texts(thread, R.id.textPost).get(2));

        ((RecyclerView) thread.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.btnLike).performClick();
        assertTrue(Host.await(() -> buzz("bz1").get("Likes").getAsInt() == 1));

        // The first back closes the thread, and the second finishes the review screen.
        reviews.onBackPressed();
        Host.settle(100);
        reviews.onBackPressed();
        assertTrue(reviews.isFinishing());
        // The review screen is reopened from the kept detail, so it reloads and shows the raised
        // count.
        Activity again = reopen();
        assertTrue(Host.await(() -> adapter(again).getItemCount() == 2));
        assertEquals(2, adapter(again).getItem(1).getCommentCount());
        assertEquals("2", ((TextView) row(again, "Great deal, the staff were quick.").findViewById(R.id.text_view_comment)).getText().toString());
    }

    /** A comment push opens the review's thread. */
    @Test
    public void commentPushOpensThread() throws Exception {
        Activity main = Host.signIn("somchai", "beer1234");
        // Signing in stores the session, and main is finished so that only the push intent starts
        // the next screens.
        main.finish();
        post("api/buzz/bz1/comments?token=" + token("noy", "lao5678"), null, "message", "Count me in");
        // The extras name the push type and the review it refers to; SplashActivity reads them to
        // decide where to go.
        Intent push = new Intent(main, SplashActivity.class).putExtra("GCMIntent@Enum", GCMEnum.REPLY_REVIEW)
                .putExtra("GCMIntent@BuzzKey", "bz1");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        // Advances the clock by two seconds so the splash screen moves on to the home screen.
        Host.pass(Duration.ofSeconds(2));
        Activity home = Host.next(splash);
        // Home then starts the review screen for bz1 without any tap.
        Activity review = Host.next(home);
        assertTrue(review instanceof ReviewActivity);
        View thread = thread(review);
        // Three posts: the review, its existing reply, and noy's new comment.
        assertTrue(Host.await(() -> texts(thread, R.id.textPost).size() == 3));
        assertEquals("Great deal, the staff were quick.", texts(thread, R.id.textPost).get(0));
        assertEquals("Count me in", texts(thread, R.id.textPost).get(2));
        review.onBackPressed();
        assertTrue(review.isFinishing());
    }

    /** A posted photo opens full-screen, and a swipe down closes it. */
    @Test
    public void photoFullScreen() throws Exception {
        byte[] png = png(60, 40);
        post("api/campaign/12/buzz?token=" + token("noy", "lao5678"), png, "message", "Our table");
        Activity reviews = openReviews();
        row(reviews, "Our table").findViewById(R.id.imagePost).performClick();
        Activity full = Host.next(reviews);
        assertTrue(full instanceof ImageFullActivity);
        // The full-screen view receives the photo's URL in its "path" extra, and that URL serves
        // the posted bytes.
        assertArrayEquals(png, bytes(full.getIntent().getStringExtra("path")));

        View swipe = full.findViewById(R.id.swipe_layout);
        float h = swipe.getHeight();
        long t = SystemClock.uptimeMillis();
        // A downward drag from y = 10 through 40, 80 and 120 to half the view's height, then a
        // release there, with each event 16 ms after the one before.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 40},
                {MotionEvent.ACTION_MOVE, 80}, {MotionEvent.ACTION_MOVE, 120}, {MotionEvent.ACTION_MOVE, h / 2}, {MotionEvent.ACTION_UP, h / 2}})
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t += 16, (int) e[0], swipe.getWidth() / 2f, e[1], 0));
        assertTrue(full.isFinishing());
    }

    /** Signs in as somchai, taps the dashboard tile of campaign 12, then the detail's comment area. */
    private Activity openReviews() throws Exception {
        Activity main = Host.signIn("somchai", "beer1234");
        // Waits until at least one tile has loaded before trying them.
        Host.await(() -> !all(main.getWindow().getDecorView(), R.id.imageViewCover).isEmpty());
        for (View tile : all(main.getWindow().getDecorView(), R.id.imageViewCover)) {
            tile.performClick();
            Intent i = shadowOf(main).peekNextStartedActivity();
            // The tile's intent carries the campaign as JSON, so the campaign ID 12 is matched in
            // that text.
            if (i != null && MarketPlaceDetailActivity.class.getName().equals(i.getComponent().getClassName())
                    && i.getStringExtra("ItemMarketPlace").contains("\"ID\":\"12\"")) break;
            // A non-matching intent is consumed, so the next tile's peek sees only its own intent.
            shadowOf(main).getNextStartedActivity();
        }
        // Opens the intent the loop left unconsumed on its break.
        detail = Host.next(main);
        // The detail counts as loaded once its description text is filled in.
        assertTrue(Host.await(() -> ((TextView) detail.findViewById(R.id.textViewDetail)).getText().length() > 0));
        return reopen();
    }

    /** Taps the detail's comment area and waits for the first page of reviews. */
    private Activity reopen() throws Exception {
        detail.findViewById(R.id.layout_comment).performClick();
        Activity reviews = Host.next(detail);
        assertTrue(reviews instanceof ReviewActivity);
        // Waits for the first page of reviews, then settles so that the rows are bound.
        assertTrue(Host.await(() -> adapter(reviews).getItemCount() > 0));
        Host.settle(300);
        return reviews;
    }

    private static ReviewAdapter adapter(Activity reviews) {
        return (ReviewAdapter) ((RecyclerView) reviews.findViewById(R.id.recycler_view)).getAdapter();
    }

    /** Types the message and taps Post. */
    private static void write(Activity reviews, String message) {
        ((EditText) reviews.findViewById(R.id.edtTextComment)).setText(message);
        // Uses the same fields that the thread's reply box uses, but looked up from the activity.
        reviews.findViewById(R.id.btnPost).performClick();
    }

    /**
     * The gallery's part: takes the ACTION_PICK the photo tile starts and answers it with a file
     * Uri of an image written to the app's storage (a picture, or the given bytes). Returns the file's bytes.
     */
    private static byte[] pickPhoto(Activity reviews, String name, byte[] content) throws Exception {
        reviews.findViewById(R.id.btnAddPicture).performClick();
        Host.settle(200);
        // The first pick tile in the panel starts the gallery pick.
        all(reviews.findViewById(R.id.recycler_item_below), R.id.itemPick).get(0).performClick();
        Intent pick = shadowOf(reviews).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // With no bytes given, a small valid PNG of 40 by 30 is written.
        byte[] data = content != null ? content : png(40, 30);
        File file = new File(reviews.getFilesDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        // Delivers the file's Uri as the pick result, as the gallery would.
        shadowOf(reviews).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return data;
    }

    private static byte[] png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Fills the bitmap with one opaque colour; PNG compression is lossless and ignores the
        // quality value.
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The thread's view once it has shown its replies. */
    private static View thread(Activity reviews) throws Exception {
        Host.settle(200);
        // The thread is a ReplyFragment placed in the review activity's container.
        Fragment f = ((ReviewActivity) reviews).getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(f instanceof ReplyFragment);
        // The thread is ready once the review and at least one reply show.
        assertTrue(Host.await(() -> texts(f.getView(), R.id.textPost).size() > 1));
        return f.getView();
    }

    /** The review row on screen that shows the message. */
    private static View row(Activity a, String message) throws Exception {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        ReviewAdapter items = (ReviewAdapter) list.getAdapter();
        // Scrolls to each position whose message matches, ending at the last match, so that its
        // row is bound.
        for (int i = 0; i < items.getItemCount(); i++) if (message.equals(items.getItem(i).getMessage())) list.scrollToPosition(i);
        Host.settle(100);
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i), R.id.textPost).contains(message)) return list.getChildAt(i);
        // The error lists the texts on screen to show what was there instead.
        throw new AssertionError("no row " + message + " in " + texts(a, R.id.textPost));
    }

    /** What the stand-in now holds: GET path with the signed-in user's token. */
    private JsonElement state(String path) {
        try {
            // The path must already end with "?" or "&", as reviewsOnServer() and buzz() supply,
            // because the token is appended as "token=...".
            return JsonParser.parseString(new String(bytes(server.baseUrl() + path + "token="
                    + UserLogin.GetTokenBuzzeBees(RuntimeEnvironment.getApplication()))));
        } catch (Exception e) {
            // Checked exceptions become an AssertionError, so callers such as the wait lambdas
            // need no throws clause.
            throw new AssertionError(e);
        }
    }

    private JsonArray reviewsOnServer() {
        // $top=99 asks for up to 99 reviews, enough to count every review a test makes.
        return state("api/campaign/12/buzz?$top=99&").getAsJsonArray();
    }

    private JsonObject buzz(String key) {
        return state("api/buzz/" + key + "?").getAsJsonObject();
    }

    private String token(String user, String pass) throws Exception {
        // Signs in by posting the username and password fields, and returns the token field of the
        // JSON answer.
        return JsonParser.parseString(post("api/auth/bzbs_login", null, "username", user, "password", pass))
                .getAsJsonObject().get("token").getAsString();
    }

    /** Another user's part: a multipart POST to the stand-in with fields and an optional photo. */
    private String post(String path, byte[] photo, String... fields) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=xx");
        try (OutputStream out = c.getOutputStream()) {
            // Fields come in name and value pairs; for example, ("message", "Visit 1") becomes one
            // part named message with that text.
            for (int i = 0; i < fields.length; i += 2)
                out.write(("--xx\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
            if (photo != null) {
                // The photo goes in a part named source, with a file name, after the text fields.
                out.write("--xx\r\nContent-Disposition: form-data; name=\"source\"; filename=\"a.png\"\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                out.write(photo);
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            // The closing boundary ends the multipart body; the response body is then returned as
            // UTF-8 text.
            out.write("--xx--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        return new String(read(c.getInputStream()), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    private static byte[] read(InputStream in) throws Exception {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies the stream in 8 KB chunks until read returns zero or -1; the try block closes
            // the stream that was passed in.
            for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
