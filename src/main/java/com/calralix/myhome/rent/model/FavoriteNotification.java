/*
 * Describes a notification tied to a favorited property: an identifier, a request code, an expiry
 * time and an optional large image URL. It is Parcelable, for passing between Android components,
 * and also Serializable. The Parcel form stores the expiry as epoch milliseconds and builds a new
 * Calendar from them on read.
 */
package com.calralix.myhome.rent.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

/**
 * お気に入り物件からの通知情報
 * 
 */
public class FavoriteNotification implements Parcelable, Serializable{
	
	private static final long serialVersionUID = 4567395018766213285L;
	private String mPSID;
	 private int mRequestCode;
	 private Calendar mExpDate;
	 private String mBigHousingImgURL;
	 
	 
	 public String getPSID() {
	 	return mPSID;
	 }
	 
	 public int getRequestCode() {
	 	return mRequestCode;
	 }

	 public Calendar getExpDate() {
	 	return mExpDate;
	 }
	 
	 public String getBigHousingImgURL() {
		return mBigHousingImgURL;
	 }
	 
	 /**
	  * コンストラクタ
	  * @param psid
	  * @param expDate
	  * @param bigHousingImageURL
	  * @param requestCode
	  */
	 public FavoriteNotification(String psid,Calendar expDate,String bigHousingImageURL,int requestCode){
		 this.mPSID = psid;
		 this.mExpDate = expDate;
		 this.mRequestCode = requestCode;
		 // A null URL leaves the field at its default null, so getBigHousingImgURL returns null in
		 // that case.
		 if(bigHousingImageURL != null){
			 this.mBigHousingImgURL = bigHousingImageURL;
		 }
	}
	 
     private FavoriteNotification(Parcel in) {
    	 this.mPSID = in.readString();
    	 this.mRequestCode = in.readInt() ;
    	 long date = in.readLong();
    	 // Only the instant survives parceling. The restored Calendar uses Locale.JAPAN and the
    	 // default time zone, whatever the original Calendar held.
    	 this.mExpDate = Calendar.getInstance(Locale.JAPAN);
    	 this.mExpDate.setTimeInMillis(date);
    	 this.mBigHousingImgURL = in.readString();
     }
	 
	 @Override
	 public void writeToParcel(Parcel dest, int flags) {
		 
		 dest.writeString(mPSID);
		 dest.writeInt(mRequestCode);
		 // mExpDate must be non-null here, since getTimeInMillis is called on it directly.
		 dest.writeLong( mExpDate.getTimeInMillis());
		 
		 dest.writeString(mBigHousingImgURL);
	 }
    
     @Override
    public int describeContents() {
        return 0;
    }
	 
     /**
      * Puts PSID, request code and expiry on separate lines. The image URL is not included, and
      * the expiry is printed through Calendar's own toString.
      */
     public String toString(){
    	 String psidLine ="",
    	 		requestCodeLine = "",
    	 		expDateLine = "";
    	 
    	 psidLine = " PSID = " + mPSID + "\n";
    	 requestCodeLine = " requestCode = " + mRequestCode + "\n";
    	 expDateLine = " expDate = " + mExpDate + "\n";
    	 
    	 String returnMessage = " -- Favoritenotification -- \n" + 
    			 				psidLine +
    			 				requestCodeLine +
    			 				expDateLine;
         return returnMessage;
     }

	public static final Parcelable.Creator<FavoriteNotification> CREATOR = new Parcelable.Creator<FavoriteNotification>() {
        public FavoriteNotification createFromParcel(Parcel in) {
            return new FavoriteNotification(in);
        }

        public FavoriteNotification[] newArray(int size) {
            return new FavoriteNotification[size];
        }
    };
}
