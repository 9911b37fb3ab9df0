/*
 * Shows a ProgressDialog that cannot be cancelled, with its title and message taken from string
 * resource IDs passed in fragment arguments. A static factory puts the IDs in a Bundle, onCreate
 * copies them into fields, and onCreateDialog reads those fields, so onCreate must run first. A
 * zero ID means that item is left unset. The host activity reference is held only between onAttach
 * and onDetach.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;

/**
 * ネットワークメッセージを表示するダイアログ用の描画Fragment
 *
 */
public class NetworkAlertMessageDialogFragment extends AppCompatDialogFragment {

	public static final String BUNDLE_KEY_MESSAGE_RESOURCE_ID = "message_resid";

	public static final String BUNDLE_KEY_TITLE_RESOURCE_ID = "title_resid";

	// ******************************
	// 全処理共通
	// ******************************

	/**
	 * 親アクティビティ
	 */
	private Activity mActivityParent;


	/**
	 * メッセージの文字列
	 */
	protected String mMessageString;

	/**
	 * メッセージの文字列リソースID.
	 */
	protected int mMessageResId;

	/**
	 * タイトルの文字列リソースID.
	 */
	protected int mTitleResId;

	

	/**
	 * タイトルの文字列
	 */
	protected String mTitleString;

	/**
	 * 文字列リソースを使用するかどうか
	 */
	protected boolean mUseResources;

	/**
	 * このダイアログを生成する
	 *
	 * @param messageResId
	 *            メッセージの文字列リソースID
	 */
	public static NetworkAlertMessageDialogFragment createInstance(int messageResId) {
		Bundle args = new Bundle();
		// The one-argument factory stores no title key, so onCreate later reads a title ID of 0
		// and the dialog gets no title.
		args.putInt(BUNDLE_KEY_MESSAGE_RESOURCE_ID, messageResId);

		NetworkAlertMessageDialogFragment dialog = new NetworkAlertMessageDialogFragment();
		dialog.setArguments(args);

		return dialog;
	}

	/**
	 * このダイアログを生成する
	 *
	 * @param messageResId
	 *            メッセージの文字列リソースID
	 * @param tittleResId
	 *            タイトルのID
	 */
	public static NetworkAlertMessageDialogFragment createInstance(int tittleResId, int messageResId) {
		Bundle args = new Bundle();
		args.putInt(BUNDLE_KEY_TITLE_RESOURCE_ID, tittleResId);
		args.putInt(BUNDLE_KEY_MESSAGE_RESOURCE_ID, messageResId);

		NetworkAlertMessageDialogFragment dialog = new NetworkAlertMessageDialogFragment();
		dialog.setArguments(args);

		return dialog;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// 親クラスの保持
		mActivityParent = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Bundle.getInt returns 0 for a missing key, and with no arguments at all both IDs are set
		// to 0, which onCreateDialog treats as "not set".
		Bundle args = getArguments();
		if (args != null) {
			mTitleResId = args.getInt(BUNDLE_KEY_TITLE_RESOURCE_ID);
			mMessageResId = args.getInt(BUNDLE_KEY_MESSAGE_RESOURCE_ID);
		} else {
			mTitleResId = 0;
			mMessageResId = 0;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		
		// Dropped on detach so the fragment keeps no activity reference once it is detached.
		mActivityParent = null;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		ProgressDialog progressDialog = new ProgressDialog(getActivity());
		// 範囲外タッチによるDialogを閉じないようにする
		progressDialog.setCanceledOnTouchOutside(false);
		// Back Keyによるキャンセルを不可に。
		progressDialog.setCancelable(false);
		// Dialogのキャンセルを無効に
		this.setCancelable(false);

		// タイトル設定
		// タイトルとメッセージのリソースが0以外（リソースが定義されている）場合にのみ処理を実行
		if (mTitleResId != 0) {
			progressDialog.setTitle(mTitleResId);
		}
		// Example: createInstance(msgId) leaves mTitleResId at 0, so only this branch runs and the
		// dialog shows the message with no title.
		if (mMessageResId != 0) {
			progressDialog.setMessage(getResources().getString(mMessageResId));
		}

		return progressDialog;
	}
}
