/*
 * Snapshot of a native detail screen: its house info, parent info, detail data, control JSON,
 * tracking info and class name, stored as a Resume so the resume controllers can rebuild its
 * Intent. It adds Parcelable support on top of ResumeData, which receives the screen name. get
 * returns the object itself, which is what the controllers cast r.get() to.
 */
package com.calralix.myhome.rent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calralix.myhome.rent.callback.Resume;

public class HomeNativeResume extends ResumeData implements Parcelable, Resume{

	private HomeInfo mInfo;
	private HomeInfoParent mParent;
	private HomeDetailInfo mDetail;
	private ControlJsonInfo mControl;
	private HomeDetailTrackingInfo mTrackingInfo;
	private String mClassName;
	/**
	 * Chooses between the HomeInfoParent and HomeInfo Intent variants when rebuilding, unless the
	 * tracking label marks a bookmark-limit screen.
	 */
	private boolean mIsOrganized;


	public HomeNativeResume(String screenName,HomeInfo info, HomeInfoParent parent, HomeDetailInfo detail, ControlJsonInfo control, HomeDetailTrackingInfo tracking, String className, boolean isOrganized) {
		super(screenName);
		mInfo = info;
		mParent = parent;
		mDetail = detail;
		mControl = control;
		mTrackingInfo = tracking;
		mClassName = className;
		mIsOrganized = isOrganized;
	}
	public HomeInfo getHomeInfo() {
		return mInfo;
	}
	public HomeInfoParent getHomeInfoParent() {
		return mParent;
	}
	public HomeDetailInfo getHomeDetailInfo() {
		return mDetail;
	}
	public ControlJsonInfo getControlJson() {
		return mControl;
	}
	public String getClassName(){
		return mClassName;
	}
	public HomeDetailTrackingInfo getTrackingInfo() {
		return mTrackingInfo;
	}
	public boolean isOrganized() {
		return mIsOrganized;
	}

	@Override
	public HomeNativeResume get(){
		return HomeNativeResume.this;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass fields are written first and read first by super(in), so the subclass
		// fields must follow in exactly this order.
		super.writeToParcel(dest, flags);
		dest.writeParcelable(mInfo, 0);
		dest.writeParcelable(mParent, 0);
		dest.writeParcelable(mDetail, 0);
		dest.writeParcelable(mControl, 0);
		dest.writeParcelable(mTrackingInfo, 0);
		dest.writeString(mClassName);
		// The boolean is stored inverted: organized writes 0 and non-organized writes 1. The
		// reader maps 0 back to true, so the writer and reader must change together.
		dest.writeInt(mIsOrganized ? 0: 1);
	}

	protected HomeNativeResume(Parcel in) {
		super(in);
		mInfo =  in.readParcelable(HomeInfo.class.getClassLoader());
		mParent = in.readParcelable(HomeInfoParent.class.getClassLoader());
		mDetail = in.readParcelable(HomeDetailInfo.class.getClassLoader());
		mControl = in.readParcelable(ControlJsonInfo.class.getClassLoader());
		mTrackingInfo = in.readParcelable(HomeDetailTrackingInfo.class.getClassLoader());
		mClassName = in.readString();
		mIsOrganized = in.readInt() == 0 ? true : false;
	}

	/**
	 * Parcel.readParcelable finds this CREATOR to rebuild the object, and the ResumeData part is
	 * read through the protected constructor.
	 */
	public static final Parcelable.Creator<HomeNativeResume> CREATOR = new Parcelable.Creator<HomeNativeResume>() {
		@Override
		public HomeNativeResume createFromParcel(Parcel in) {
			return new HomeNativeResume(in);
		}

		@Override
		public HomeNativeResume[] newArray(int size) {
			return new HomeNativeResume[size];
		}
	};
}
