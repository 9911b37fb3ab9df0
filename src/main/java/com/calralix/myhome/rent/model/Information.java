/*
 * Builds a read-only notice record from a JSON object through the createInstance factory, which
 * fills every field before returning it. Id, title, published, url, imageUrl and description are
 * required strings, and org.json's getString throws JSONException for any that is missing. The
 * "closed" value becomes a Calendar through CMSDateUtil, and the getters return the stored values
 * directly.
 */
package com.calralix.myhome.rent.model;

import com.calralix.myhome.rent.util.CMSDateUtil;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class Information {

    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_PUBLISHED = "published";
    private static final String KEY_CLOSED = "closed";
    private static final String KEY_URL = "url";
    private static final String KEY_IMAGE_URL = "imageUrl";
    private static final String KEY_DESCRIPTION = "description";

    private String mId;
    private String mTitle;
    private String mPublished;
    private Calendar mClosed;
    private String mURL;
    private String mImageURL;
    private String mDescription;

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getPublished() {
        return mPublished;
    }

    public Calendar getClosed() {
        return mClosed;
    }

    public String getURL() {
        return mURL;
    }

    public String getImageURL() {
        return mImageURL;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * The constructor is private, so instances only come from createInstance with all string
     * fields set.
     */
    private Information() {
    }

    public static Information createInstance(JSONObject object) throws JSONException {
        Information information = new Information();
        information.mId = object.getString(KEY_ID);
        // The title is encoded with the platform default charset and then decoded as UTF-8 before
        // it is stored.
        information.mTitle = new String(object.getString(KEY_TITLE).getBytes(), StandardCharsets.UTF_8);
        information.mPublished = object.getString(KEY_PUBLISHED);
        information.mURL = object.getString(KEY_URL);
        information.mImageURL = object.getString(KEY_IMAGE_URL);
        information.mDescription = object.getString(KEY_DESCRIPTION);
        try {
            String closedText = object.getString(KEY_CLOSED);
            // The "closed" key must still be present, but an empty value leaves mClosed null.
            if (!closedText.isEmpty()) {
                information.mClosed = CMSDateUtil.convertToCalendar(closedText);
            }
            return information;
        } catch (ParseException e) {
            // A date parse failure is rethrown as JSONException, so callers handle only one
            // exception type.
            throw new JSONException(e.getMessage());
        }
    }
}
