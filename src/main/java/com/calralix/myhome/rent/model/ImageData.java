/*
 * Holds one home image's URL and title. Gson fills them from the image and imageTitle JSON keys,
 * and the object moves between Android components as a Parcelable.
 */
package com.calralix.myhome.rent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * ■ 物件画像データ: one image of the home detail's imageData list.
 */
public class ImageData implements Parcelable {

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ImageData> CREATOR = new Creator<ImageData>() {
        @Override
        public ImageData createFromParcel(Parcel in) {
            return new ImageData(in);
        }

        @Override
        public ImageData[] newArray(int size) {
            return new ImageData[size];
        }
    };

    // 画像URL
    @SerializedName("image")
    private String mUrl;
    // 画像タイトル
    @SerializedName("imageTitle")
    private String mTitle;

    public String getUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Reads in the same order that writeToParcel writes, URL then title. Swapping the order on
     * either side would mix up the two fields.
     */
    protected ImageData(Parcel in) {
        mUrl = in.readString();
        mTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUrl);
        dest.writeString(mTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
