/*
 * Holds constant strings for a default YouTube video and API key.
 */
package com.fenveren.complaintbox;

public class Config {
    public static final String YOUTUBE_VIDEO_CODE = "10mGdEHQ25g";

    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
}
