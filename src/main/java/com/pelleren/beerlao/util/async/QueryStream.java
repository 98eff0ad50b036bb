/*
 * Turns one feed post JSON object into a display model. The constructor copies scalar fields and
 * sorts attachment media into photo, video and link lists. When the attachment description matches
 * a sticker, it swaps message into description. It then calls initialLayoutData, which picks
 * layout_name and may start asynchronous Graph API requests. The inner listener classes write back
 * into this object's fields (media, message, description, likes, layout_name), clear the matching
 * loading_more_* flag and set AppSetting.WALL_DATA_CHANGED. The text getters read these fields and
 * branch on layout_name and type, so their output can change once a pending request completes.
 */
package com.pelleren.beerlao.util.async;

import android.content.Context;
import android.util.Log;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.http.BuzzbeesRestClient;
import com.pelleren.beerlao.sticker.Sticker;
import com.pelleren.beerlao.sticker.StickerUtil;
import com.pelleren.beerlao.util.BBUtil;
import com.pelleren.beerlao.util.JsonUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * All fields are public and mutable, and the listeners and outside code write them directly. clone
 * relies on Object.clone, which is shallow: a clone shares every list and parent_stream with the
 * original.
 */
public class QueryStream implements Serializable, Cloneable {
    /**
     * Filled from the JSON "type" key at the end of the constructor. getHeader and getStatus
     * compare it with 80, and initialLayoutData compares it with 257.
     */
    public int type = 0;

    /**
     * Set only by GetBuzzebeesFacebookListener, to 1, 2, 3 or 4 depending on the response's post
     * and campaign types. It keeps the int default of 0 when that listener never matches an
     * object.
     */
    public int buzzebees_type;

    /**
     * Holds "PHOTO" or "STATUS" after construction, and the object listeners may overwrite it. The
     * getters also test for "EVENT", and any other value falls through to their last branch.
     */
    public String layout_name = "";
    public QueryStream parent_stream = null;
    public ArrayList<QueryStream> child_stream = new ArrayList<>();

    /**
     * Each flag is true while a request chain started by initialLayoutData is pending. The last
     * listener in the chain, or the first one on an error status, resets it to false.
     */
    public boolean loading_more_instagram = false;
    public boolean loading_more_buzzebees = false;

    public boolean isObject = false;

    public int post_async_status = 0;
    public String post_async_id = "";
    public String post_async_desc = "";
    public String post_async_photo = "";


    public String post_id = "";
    public String parent_post_id = "";
    public String viewer_id = "";
    public String app_id = "";
    public String source_id = "";
    public String filter_key = "";
    public String attribution = "";


    public String actor_id = "";
    public String target_id = "";

    public String message = "";

    public String action_links_text = "";
    public String action_links_href = "";
    /**
     * Derived from action_links_href when it starts with "/events/", compared case-insensitively.
     * For example "/Events/123/" is lowercased to "/events/123/", then both the prefix and every
     * remaining slash are removed, giving "123".
     */
    public String action_links_href_eventid = "";

    /**
     * Filled by the constructor according to each media entry's type. The listeners later clear or
     * append to these lists.
     */
    public ArrayList<QueryStreamMedia> media_photos = new ArrayList<>();
    public ArrayList<QueryStreamMedia> media_videos = new ArrayList<>();
    public ArrayList<QueryStreamMedia> media_links = new ArrayList<>();

    public String attachment_name = "";
    public String attachment_href = "";
    public String attachment_caption = "";
    public String attachment_description = "";
    public String attachment_icon = "";
    public String attachment_fb_object_type = "";
    public String attachment_fb_object_id = "";
    public String attachment_properties_text = "";
    /**
     * Written only by GetBuzzebeesFacebookListener, from the url of the first entry in the
     * response's "image" array.
     */
    public String attachment_image_src_buzzebees = "";


    public String impressions = "";

    public ArrayList<QueryStreamComment> comments = new ArrayList<>();

    public String likes_href = "";
    public int likes_count = 0;
    public boolean likes_user_likes = false;
    public boolean likes_can_like = false;

    public String place = "";
    public String permalink = "";
    public String xid = "";
    /**
     * Read as longs from JSON. getUpdateTimeHuman and getCreateTimeHuman convert them through
     * BBUtil only when the matching *_string field is empty.
     */
    public long updated_time = 0;
    public long created_time = 0;

    public boolean comments_can_remove = false;
    public boolean comments_can_post = false;
    public int comments_count = 0;

    public String description = "";
    public ArrayList<DescriptionTag> description_tags = new ArrayList<>();
    public ArrayList<QueryStreamWith> with_tags = new ArrayList<>();

//    Event
    public String event_eid = "";
    public String event_name = "";
    public String event_pic_small = "";
    public String event_pic_big = "";
    public String event_pic_square = "";
    public String event_pic = "";
    public String event_host = "";
    public String event_description = "";
    /**
     * Unlike most string fields this one has no initializer, so it is null until assigned. Its
     * value goes straight into the BBUtil date helpers below.
     */
    public String event_start_time;
    /**
     * A value in seconds, since the formatter multiplies it by 1000. Zero is treated as unset and
     * gives an empty string.
     */
    public long event_start_time_long = 0;
    public String event_end_time;
    public long event_end_time_long = 0;
    public String event_creator = "";
    public String event_location = "";
    public String event_timezone = "";
    public String event_privacy = "";
    public boolean event_can_invite_friends = false;
    public String event_member_your_rsvp_status = "";
    public boolean event_hide_guest_list = false;
    /**
     * A value in seconds, multiplied by 1000 by getEventUpdateTimeHuman. That method has no zero
     * check.
     */
    public long event_update_time = 0;
    public int event_attending_count = 0;
    public int event_declined_count = 0;
    public int event_unsure_count = 0;
    public int event_not_replied_count = 0;

