/*
 * Fills placeholders written as {key} in a template string, one put call at a time, and returns
 * the result from commit. Each put rewrites the stored string and returns the same instance, so
 * calls chain from init.
 */
package com.pelleren.beerlao.util;

public final class Phrase {

    private String path;

    public Phrase(String path) {
        this.path = path;
    }

    public static Phrase init(String path) {
        return new Phrase(path);
    }

    public Phrase put(String key, String value) {
        String mKey = "{" + key + "}";
        // String.replace swaps every occurrence and leaves the text unchanged when the key is
        // absent, e.g. "a/{id}/{id}" with put("id", 5) becomes "a/5/5".
        path = path.replace(mKey, value);
        return this;
    }

    public Phrase put(String key, int value) {
        String mKey = "{" + key + "}";
        path = path.replace(mKey, String.valueOf(value));
        return this;
    }

    public Phrase put(String key, double value) {
        String mKey = "{" + key + "}";
        path = path.replace(mKey, String.valueOf(value));
        return this;
    }

    public Phrase put(String key, float value) {
        String mKey = "{" + key + "}";
        path = path.replace(mKey, String.valueOf(value));
        return this;
    }

    public String commit() {
        return path;
    }

}
