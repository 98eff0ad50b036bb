package com.pelleren.beerlao.bus.model;

import com.pelleren.beerlao.model.sticker.StickerModel;

/**
 * Posted when a sticker is picked from the sticker pager, for the review being written.
 */
public class EventSticker {

    private StickerModel.StickersEntity model;

    public EventSticker(StickerModel.StickersEntity model) {
        this.model = model;
    }

    public StickerModel.StickersEntity getModel() {
        return model;
    }
}