    public String source_name = "";
    public String source_type = "";
    public String actor_name = "";
    public String actor_type = "";
    public String place_name = "";
    /**
     * When non-empty, this precomputed text wins over formatting updated_time. created_time_string
     * plays the same role for created_time.
     */
    public String updated_time_string = "";
    public String created_time_string = "";


    //    Select media in photos
    public int media_photos_selected_index = 0;

    //    status text show all
    public boolean is_text_show_all = false;
    public String text_show_all = "";
    public String text_show_trim = "";
    /**
     * Filled by initialStatusTrail, and isStatusValid reads it. It stays empty until that method
     * runs.
     */
    public String text_show_trail = "";

    /** CONSTRUCTOR **/
    public QueryStream(){

    }

    /**
     * Each optional section is read in its own try block. A missing or wrongly typed key throws
     * JSONException from getJSONObject or getJSONArray, which skips only that section and leaves
     * its fields at their initial values. type is read last, just before initialLayoutData,
     * because that method tests type along with the media lists, post_id, app_id and permalink
     * filled above.
     */
    public QueryStream(JSONObject jsonObj, String pTokenFacebook, String logic_facebook_photo_url){
        post_id = JsonUtil.getString(jsonObj, "post_id");
        parent_post_id = JsonUtil.getString(jsonObj, "parent_post_id");
        app_id = JsonUtil.getString(jsonObj, "app_id");
        source_id = JsonUtil.getString(jsonObj, "source_id");
        updated_time = JsonUtil.getLong(jsonObj, "updated_time");
        created_time = JsonUtil.getLong(jsonObj, "created_time");

        actor_id = JsonUtil.getString(jsonObj, "actor_id");

        message = JsonUtil.getString(jsonObj, "message");

        place = JsonUtil.getString(jsonObj, "place");
        permalink = JsonUtil.getString(jsonObj, "permalink");
        description = JsonUtil.getString(jsonObj, "description");

        try{
            JSONArray json_actionLinks = jsonObj.getJSONArray("action_links");
            // only the first action link is used
            if(json_actionLinks.length() > 0){
                JSONObject json_actionLink = json_actionLinks.getJSONObject(0);
                action_links_text = JsonUtil.getString(json_actionLink, "text");
                action_links_href = JsonUtil.getString(json_actionLink, "href");

                // Both the test and the extraction use the lowercased href, so the stored event id
                // is lowercase too.
                if(action_links_href.toLowerCase().startsWith("/events/")){
                    action_links_href_eventid = action_links_href.toLowerCase().replace("/events/", "").replace("/", "");
                }
            }
        }catch(JSONException jse){
        }

        try{
            JSONObject json_attachment = jsonObj.getJSONObject("attachment");
            // If "media" is absent, getJSONArray throws and the catch below skips the whole
            // attachment section. The name, href, caption and other attachment_* fields then stay
            // empty even when the attachment object exists.
            JSONArray json_medias = json_attachment.getJSONArray("media");
            // Fresh lists replace the field initializers, so only entries from this attachment are
            // kept.
            media_photos = new ArrayList<QueryStreamMedia>();
            media_videos = new ArrayList<QueryStreamMedia>();
            media_links = new ArrayList<QueryStreamMedia>();
            boolean isIcon = false;
            for(int i = 0; i < json_medias.length(); i++){
                JSONObject json_media = json_medias.getJSONObject(i);
                QueryStreamMedia media = new QueryStreamMedia(json_media, logic_facebook_photo_url);
                if(media.type.equals("photo")){
                    media_photos.add(media);
                }else if(media.type.equals("video")){
                    media_videos.add(media);
                }else if(media.type.equals("link")){
                    // A link media entry whose attachment description is a sticker key is not kept
                    // as a link. Instead the original message moves to description and the sticker
                    // key becomes the message.
                    String attachment_description = JsonUtil.getString(json_attachment, "description");
                    // A non-null hit in the sticker mapping, keyed by the attachment description
                    // text, marks the post as a sticker post.
                    Sticker stk = StickerUtil.STICKERS_MAPPING(null).get(attachment_description);
                    if(stk != null){
                        isIcon = true;
                        description = message;
                        message = attachment_description;
                    }else{
                        media_links.add(media);
                    }
                }
            }

            // Repeats the sticker test for attachments that had no link media entry, such as
            // photo-only or empty media arrays. The isIcon guard stops the swap from running a
            // second time.
            if(!isIcon){
                String attachment_description = JsonUtil.getString(json_attachment, "description");
                Sticker stk = StickerUtil.STICKERS_MAPPING(null).get(attachment_description);
                if(stk != null){
                    isIcon = true;
                    description = message;
                    message = attachment_description;
                }
            }

            // Only non-sticker attachments fill the attachment_* fields. "properties" is read
            // last, so if it is missing the fields above are already set and only
            // attachment_properties_text stays empty.
            if(!isIcon){
                attachment_name = JsonUtil.getString(json_attachment, "name");
                attachment_href = JsonUtil.getString(json_attachment, "href");
                attachment_caption = JsonUtil.getString(json_attachment, "caption");
                attachment_description = JsonUtil.getString(json_attachment, "description");
                attachment_icon = JsonUtil.getString(json_attachment, "icon");
                attachment_fb_object_type = JsonUtil.getString(json_attachment, "fb_object_type");
                attachment_fb_object_id = JsonUtil.getString(json_attachment, "fb_object_id");
                JSONArray json_properties = json_attachment.getJSONArray("properties");
                if(json_properties.length() > 0){
                    JSONObject json_property = json_properties.getJSONObject(0);
                    attachment_properties_text = JsonUtil.getString(json_property, "text");
                }
            }
        }catch(JSONException jse){
        }

        try{
            JSONObject json_comment_info = jsonObj.getJSONObject("comment_info");
            comments_can_remove = JsonUtil.getBoolean(json_comment_info, "can_comment");
            comments_can_post = JsonUtil.getBoolean(json_comment_info, "can_comment");
            // All three values come from the nested "comment_info" object. Without it they keep
            // false, false and 0.
            comments_count = JsonUtil.getInt(json_comment_info, "comment_count");
        }catch(JSONException jse){
        }

        try{
            JSONObject json_likes = jsonObj.getJSONObject("likes");
            likes_href = JsonUtil.getString(json_likes, "href");
            likes_count = JsonUtil.getInt(json_likes, "count");
            likes_user_likes = JsonUtil.getBoolean(json_likes, "user_likes");
            likes_can_like = JsonUtil.getBoolean(json_likes, "can_like");
        }catch(JSONException jse){
        }

        try{
            // Each key of "description_tags" maps to an array, and only its first element becomes
            // a DescriptionTag.
            JSONObject json_description_tags = jsonObj.getJSONObject("description_tags");
            Iterator<String> json_description_tags_iterator = json_description_tags.keys();
            description_tags = new ArrayList<DescriptionTag>();
            while (json_description_tags_iterator.hasNext()) {
                // This inner catch covers one key at a time. An empty array, where
                // getJSONObject(0) throws, drops that key's tag but keeps the tags already
                // collected and goes on to the next key.
                try {
                    String key = json_description_tags_iterator.next();
                    JSONArray json_tags = json_description_tags.getJSONArray(key);
                    DescriptionTag tag = new DescriptionTag();
                    tag.id = JsonUtil.getString(json_tags.getJSONObject(0), "id");
                    tag.name = JsonUtil.getString(json_tags.getJSONObject(0), "name");
                    tag.offset = JsonUtil.getInt(json_tags.getJSONObject(0), "offset");
                    tag.length = JsonUtil.getInt(json_tags.getJSONObject(0), "length");
                    tag.type = JsonUtil.getString(json_tags.getJSONObject(0), "type");
                    description_tags.add(tag);
                } catch (Exception ex) {
                }
            }
        }catch(JSONException jse){
        }

        try{
            JSONArray json_with_tags = jsonObj.getJSONArray("with_tags");
            with_tags = new ArrayList<QueryStreamWith>();
            for(int i = 0; i < json_with_tags.length(); i++){
                // Each with_tags entry is read as a plain string and passed to the QueryStreamWith
                // constructor.
                QueryStreamWith with = new QueryStreamWith(json_with_tags.getString(i));
                with_tags.add(with);
            }
        }catch(JSONException jse){
        }


        // Read here rather than with the other scalars because initialLayoutData, called next,
        // needs it for the 257 case.
        type = JsonUtil.getInt(jsonObj, "type");

        initialLayoutData(pTokenFacebook);
    }

