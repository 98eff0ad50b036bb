package com.pelleren.beerlao.asynctask;

import com.pelleren.beerlao.model.ProfileModel;

/**
 * Single-method callback that delivers a ProfileModel parsed from a server response.
 */
public interface CallbackProfile {
    /**
     * Catch response server and parse Profile Model
     * @param model Profile model parsing from response server
     */
    void onProfile(ProfileModel model);
}
