package com.pelleren.lib.bean;

/**
 * The campaign review that a TagLikeCampaignReview's like controls belong to. Nothing reads its
 * content yet.
 */
public class CampaignReview {
}