    /** METHOD **/
    @Override
    public Object clone() throws CloneNotSupportedException{
        // This is a shallow copy from Object.clone. Mutating a list on the clone, such as
        // media_photos, also changes the original.
        return super.clone();
    }

    /**
     * Returns true only when the start date formats to a non-empty string and
     * BBUtil.daysBetweenDates of the start date and now is zero or more. Any exception, including
     * one thrown while parsing the start time, is logged and yields false.
     */
    public boolean IsEventInSchedule(){
        boolean isEvent = false;

        try {
            // Formatting now and parsing it back with the same pattern drops the milliseconds.
            // Both steps use the device default time zone, so the result is the current time
            // truncated to whole seconds.
            String strCurrentDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date objCurrentDate = dateFormat.parse(strCurrentDate);

            //Event calculate date from current date (Can join event or not)
            if (!"".equals(this.get_event_start_date_timeHuman()) && objCurrentDate != null) {
                if (BBUtil.daysBetweenDates(this.get_event_start_timeDate(), objCurrentDate) >= 0) {
                    isEvent = true;
                }
            }

        } catch (Exception ex) {
            Log.i("MyLog", "(Exception|IsEventInSchedule):" + ex.getMessage());
        }

        return isEvent;
    }

    /**
     * Subtracts a fixed 50400 from the stored seconds, converts to milliseconds and formats in the
     * device default time zone. For example, 1000000 becomes 949600, which is Date(949600000). A
     * stored 0 returns "" without formatting.
     */
    public String get_event_start_time_long_timeHuman(){
        String strResult = "";

        if(this.event_start_time_long != 0){
            long adj_long = this.event_start_time_long - 50400;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date objDate_tmp = new Date(adj_long * 1000);
            strResult = sdf.format(objDate_tmp);
        }

        return strResult;
    }

