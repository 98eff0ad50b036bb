/*
 * Holds one sticker placed as a layer: its name, its image source, the ImageView that shows it,
 * and per-layer touch state (current and saved matrix, mode, start point, midpoint and previous
 * distance). clone is shallow, so a copy shares the ImageView, the matrices and the points with
 * the original.
 */
package com.pelleren.beerlao.sticker;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.widget.ImageView;

import java.io.Serializable;

public class StickerLayer implements Serializable, Cloneable {
    public String Name = "";
    public String ImageSrc = "";
    public ImageView Sticker;
    public Matrix matrix = new Matrix();
    public Matrix savedMatrix = new Matrix();

    public int mode = 0;

    public PointF start = new PointF();
    public PointF mid = new PointF();
    public float oldDist = 1f;

    public StickerLayer() {}

    public StickerLayer(String name, String imageSrc, ImageView sticker) {
        this.Name = name;
        this.ImageSrc = imageSrc;
        this.Sticker = sticker;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
