package com.pelleren.lib.util.http;

/**
 * Receives the result of an HttpCall request: the status code, the body and the caller's state.
 */
public abstract class HttpRQListener {

	public abstract void onComplete(int response_code, String response_text, Object state);
}