    /**
     * Uses the same fixed offset and pattern as the start-time version, and also returns "" when
     * the stored value is 0.
     */
    public String get_event_end_time_long_timeHuman(){
        String strResult = "";

        if(this.event_end_time_long != 0){
            long adj_long = this.event_end_time_long - 50400;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date objDate_tmp = new Date(adj_long * 1000);
            strResult = sdf.format(objDate_tmp);
        }

        return strResult;
    }

    /**
     * Delegates parsing and formatting of the event_start_time string to BBUtil with the output
     * pattern "dd MMM yyyy HH:mm". IsEventInSchedule uses an empty result here to mean there is no
     * start time.
     */
    public String get_event_start_date_timeHuman(){
        String strDate = BBUtil.CtypeDateStringToString(this.event_start_time, "", "dd MMM yyyy HH:mm");

        return strDate;
    }

    public String get_event_end_date_timeHuman(){
        String strDate = BBUtil.CtypeDateStringToString(this.event_end_time, "", "dd MMM yyyy HH:mm");

        return strDate;
    }

    /**
     * IsEventInSchedule passes this result to BBUtil.daysBetweenDates. Parsing rules are those of
     * BBUtil.GetDateFromString.
     */
    public Date get_event_start_timeDate(){
        Date objDate = BBUtil.GetDateFromString(this.event_start_time);


        return objDate;
    }

    /**
     * A non-empty updated_time_string is returned unchanged. Otherwise updated_time is turned into
     * text by BBUtil.CDateToTime, which needs the context passed in.
     */
    public String getUpdateTimeHuman(Context activityContext){
        String strResult = "";

        if(updated_time_string.equals("")){
            strResult = BBUtil.CDateToTime(updated_time, activityContext);
        }else{
            strResult = updated_time_string;
        }

        return strResult;
    }

    public String getCreateTimeHuman(Context activityContext){
        String strResult = "";

        if(created_time_string.equals("")){
            strResult = BBUtil.CDateToTime(created_time, activityContext);
        }else{
            strResult = created_time_string;
        }

        return strResult;
    }

    /**
     * Both parts use the "yyyy-MM-dd HH:mm" form, so the first 10 characters are the date and
     * everything from index 11 on is the time. When the dates match, the result is the start text,
     * " - ", and only the end's HH:mm. When they differ, the two lines are joined with CRLF.
     */
    public String getEventStartEndTimeHuman(){
        String strResult = "";

        String stime = this.getEventStartTimeHuman();
        String etime = this.getEventEndTimeHuman();

        try{
            if(stime.substring(0, 10).equals(etime.substring(0, 10))){
                strResult = stime + " - " + etime.substring(11);
            }else{
                strResult = stime + "\r\n" + etime;
            }
        }catch(Exception ex){
            strResult = stime + "\r\n" + etime;
        }

        return strResult;
    }

    public String getEventStartTimeHuman(){
        String strResult = "";

        strResult = BBUtil.CtypeDateStringToString(this.event_start_time, "", "yyyy-MM-dd HH:mm");

        return strResult;
    }

    public String getEventEndTimeHuman(){
        String strResult = "";

        strResult = BBUtil.CtypeDateStringToString(this.event_end_time, "", "yyyy-MM-dd HH:mm");

        return strResult;
    }

    public String getEventUpdateTimeHuman(){
        String strResult = "";

        // Converts event_update_time from seconds to milliseconds and formats it in the device
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date objDate_tmp = new Date(event_update_time * 1000);
        strResult = sdf.format(objDate_tmp);

        return strResult;
    }

    /**
     * For "PHOTO" with type 80, returns the description or a fixed fallback text, plus
     * attachment_href on a new line. For other "PHOTO" posts it picks the first photo's alt text,
     * then message, then description. For "EVENT" it returns event_name, and for other type 80
     * posts it uses the description or fallback plus the href. Every other post gets "".
     */
    public String getHeader(){
        String strResult = "";
        if(layout_name.equals("PHOTO")){
            if(this.type == 80){
                if(!description.equals("")){
                    strResult = description;
                }else{
                    strResult = "share a link.";
                }
                if(!attachment_href.equals("")){
                    if(!strResult.equals("")){
                        strResult += "\r\n" + this.attachment_href;
                    }else{
                        strResult += this.attachment_href;
                    }
                }
            }else{
            // Within this class, layout_name only becomes "PHOTO" after media_photos holds at
            // least one entry, and get(0) depends on that.
            if(!media_photos.get(0).alt.equals("")){
                strResult = media_photos.get(0).alt;
            }else if(!message.equals("")){
                strResult = message;
            }else if(!description.equals("")){
                strResult = description;
            }
            }
        }else if(layout_name.equals("EVENT")){
            strResult = this.event_name;
        }else if(this.type == 80){
            if(!description.equals("")){
                strResult = description;
            }else{
                strResult = "share a link.";
            }
            if(!attachment_href.equals("")){
                    strResult += "\r\n" + this.attachment_href;
            }
        }

        return strResult;
    }

