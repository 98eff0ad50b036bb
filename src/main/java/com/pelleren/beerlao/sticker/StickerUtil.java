/*
 * Keeps the sticker catalogue. The raw JSON array of all sets is stored in SharedPreferences,
 * parsed into a static ordered list of sets, and indexed into a static map from sticker text to
 * Sticker. loadStickerSet starts a two-step fetch: the config response supplies the sticker order,
 * which is saved through UserLogin, and only then is the set list requested, parsed with that
 * order and saved if it yields any set. STICKER_SETS and STICKERS_MAPPING return the static caches
 * and rebuild them from the stored JSON when they are null or empty.
 */
package com.pelleren.beerlao.sticker;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.http.BuzzbeesRestClient;
import com.pelleren.beerlao.util.JsonUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerUtil {
    private static final String LOGCAT = "buzzebees.sticker";
    /**
     * These lists are replaced on every InitStickerSets call. The two Temp lists only help build
     * the order and are not read anywhere else.
     */
    private static ArrayList<StickerSet> gStickerSets;
    private static ArrayList<StickerSet> gStickerSetsTemp;
    private static ArrayList<StickerSet> gStickerSetsTempForDiff;
    /**
     * The keys are sticker Text. A later sticker with the same text overwrites an earlier one.
     */
    private static HashMap gStickersMapping;
    public static String PREF_KEY_STICKER = "Sticker";

    /**
     * Returns the stored JSON array text, or "" when nothing has been saved yet.
     */
    public static String GetStickerSets(Context appContext) {
        SharedPreferences sharedPref = appContext.getSharedPreferences(PREF_KEY_STICKER, Context.MODE_PRIVATE);
        return sharedPref.getString("StickerSets", "");
    }

    /**
     * commit writes synchronously and returns whether the write succeeded.
     */
    public static boolean SetStickerSets(Context appContext, String sticker_sets) {
        SharedPreferences sharedPref = appContext.getSharedPreferences(PREF_KEY_STICKER, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPref.edit();
        ed.putString("StickerSets", sticker_sets);
        return ed.commit();
    }

    /**
     * Returns the cache when it is non-empty; otherwise it rebuilds from preferences. With nothing
     * stored, it caches an empty list, so the next call tries again. With a null context, it
     * returns a new empty list and leaves the cache alone.
     */
    public static ArrayList<StickerSet> STICKER_SETS(Context appContext) {
        if (gStickerSets != null && gStickerSets.size() > 0) {
            return gStickerSets;
        } else {
            if (appContext != null) {
                gStickerSets = new ArrayList<StickerSet>();
                String sticker_sets = GetStickerSets(appContext);
                if (sticker_sets!=null && !sticker_sets.equals("")) {
                    InitStickerSets(sticker_sets, appContext);
                }
                // InitStickerSets reassigns gStickerSets, so this returns the freshly parsed list,
                // not the empty one created above.
                return gStickerSets;
            } else {
                return new ArrayList<StickerSet>();
            }
        }
    }

    /**
     * Builds the map on demand. With a null context, InitStickerMapping does nothing, so the field
     * is returned as it was, and on a first call that is null.
     */
    public static HashMap<String, Sticker> STICKERS_MAPPING(Context appContext) {
        if (gStickersMapping != null && gStickersMapping.size() > 0) {
            return gStickersMapping;
        } else {
            InitStickerMapping(appContext);
            return gStickersMapping;
        }
    }

    /**
     * Rebuilds the lists from a JSON array string. Without a stored order, the sets keep server
     * order. With an order, brackets and quotes are stripped first, so ["B","A"] becomes B,A and
     * splits into B and A. Each entry is compared exactly with a set's PartitionKey.
     */
    private static void InitStickerSets(String sticker_sets, Context appContext) {
        try {
            gStickerSets = new ArrayList<>();
            gStickerSetsTemp = new ArrayList<>();
            gStickerSetsTempForDiff = new ArrayList<>();
            JSONArray jsonRoot = new JSONArray(sticker_sets);
            // An empty array leaves all three lists empty and leaves the mapping unchanged.
            if (jsonRoot.length() > 0) {
                String strStickerOrder = UserLogin.GetStickerOrder(appContext).replace("[","").replace("]","").replace("\"","");
                String[] strStickerOrderArray = strStickerOrder.split(",");
                if (strStickerOrder == null || strStickerOrder.equals("")) {
                    for (int i = 0; i < jsonRoot.length(); i++) {
                        try {
                            JSONObject json_stickerset = jsonRoot.getJSONObject(i);
                            gStickerSets.add(new StickerSet(json_stickerset));
                        } catch (JSONException e) {
                            Log.i(LOGCAT, "(InitStickerSets|JSONException|for):" + e.getMessage());
                        }
                    }
                } else {
                    // Sets named in the order come first, in that order
                    for (int j = 0; j < strStickerOrderArray.length; j++) {
                        // Every set whose key matches is added for each order entry, so an entry
                        // listed twice, or a key shared by two sets, produces duplicates.
                        for (int i = 0; i < jsonRoot.length(); i++) {
                            try {
                                JSONObject json_stickerset = jsonRoot.getJSONObject(i);
                                String strStickerOrderTemp = strStickerOrderArray[j].toString();
                                String strPartitionKeyTemp = JsonUtil.getString(json_stickerset, "PartitionKey");
                                if (strStickerOrderTemp.equals(strPartitionKeyTemp)) {
                                    gStickerSets.add(new StickerSet(json_stickerset));
                                }
                            } catch (JSONException e) {
                                Log.i(LOGCAT, "(InitStickerSets|JSONException|for):" + e.getMessage());
                            }
                        }
                    }
                    // A second full parse of every set, used only to find the sets that no order
                    // entry matched.
                    for (int i = 0; i < jsonRoot.length(); i++) {
                        try {
                            JSONObject json_stickerset = jsonRoot.getJSONObject(i);

                            gStickerSetsTemp.add(new StickerSet(json_stickerset));
                        } catch (JSONException e) {
                            Log.i(LOGCAT, "(InitStickerSets|JSONException|for):" + e.getMessage());
                        }
                    }

                    // Collect the sets missing from the order and append them afterwards
                    if (gStickerSetsTemp.size() > 0) {
                        boolean vatChk = false;
                        // Both loops run backwards, so the unnamed sets are appended in reverse
                        // server order. Example: server [A,B,C] with order "B" gives [B,C,A]. If
                        // no set matched the order, every set is appended this way.
                        for (int i = gStickerSetsTemp.size() - 1; i >= 0; i--) {
                            vatChk = false;
                            // At this point gStickerSets holds only the ordered sets, so this
                            // checks a set against those alone.
                            for (int j = gStickerSets.size() - 1; j >= 0; j--) {
                                if (gStickerSetsTemp.get(i).PartitionKey.equals(gStickerSets.get(j).PartitionKey)) {
                                    Log.i("vat_vat1", "remove i " + i);
                                    vatChk = true;
                                    break;
                                }
                            }
                            if (!vatChk) {
                                gStickerSetsTempForDiff.add(gStickerSetsTemp.get(i));
                            }
                        }
                    }
                    for (int i = 0; i < gStickerSetsTempForDiff.size(); i++) {
                        // Shallow clone: it shares its stickers list with the copy in
                        // gStickerSetsTemp.
                        gStickerSets.add((StickerSet) gStickerSetsTempForDiff.get(i).clone());
                    }

                }
                // The mapping is rebuilt only when some set was kept. Otherwise it is reset to an
                // empty map, so no entries from an earlier parse remain.
                if (gStickerSets.size() > 0) {
                    // InitStickerMapping reads through STICKER_SETS, which now returns
                    // gStickerSets directly because it is non-empty, so preferences are not parsed
                    // again.
                    InitStickerMapping(appContext);
                } else {
                    gStickersMapping = new HashMap<>();
                }
            }
        } catch (JSONException e) {
            Log.i(LOGCAT, "(InitStickerSets|JSONException):" + e.getMessage());
        } catch (Exception e) {
            Log.i(LOGCAT, "(InitStickerSets|Exception):" + e.getMessage());
        }
    }

    /**
     * Maps each sticker's Text to its Sticker, going through the sets in list order, so for a
     * repeated text the sticker in the later set wins. Every access goes through STICKER_SETS, so
     * an empty cache triggers a load from preferences.
     */
    private static void InitStickerMapping(Context appContext) {
        if (appContext != null) {
            try {
                gStickersMapping = new HashMap<>();
                for (int i = 0; i < STICKER_SETS(appContext).size(); i++) {
                    for (int j = 0; j < STICKER_SETS(appContext).get(i).stickers.size(); j++) {
                        try {
                            String text = STICKER_SETS(appContext).get(i).stickers.get(j).Text;
                            Sticker st = STICKER_SETS(appContext).get(i).stickers.get(j);
                            gStickersMapping.put(text, st);
                        } catch (Exception e) {
                            Log.i(LOGCAT, "(InitStickerMapping|Exception|skip):" + e.getMessage());
                        }
                    }
                }
            } catch (Exception e) {
                Log.i(LOGCAT, "(InitStickerMapping|Exception):" + e.getMessage());
            }
        }
    }

    /**
     * Only starts the chain. The set list is requested from GetStickerOrderListener, and only
     * after the config request returns 200, so the sets are parsed with the newly stored order.
     */
    public static void loadStickerSet(final Context appContext) {
        String url = AppSetting.API_URL_BUZZEBEES + "/api/config/buzzebees";
        BuzzbeesRestClient.get(url, null, new GetStickerOrderListener(appContext));
    }

    /**
     * Parses and caches the set list. The raw text is saved to preferences only when parsing
     * produced at least one set, so an empty or unreadable response keeps the stored catalogue,
     * though the in-memory lists have already been replaced by then.
     */
    private static class GetStickerSetListener extends AsyncHttpResponseHandler {
        private Context gAppContext;

        public GetStickerSetListener(Context appContext) {
            gAppContext = appContext;
        }

        @Override
        public void onSuccess(int response_code, Header[] headers, byte[] responseBody) {
            String response = null;
            if (responseBody != null) {
                // new String(byte[]) decodes with the platform default charset.
                response = new String(responseBody);
            }
            final String response_text = (response != null ? response : "");
            Log.i(LOGCAT, "(GetStickerSetListener|onComplete)" + "response={" + response_code + "}:" + response_text);
            // Only status 200 is processed. onFailure also routes here, so responses with any
            // other code are only logged.
            if (response_code == 200) {
                try {
                    InitStickerSets(response_text, gAppContext);
                    if (gStickerSets.size() > 0) {
                        SetStickerSets(gAppContext, response_text);
                    }
                } catch (Exception e) {
                    Log.i(LOGCAT, "(GetStickerSetListener|onComplete|Exception):" + e.getMessage());
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Sends failures through the success path, where the status check filters them out.
            this.onSuccess(statusCode, headers, responseBody);
        }
    }

    /**
     * Fetches the config, stores its "sticker_order" value through UserLogin, and only then
     * requests the set list. If parsing the config throws, the set list is not requested.
     */
    private static class GetStickerOrderListener extends AsyncHttpResponseHandler {
        private Context gAppContext;

        public GetStickerOrderListener(Context appContext) {
            gAppContext = appContext;
        }

        @Override
        public void onSuccess(int response_code, Header[] headers, byte[] responseBody) {
            String response = null;
            if (responseBody != null) {
                response = new String(responseBody);
            }
            final String response_text = (response != null ? response : "");
            Log.i("vat_vat", "(GetStickerOrderListener|onComplete)" + "response={" + response_code + "}:" + response_text);
            if (response_code == 200) {
                try {
                    JSONObject jsonRoot = new JSONObject(response_text);
                    Log.i("vat_vat", "JsonUtil.getString(jsonRoot, \"sticker_order\") " + JsonUtil.getString(jsonRoot, "sticker_order"));
                    // InitStickerSets later strips this stored value of brackets and quotes and
                    // splits it on commas.
                    UserLogin.SetStickerOrder(gAppContext, JsonUtil.getString(jsonRoot, "sticker_order"));
                    String url = AppSetting.API_URL_BUZZEBEES + "api/stickerset";
                    BuzzbeesRestClient.get(url, null, new GetStickerSetListener(gAppContext));
                } catch (Exception e) {
                    Log.i(LOGCAT, "(GetStickerOrderListener|onComplete|Exception):" + e.getMessage());
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            this.onSuccess(statusCode, headers, responseBody);
        }
    }
}
