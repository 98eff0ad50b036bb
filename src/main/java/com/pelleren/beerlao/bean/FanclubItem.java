/*
 * Holds one fan club entry, such as a top-vote record in CampaignView: a user, message and reply
 * data, the campaign name, a timestamp, storage keys and vote counts, each read from a JSON
 * object.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class FanclubItem implements Serializable  {
    public long     PerVote;
    public String   UserId;
    public String   UserName;
    public long     ReplyDate;
    public String   Message;
    public boolean    IsReply;
    public String     CampaignName;
    public long     Timestamp;
    public String   PartitionKey;
    public String   RowKey;
    public long    Votes;
    public String   Name;

    public FanclubItem() {

    }

    /**
     * Numeric values such as PerVote, ReplyDate, Timestamp and Votes are read as long through
     * JsonUtil, IsReply as a boolean and the rest as strings. None of them is checked or parsed
     * further, so this constructor never throws JSONException.
     */
    public FanclubItem(JSONObject json)
    {
        PerVote   = JsonUtil.getLong(json, "PerVote");
        UserId   = JsonUtil.getString(json, "UserId");
        UserName   = JsonUtil.getString(json, "UserName");
        ReplyDate  = JsonUtil.getLong(json, "ReplyDate");
        Message      = JsonUtil.getString(json, "Message");
        IsReply  = JsonUtil.getBoolean(json, "IsReply");
        CampaignName   = JsonUtil.getString(json, "CampaignName");
        Timestamp   = JsonUtil.getLong(json, "Timestamp");
        PartitionKey      = JsonUtil.getString(json, "PartitionKey");
        RowKey      = JsonUtil.getString(json, "RowKey");
        Votes   = JsonUtil.getLong(json, "Votes");
        Name      = JsonUtil.getString(json, "Name");
    }
}
