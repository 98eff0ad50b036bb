package com.pelleren.beerlao.util.async;

import java.io.Serializable;

/**
 * A tag inside a feed post's description: who or what is tagged, and where the tag's text starts
 * and how long it is.
 */
public class DescriptionTag implements Serializable {
    public String id = "";
    public String name = "";
    public int offset = 0;
    public int length = 0;
    public String type = "";
}