    /**
     * For "PHOTO" posts the result is attachment_name on its own line followed by the caption or,
     * failing that, the description. "EVENT" returns event_description. Type 80 joins name and
     * caption with CRLF, skipping empty parts. Everything else uses message, then description.
     */
    public String getStatus(){
        String strResult = "";
        if(layout_name.equals("PHOTO")){
            if(this.type == 80){
                if(!this.attachment_name.equals("")){
                    strResult = this.attachment_name + "\r\n";
                }
                if(!this.attachment_caption.equals("")){
                    strResult += this.attachment_caption;
                }else if(!this.attachment_description.equals("")){
                    strResult += this.attachment_description;
                }
            }else{
                if(!this.attachment_name.equals("")){
                    strResult = this.attachment_name + "\r\n";
                }
                if(!this.attachment_caption.equals("")){
                    strResult += this.attachment_caption;
                }else if(!this.attachment_description.equals("")){
                    strResult += this.attachment_description;
                }
            }
        }else if(layout_name.equals("EVENT")){
            strResult = event_description;
        }else if(this.type == 80){
            if(!attachment_name.equals("")){
                strResult = attachment_name;
            }
            if(!attachment_caption.equals("")){
                if(!strResult.equals("")){
                    strResult += "\r\n" + this.attachment_caption;
                }else{
                    strResult += this.attachment_caption;
                }
            }
        }else{
            if(!message.equals("")){
                strResult = message;
            }else if(!description.equals("")){
                strResult = description;
            }
        }

        return strResult;
    }

    /**
     * Joins the with_tags names with ", ". The " with " prefix is added only when place_name is
     * set; without a place the bare comma list is kept. A " on <source_name>'s timeline" suffix
     * follows when actor_id differs from source_id and source_name is non-empty. For example,
     * names A and B with place P give the separator string followed by "with A, B at P".
     */
    public void initialStatusTrail(){
        String strTrail = "";
        String comma = "";
//Create with-trail in text_show_trail
        for(int i = 0; i < with_tags.size() ; i++){
            strTrail += comma + with_tags.get(i).name;
            comma = ", ";
        }

        if(!place_name.equals("")){
            if(!strTrail.equals("")){
                // The leading separator string is a literal that goes to the UI unchanged.
                strTrail = " \ufffd with " + strTrail + " at " + place_name;
            }else{
                strTrail = " \ufffd at " + place_name;
            }
        }
        if(!actor_id.equals(source_id) && !source_name.equals("")){
            strTrail += " on " + source_name + "'s timeline";
        }
        if(!strTrail.equals("")){
            text_show_trail = strTrail;
        }else{
            text_show_trail = "";
        }
    }

    /**
     * text_show_trail stays "" until initialStatusTrail runs. Before that call, this depends on
     * message alone.
     */
    public boolean isStatusValid(){
        return !message.equals("") || !text_show_trail.equals("");
    }

    public String getAttachmentHeader(){
        return attachment_name;
    }

    /**
     * Picks the first link's alt text, then attachment_name, then attachment_href. It returns ""
     * when there are no link media, even if attachment fields are set.
     */
    public String getAttachmentHeaderLink(){
        String strResult = "";
        if(media_links.size() > 0){
            if(!media_links.get(0).alt.equals("")){
                strResult = media_links.get(0).alt;
            }else if(!attachment_name.equals("")){
                strResult = attachment_name;
            }else{
                strResult = attachment_href;
            }
        }

        return strResult;
    }

    /**
     * Picks the first video's alt text, or attachment_name when that alt is empty. It returns ""
     * when there are no videos.
     */
    public String getAttachmentHeaderVideo(){
        String strResult = "";
        if(media_videos.size() > 0){
            if(!media_videos.get(0).alt.equals("")){
                strResult = media_videos.get(0).alt;
            }else{
                strResult = attachment_name;
            }
        }

        return strResult;
    }

    /**
     * Joins caption and description with CRLF, leaving out whichever is empty. Two empty fields
     * give "".
     */
    public String getAttachmentDescription(){
        String strResult = "";
        if(!attachment_caption.equals("")){
            strResult = attachment_caption;
        }

        if(!attachment_description.equals("")){
            if(strResult.equals("")){
                strResult += attachment_description;
            }else{
                strResult += "\r\n" + attachment_description;
            }
        }

        return strResult;
    }



