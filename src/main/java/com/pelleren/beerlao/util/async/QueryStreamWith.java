package com.pelleren.beerlao.util.async;

import java.io.Serializable;

/**
 * One entry of a feed post's "with" tags, as the feed gives it.
 */
public class QueryStreamWith implements Serializable {
    public String name = "";

    public QueryStreamWith(String name) {
        this.name = name;
    }
}
