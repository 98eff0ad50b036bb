package com.pelleren.beerlao.model;

/**
 * Gson model of the points balance: {"points":N}.
 */
public class PointModel {

    private int points;

    public int getPoints() {
        return points;
    }
}