    /**
     * The first block always assigns a layout: "PHOTO" when the first photo has a photo_fbid,
     * otherwise "STATUS". The type 257 step can turn a photo-less "STATUS" post into "PHOTO".
     * Depending on app_id, at most one Graph API request chain may then start, and its loading
     * flag is raised before the request is sent. layout_name is assigned only at the end, and the
     * listeners may later overwrite it.
     */
    private void initialLayoutData(String pTokenFacebook){
        String layout = "";


        if(layout.equals("")){
            if(media_photos.size() > 0){
                if(!media_photos.get(0).photo_fbid.equals("")){
                    layout = "PHOTO";
                }else{
                    layout = "STATUS";
                }
            }else{
                layout = "STATUS";
            }
        }

        if(layout.equals("")){
            if(action_links_href.toLowerCase().startsWith("/events/")){
                layout = "EVENT";
            }else{
                layout = "STATUS";
            }
        }

        if(layout.equals("STATUS") && type == 257){
            if(media_photos.size() > 0){
                if(!media_photos.get(0).photo_fbid.equals("")){
                    layout = "PHOTO";
                }
            }else{
                // A post_id with exactly one underscore stands in for a photo. For example
                // "111_222" adds a photo media with photo_fbid "222" and switches to "PHOTO". Any
                // other number of parts leaves the layout as "STATUS".
                String[] arr_temp = post_id.split("_");
                if(arr_temp.length == 2){
                    QueryStreamMedia media = new QueryStreamMedia();
                    media.photo_fbid = arr_temp[1];
                    media.type = "photo";
                    media_photos.add(media);

                    layout = "PHOTO";
                }
            }
        }

        if(layout.equals("")){
            layout = "STATUS";
        }

        this.loading_more_instagram = false;
        // Only for these two app_id values is the first link's src filled through the
        // GetInstagramFacebookListener chain. All other posts use the GetBuzzebeesFacebookListener
        // chain below.
        if(this.app_id.equals("516494298423796") || this.app_id.equals("193048140809145")){//INSTAGRAM
            if(media_links.size() > 0){
                if(media_links.get(0).src.equals("")){
                    String[] arr_id = this.post_id.split("_");
                    // Both branches request the object named by the part of post_id after the
                    // first underscore. A post_id without "_" splits into one element, so no
                    // request is sent and the flag stays false.
                    if(arr_id.length > 1){
                        this.loading_more_instagram = true;
                        BuzzbeesRestClient.get("https://graph.facebook.com/" + arr_id[1] + "?access_token=" + pTokenFacebook, null, new GetInstagramFacebookListener(pTokenFacebook));
                    }else{
                        this.loading_more_instagram = false;
                    }
                }
            }
        }else{
            this.loading_more_buzzebees = false;
            if(media_links.size() > 0){
                // Link posts are refreshed when either the permalink or the first link's href is
                // empty. Posts with photos but no links are refreshed only when the permalink is
                // empty. Posts with neither send no request.
                if(permalink.equals("") || media_links.get(0).href.equals("")){
                    String[] arr_id = this.post_id.split("_");
                    if(arr_id.length > 1){
                        this.loading_more_buzzebees = true;
                        BuzzbeesRestClient.get("https://graph.facebook.com/" + arr_id[1] + "?access_token=" + pTokenFacebook, null, new GetBuzzebeesFacebookListener(pTokenFacebook));
                    }else{
                        this.loading_more_buzzebees = false;
                    }
                }
            }else if(media_photos.size() > 0){
                if(permalink.equals("")){
                    String[] arr_id = this.post_id.split("_");
                    if(arr_id.length > 1){
                        this.loading_more_buzzebees = true;
                        BuzzbeesRestClient.get("https://graph.facebook.com/" + arr_id[1] + "?access_token=" + pTokenFacebook, null, new GetBuzzebeesFacebookListener(pTokenFacebook));
                    }else{
                        this.loading_more_buzzebees = false;
                    }
                }
            }
        }



        this.layout_name = layout;
    }






    /**
     * First step of its chain. It reads data.object from the response and sends a second request
     * for that object's id, handing the object's type to GetInstagramObjectListener. The loading
     * flag stays raised until that listener finishes.
     */
    private class GetInstagramFacebookListener extends AsyncHttpResponseHandler{

        private String gTokenFacebook;
        public GetInstagramFacebookListener(String pTokenFacebook){
            gTokenFacebook = pTokenFacebook;
        }

        @Override
        public void onSuccess(int response_code, Header[] headers, byte[] responseBody) {
            String response_text = "";
            // On failure the body can be null. The text then stays "", and for a 200 status the
            // JSONObject constructor throws, so the catch below clears the flag. The bytes are
            // decoded with the platform default charset.
            if(responseBody != null)
                response_text = new String(responseBody);
            Log.i("MyLog", "(GetInstagramFacebookListener|onComplete)response={"+response_code+"}:" + response_text);
            if(response_code == 200){
                try {
                    JSONObject json_rootobject = new JSONObject(response_text);
                    JSONObject json_data = json_rootobject.getJSONObject("data");
                    JSONObject json_object = json_data.getJSONObject("object");
                    String external_id = JsonUtil.getString(json_object, "id");
                    String object_type = JsonUtil.getString(json_object, "type");

                    BuzzbeesRestClient.get("https://graph.facebook.com/" + external_id + "?access_token=" + this.gTokenFacebook, null, new GetInstagramObjectListener(object_type));

                } catch (JSONException e) {
                    Log.i("MyLog", "(JSONException|GetInstagramFacebookListener):" + e.getMessage());
                    loading_more_instagram = false;
                }
            }else{
                // A non-200 response clears the flag here. When the chained request is sent, the
                // chained listener clears it.
                loading_more_instagram = false;
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Failures go through the same path as successes. Any status other than 200 just
            // clears loading_more_instagram.
            onSuccess(statusCode, headers, responseBody);
        }

    }

