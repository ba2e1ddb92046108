// Stand-in for the Umeng push SDK (push is an outside service, not rebuilt here): only the members the app calls.
package com.umeng.message.entity;

/** A push message: its ticker, title and text, the app's own payload (custom) and its notification style. */
public class UMessage {
    public String ticker;
    public String title;
    public String text;
    public String custom;
    public int builder_id;
}
