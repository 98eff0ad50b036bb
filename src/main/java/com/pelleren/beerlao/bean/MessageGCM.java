/*
 * Holds the fields of one push message as strings that start empty, and joins them into a single
 * key=value string.
 */
package com.pelleren.beerlao.bean;

import java.io.Serializable;

public class MessageGCM implements Serializable {
	public String collapse_key = "";
	public String from         = "";
	public String type         = "";	
	public String alert        = "";
	public String object_id    = "";
	public String subject    = "";
	public String agency_id    = "";
	public String url          = "";
	
	public MessageGCM() {
	}
	
	@Override
	public String toString()
	{
		String message = "";
		
		// Pairs are joined by "%2C", the percent-encoded comma, and no separator follows
		// agency_id. The values themselves are not encoded, so a value that contains "%2C" would
		// blur the boundaries.
		message += "collapse_key=" + this.collapse_key + "%2C"; 
		message += "subject=" + this.subject + "%2C"; 
		message += "from=" + this.from + "%2C";
		message += "type=" + this.type + "%2C"; 
		message += "alert=" + this.alert + "%2C"; 
		message += "object_id=" + this.object_id + "%2C"; 
		message += "url=" + this.url + "%2C";
		message += "agency_id=" + this.agency_id; 

		return message;		
	}

}
