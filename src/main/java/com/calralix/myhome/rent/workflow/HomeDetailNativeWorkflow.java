/*
 * Builds a home-detail communication task from the stored context and URL and starts it, and
 * separately reports whether a named provider is enabled for phone or tablet devices; setUrl must
 * come before startWorkflow, because each start reads the URL held at that moment.
 */
package com.calralix.myhome.rent.workflow;

import android.content.Context;

import com.calralix.myhome.rent.constant.ProviderEnum;
import com.calralix.myhome.rent.model.CommunicationResponseModel;
import com.calralix.myhome.rent.task.HomeDetailInfoCommunicationTask;

public class HomeDetailNativeWorkflow {
	public static final int DEVICE_PHONE = 1;
	public static final int DEVICE_TABLET = 2;
	private static final String TAG = HomeDetailNativeWorkflow.class.getSimpleName();

	public interface OnReceiveCommunicationTask {
		public void onReceiveCommunicationTask(CommunicationResponseModel result);
	}
	
	private HomeDetailInfoCommunicationTask mInfo;
	private Context mContext;
	private String mUrl;
	
	public HomeDetailNativeWorkflow(Context context) {
		this.mContext = context;
	}
	
	public void setUrl(String url) {
		this.mUrl = url;
	}
	
	public void startWorkflow() {
		createTask();

		mInfo.startCommunicationTask();
	}

	/**
	 * The first ProviderEnum whose checked name equals client decides the answer; a device code
	 * other than DEVICE_PHONE or DEVICE_TABLET yields false, as does a client with no match.
	 */
	public static boolean checkProvider(String client, int device) {

    	for(ProviderEnum enumType : ProviderEnum.values()) {
    		if(enumType.getCheckedName().equals(client)) {
    			boolean isEnableProvider = false;
    			
    			if(device == DEVICE_PHONE) {
    				isEnableProvider = enumType.isEnablePhone();
    			} else if(device == DEVICE_TABLET) {
    				isEnableProvider = enumType.isEnableTablet();
    			}
    			
    			return isEnableProvider;
    		}
    	}
    	
    	return false;
	}

	/**
	 * Each call builds a new task and replaces the previous reference.
	 */
	private void createTask() {
		mInfo = new HomeDetailInfoCommunicationTask(mContext, mUrl);
	}
}