    /**
     * Applies the second response. For type "website" it replaces the link list with one link
     * built from url, description and the first image, sets message from the title, and switches
     * to "STATUS". Any other type empties the link list, appends a photo whose src_instagram is
     * the first image url, copies the description into both description fields, and switches to
     * "PHOTO".
     */
    private class GetInstagramObjectListener extends AsyncHttpResponseHandler{

        private String gType = "";

        public GetInstagramObjectListener(String pType){
            gType = pType;
        }

        @Override
        public void onSuccess(int response_code, Header[] headers, byte[] responseBody) {
            String response_text = "";
            if(responseBody != null)
                response_text = new String(responseBody);
            Log.i("MyLog", "(GetInstagramPhotoListener|onComplete)response={"+response_code+"}:" + response_text);
            if(response_code == 200){
                try {
                    JSONObject json_rootobject = new JSONObject(response_text);

                    if(gType.equals("website")){
                        media_links.clear();
                        QueryStreamMedia media = new QueryStreamMedia();
                        media.href = JsonUtil.getString(json_rootobject, "url");
                        message = JsonUtil.getString(json_rootobject, "title");
                        media.alt = JsonUtil.getString(json_rootobject, "description");
                        media.type = JsonUtil.getString(json_rootobject, "type");

                        JSONArray json_image = json_rootobject.getJSONArray("image");
                        if(json_image.length() > 0){
                            media.src = JsonUtil.getString(json_image.getJSONObject(0), "url");
                        }

                        media_links.add(media);
                        layout_name = "STATUS";

                    }else{
                        media_links.clear();
                        QueryStreamMedia media = new QueryStreamMedia();
                        media.href = JsonUtil.getString(json_rootobject, "url");
                        media.alt = JsonUtil.getString(json_rootobject, "title");
                        attachment_description = JsonUtil.getString(json_rootobject, "description");

                        description = JsonUtil.getString(json_rootobject, "description");
                        JSONArray json_image = json_rootobject.getJSONArray("image");
                        if(json_image.length() > 0){
                            media.src_instagram = JsonUtil.getString(json_image.getJSONObject(0), "url");
                        }

                        // The new photo is appended, so photos already in the list keep their
                        // place ahead of it in getHeader's get(0).
                        media_photos.add(media);
                        layout_name = "PHOTO";
                    }

                } catch (Exception e) {
                    Log.i("MyLog", "(Exception|GetInstagramPhotoListener):" + e.getMessage());
                }
            }
            // Runs for every status code and after any caught exception, so the chain always ends
            // with the flag cleared and the wall marked as changed.
            loading_more_instagram = false;
            AppSetting.WALL_DATA_CHANGED = true;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A failed request runs the same code. Since its status is not 200, it only clears the
            // flag and sets WALL_DATA_CHANGED.
            onSuccess(statusCode, headers, responseBody);
        }

    }



    /**
     * Reads optional likes, then the required "data" object, whose absence throws into the outer
     * catch. It also overwrites post_id with the response id. When data holds a campaign, location
     * or badge object, it sends GetBuzzebeesCampaignListener a request for that object's id and
     * builds description and buzzebees_type; that listener then clears the flag. Otherwise the
     * flag is cleared here.
     */
    private class GetBuzzebeesFacebookListener extends AsyncHttpResponseHandler{

        private String gTokenFacebook;
        public GetBuzzebeesFacebookListener(String pTokenFacebook){
            gTokenFacebook = pTokenFacebook;
        }

        @Override
        public void onSuccess(int response_code, Header[] headers, byte[] responseBody) {
            String response_text = "";
            if(responseBody != null)
                response_text = new String(responseBody);
            Log.i("MyLog", "(GetBuzzebeesFacebookListener|onComplete)response={"+response_code+"}:" + response_text);
            if(response_code == 200){
                try {
                    JSONObject json_rootobject = new JSONObject(response_text);

                    try{
                        JSONObject json_likes = json_rootobject.getJSONObject("likes");
                        likes_href = JsonUtil.getString(json_likes, "href");
                        likes_count = JsonUtil.getInt(json_likes, "count");
                        likes_user_likes = JsonUtil.getBoolean(json_likes, "user_likes");
                        likes_can_like = JsonUtil.getBoolean(json_likes, "can_like");
                    }catch(JSONException jse){
                    }


                    JSONObject json_data = json_rootobject.getJSONObject("data");
                    post_id = JsonUtil.getString(json_rootobject, "id");
                    // "location" is read after "campaign" and replaces it when both exist. "badge"
                    // is tried only when neither was found.
                    JSONObject json_campaign_or_location_or_badge = null;
                    try{
                        json_campaign_or_location_or_badge = json_data.getJSONObject("campaign");
                    }catch(Exception e){
                    }
                    try{
                        json_campaign_or_location_or_badge = json_data.getJSONObject("location");
                    }catch(Exception e){
                    }
                    try{
                        if(json_campaign_or_location_or_badge == null){
                            json_campaign_or_location_or_badge = json_data.getJSONObject("badge");
                        }
                    }catch(Exception e){
                    }
                    if(json_campaign_or_location_or_badge != null) {
                        String campaign_id = JsonUtil.getString(json_campaign_or_location_or_badge, "id");
                        BuzzbeesRestClient.get("https://graph.facebook.com/" + campaign_id + "?access_token=" + this.gTokenFacebook, null, new GetBuzzebeesCampaignListener());

                        JSONObject json_from = json_rootobject.getJSONObject("from");
                        String from_name = JsonUtil.getString(json_from, "name");
                        // With the namespace prefix stripped from both values, the pair decides
                        // buzzebees_type. "buzz" with "campaign" gives 1, "buzz" with "location"
                        // gives 2, and "buzz" with "badge" gives 4. Any other pair gives 3 and a
                        // description built from the raw words.
                        String campaign_type = JsonUtil.getString(json_campaign_or_location_or_badge, "type").replace("buzzebees:", "");
                        String type = JsonUtil.getString(json_rootobject, "type").replace("buzzebees:", "");
                        String title = JsonUtil.getString(json_campaign_or_location_or_badge, "title");
                        if (type.equals("buzz") && campaign_type.equals("campaign")) {
                            description = from_name + " reviewed " + title + " on BuzzeBees";
                            buzzebees_type = 1;
                        } else if (type.equals("buzz") && campaign_type.equals("location")) {
                            description = from_name + " reviewed " + title + " on BuzzeBees";
                            buzzebees_type = 2;
                        } else if (type.equals("buzz") && campaign_type.equals("badge")) {
                            description = from_name + " " + type + " " + campaign_type + " " + title;
                            buzzebees_type = 4;
                        } else {
                            description = from_name + " " + type + " " + campaign_type + " " + title;
                            buzzebees_type = 3;
                        }
                    } else {
                        loading_more_buzzebees = false;
                        AppSetting.WALL_DATA_CHANGED = true;
                    }
                    // message is replaced with the value read from the response. This runs whether
                    // or not a campaign, location or badge was found.
                    message = JsonUtil.getString(json_rootobject, "message");

                    try{
                        // The image section is optional. A missing array or entry is swallowed by
                        // its own catch and leaves attachment_image_src_buzzebees unchanged.
                        JSONArray json_images = json_rootobject.getJSONArray("image");
                        JSONObject json_image;
                        if(json_images != null && json_images.length() > 0){
                            json_image = json_images.getJSONObject(0);
                            String url = JsonUtil.getString(json_image, "url");
                            attachment_image_src_buzzebees = url;
                            Log.i("PONG", "url="+url);
                        }
                    }catch(Exception e){
                    }
                } catch (JSONException e) {
                    Log.i("MyLog", "(JSONException|GetBuzzebeesFacebookListener):" + e.getMessage());
                    loading_more_buzzebees = false;
                    AppSetting.WALL_DATA_CHANGED = true;
                }
            }else{
            // When a 200 response sends the campaign request, GetBuzzebeesCampaignListener clears
            // the flag.
            loading_more_buzzebees = false;
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A failed request runs the success path. Its non-200 status only clears
            // loading_more_buzzebees.
            onSuccess(statusCode, headers, responseBody);
        }

    }

    /**
     * Last step of its chain. It replaces media_links with one link built from the response's url,
     * title and first image, and also sets attachment_description. It ends the chain for any
     * status code.
     */
    private class GetBuzzebeesCampaignListener extends AsyncHttpResponseHandler{

        @Override
        public void onSuccess(int response_code, Header[] headers, byte[] responseBody) {
            String response_text = "";
            if(responseBody != null)
                response_text = new String(responseBody);
            Log.i("MyLog", "(GetBuzzebeesCampaignListener|onComplete)response={"+response_code+"}:" + response_text);
            if(response_code == 200){
                try {
                    JSONObject json_rootobject = new JSONObject(response_text);
                    // The list is cleared before parsing goes on. If "image" is missing,
                    // getJSONArray throws before add, and media_links is left empty.
                    media_links.clear();
                    QueryStreamMedia media = new QueryStreamMedia();
                    media.href = JsonUtil.getString(json_rootobject, "url");
                    media.alt = JsonUtil.getString(json_rootobject, "title");
                    attachment_description = JsonUtil.getString(json_rootobject, "description");
                    JSONArray json_image = json_rootobject.getJSONArray("image");
                    if(json_image.length() > 0){
                        media.src = JsonUtil.getString(json_image.getJSONObject(0), "url");
                    }
                    media_links.add(media);

                } catch (JSONException e) {
                    Log.i("MyLog", "(JSONException|GetBuzzebeesCampaignListener):" + e.getMessage());
                }
            }
            // Runs after both success and a caught JSONException. The flag is cleared and the wall
            // is marked as changed in every case.
            loading_more_buzzebees = false;
            AppSetting.WALL_DATA_CHANGED = true;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Failures take the same path. With a non-200 status only the two flag updates above
            // run.
            onSuccess(statusCode, headers, responseBody);
        }

    }




}
