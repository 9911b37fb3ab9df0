/*
 * Shows a one-button alert whose title and message come either from plain strings or from string
 * resource ids, depending on which createInstance overload built it. The factories store
 * everything in the arguments Bundle. onAttach keeps the activity, onCreate reads the arguments
 * into fields and takes the activity's Resources, and onCreateDialog builds the AlertDialog from
 * those fields, so onAttach has to run before onCreate. Every static show helper looks up
 * ALERT_DIALOG_TAG in the given FragmentManager and shows a new dialog only when no fragment holds
 * that tag. While any alert shown through these helpers is still present, later calls to any
 * helper are skipped.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.util.DebugLog;

/**
 * AlertMessageDialogFragmentは、ダイアログを表示するフラグメントです。
 *
 */
public class AlertMessageDialogFragment extends DialogFragment {


    /** ALERTダイアログTAG */
    public static final String ALERT_DIALOG_TAG = "dialog_fragment";

    /**
     * ダイアログに表示するタイトルをStringで指定する場合に利用します。
     */
    public static final String BUNDLE_KEY_TITLE_STRING = "title_string";

    /**
     * ダイアログに表示するメッセージをStringで指定する場合に利用します。
     */
    public static final String BUNDLE_KEY_MESSAGE_STRING = "message_string";
    /**
     * Keys for the resource-id form and for the flag that tells onCreateDialog whether to read the
     * resource pair or the string pair.
     */
    public static final String BUNDLE_KEY_TITLE_RESOURCE_ID = "title_resid";
    public static final String BUNDLE_KEY_MESSAGE_RESOURCE_ID = "message_resid";
    public static final String BUNDLE_KEY_USE_RESOURCES = "use_resources";

    /**
     * Copied from the arguments in onCreate. onCreateDialog reads either the resource pair or the
     * string pair, never both, depending on mUseResources.
     */
    protected int mTitleResId;
    protected int mMessageResId;
    protected String mTitleString;
    protected String mMessageString;
    protected boolean mUseResources;

    /**
     * Held between onAttach and onDetach. onCreate takes mResources from it, and onCreateDialog
     * later uses that to look up the OK label by name.
     */
    private Activity mActivityParent;
    private Resources mResources;

    /**
     * タイトルとメッセージをStringで直接指定して、ダイアログ表示に使用するインスタンスを生成します。
     *
     * @param titleStr
     *            タイトル文字列
     * @param messageStr
     *            メッセージ文字列
     * @return ダイアログのインスタンス
     */
    public static AlertMessageDialogFragment createInstance(String titleStr,
                                                            String messageStr) {

        // Zero resource ids and a false flag are stored, so onCreateDialog reads only the two
        // strings.
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_TITLE_STRING, titleStr);
        args.putString(BUNDLE_KEY_MESSAGE_STRING, messageStr);
        args.putInt(BUNDLE_KEY_TITLE_RESOURCE_ID, 0);
        args.putInt(BUNDLE_KEY_MESSAGE_RESOURCE_ID, 0);
        args.putBoolean(BUNDLE_KEY_USE_RESOURCES, false);

        AlertMessageDialogFragment instance = new AlertMessageDialogFragment();
        instance.setArguments(args);
        return instance;
    }

    /**
     * ダイアログ表示に使用するインスタンスを生成します。
     *
     * @param titleResId
     *            タイトル文字列リソースのID（-1の場合はタイトルなし）
     * @param messageResId
     *            メッセージ文字列リソースのID
     * @return ダイアログのインスタンス
     */
    public static AlertMessageDialogFragment createInstance(int titleResId,
                                                            int messageResId) {

        // Empty strings and a true flag are stored, so onCreateDialog uses the ids. A titleResId
        // of -1 gives a dialog with no title; several helpers below use it for message-only
        // alerts.
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_TITLE_STRING, "");
        args.putString(BUNDLE_KEY_MESSAGE_STRING, "");
        args.putInt(BUNDLE_KEY_TITLE_RESOURCE_ID, titleResId);
        args.putInt(BUNDLE_KEY_MESSAGE_RESOURCE_ID, messageResId);
        args.putBoolean(BUNDLE_KEY_USE_RESOURCES, true);

        AlertMessageDialogFragment instance = new AlertMessageDialogFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivityParent = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on mActivityParent already being set by onAttach, which the fragment lifecycle
        // runs before onCreate.
        mResources = mActivityParent.getResources();
        Bundle bundle = getArguments();
        // Without arguments, the dialog falls back to string mode with an empty title and message.
        if (bundle != null) {
            mTitleResId = bundle.getInt(BUNDLE_KEY_TITLE_RESOURCE_ID);
            mMessageResId = bundle.getInt(BUNDLE_KEY_MESSAGE_RESOURCE_ID);

            mTitleString = bundle.getString(BUNDLE_KEY_TITLE_STRING);
            mMessageString = bundle.getString(BUNDLE_KEY_MESSAGE_STRING);

            mUseResources = bundle.getBoolean(BUNDLE_KEY_USE_RESOURCES);
        } else {
            mTitleResId = mMessageResId = 0;
            mTitleString = mMessageString = "";
            mUseResources = false;
        }
    }

    /**
     * Both references are cleared in step with the lifecycle: Resources on destroy and the
     * activity on detach.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mResources = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivityParent = null;
    }

    @Override
    public AppCompatDialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

        // In resource mode, a title id of -1 skips setTitle so that only the message is shown. In
        // string mode, both strings are passed as they are.
        if (mUseResources) {

            if (mTitleResId != -1) {
                dialog.setTitle(mTitleResId);
            }
            dialog.setMessage(mMessageResId);

        } else {
            dialog.setTitle(mTitleString);
            dialog.setMessage(mMessageString);
        }

        /* OKボタンのResourceIDを取得する */
        int resOkId = mResources.getIdentifier(
                "alert_dialog_button_ok", "string", getActivity().getPackageName());
        // Falls back to the literal "OK" when getIdentifier returns 0, meaning no string resource
        // named alert_dialog_button_ok exists in the app package.
        String okLabelText = "OK";
        if (resOkId != 0) {
            okLabelText = mResources.getString(resOkId);
        }

        // Set up the ok button
        dialog.setPositiveButton(okLabelText,
                new DialogInterface.OnClickListener() {
                    // The handler has no body, and AlertDialog closes the dialog on the button
                    // press by itself.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        return dialog.create();
    }

    /**
     * 通信に失敗した時のダイアログを表示します。
     *
     * @param fragmentManager
     */
    public static void showNetWorkFailedDialog(FragmentManager fragmentManager) {
        // The tag check means repeated failures produce one dialog. Because the tag is shared by
        // every helper, an open alert of any other kind also suppresses this one. A debug line is
        // logged only when the dialog is actually shown.
        Fragment alertDialogFragment = fragmentManager.findFragmentByTag(ALERT_DIALOG_TAG);
        // 通信エラーのダイアログが表示されていなければ
        if (alertDialogFragment == null) {
            // 通信エラーのダイアログを表示する
            AlertMessageDialogFragment messageDialog =
                    AlertMessageDialogFragment.createInstance(
                            R.string.dialog_title_error_network_failed,
                            R.string.dialog_message_error_network_failed);
            messageDialog.show(fragmentManager, ALERT_DIALOG_TAG);

            DebugLog.d("", " showNetWorkFailedDialog show ");
        }
    }

    /**
     * URLが長すぎる場合のダイアログを表示します。
     *
     * @param fragmentManager
     */
    public static void showNetWorkUrlTooLongDialog(FragmentManager fragmentManager) {
        // Same guard as the other helpers, using the uri_too_long title and message resources. It
        // logs only when it shows the dialog.
        Fragment alertDialogFragment = fragmentManager.findFragmentByTag(ALERT_DIALOG_TAG);
        // 通信エラーのダイアログが表示されていなければ
        if (alertDialogFragment == null) {
            // 通信エラーのダイアログを表示する
            AlertMessageDialogFragment messageDialog =
                    AlertMessageDialogFragment.createInstance(
                            R.string.dialog_title_error_network_uri_too_long,
                            R.string.dialog_message_error_network_uri_too_long);
            messageDialog.show(fragmentManager, ALERT_DIALOG_TAG);
            DebugLog.d("", " showNetWorkUrlTooLongDialog show ");
        }
    }

    /**
     * ネットワークに接続されていない時のダイアログを表示します。
     *
     * @param fragmentManager
     */
    public static void showNetWorkUnavailableDialog(FragmentManager fragmentManager) {
        // This is the helper AboutListFragment calls, through its child fragment manager, when a
        // row is tapped while offline. Unlike the failure helper, it writes no debug log.
        Fragment alertDialogFragment = fragmentManager.findFragmentByTag(ALERT_DIALOG_TAG);
        // ネットワーク接続エラーのダイアログが表示されていなければ
        if (alertDialogFragment == null) {
            // ネットワーク接続エラーのダイアログを表示する
            AlertMessageDialogFragment messageDialog =
                    AlertMessageDialogFragment.createInstance(
                            R.string.dialog_title_error_network_notconnected,
                            R.string.dialog_message_error_network_notconnected);
            messageDialog.show(fragmentManager, ALERT_DIALOG_TAG);
        }
    }

    /**
     * お気に入りの登録上限を超えた時のダイアログを表示します。
     *
     * @param frm
     */
    public static void showFavoriteRegistError(FragmentManager frm) {
        // Uses the favorite_max_size title and message pair under the same shared-tag guard.
        Fragment alertDialogFragment = frm.findFragmentByTag(ALERT_DIALOG_TAG);
        if (alertDialogFragment == null) {
            AlertMessageDialogFragment messageDialog
                    = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_favorite_max_size,
                    R.string.dialog_message_favorite_max_size);
            messageDialog.show(frm, ALERT_DIALOG_TAG);
        }
    }

    /**
     * 検索結果なしのダイアログを表示します。
     *
     * @param frm
     */
    public static void showNoSearchResultError(FragmentManager frm) {
        // Uses the no_search_result pair and logs only when the dialog is shown.
        Fragment alertDialogFragment = frm.findFragmentByTag(ALERT_DIALOG_TAG);
        if (alertDialogFragment == null) {
            AlertMessageDialogFragment messageDialog
                    = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_no_search_result,
                    R.string.dialog_message_no_search_result);
            messageDialog.show(frm, ALERT_DIALOG_TAG);
            DebugLog.d("", " showNoSearchResultError show ");
        }
    }

    /**
     * 既に削除されたお気に入りをクリックした時に呼び出すダイアログを表示します。
     *
     * @param fragmentManager
     */
    public static void showAlreadyDeleteFavoriteError(FragmentManager fragmentManager) {
        // Passes -1 as the title id, so the dialog shows only the already-deleted-favorite
        // message.
        Fragment alertDialogFragment = fragmentManager.findFragmentByTag(ALERT_DIALOG_TAG);
        // 既に削除されたお気に入りをクリックした時に呼び出すダイアログが表示されていなければ
        if (alertDialogFragment == null) {
            AlertMessageDialogFragment messageDialog =
                    AlertMessageDialogFragment.createInstance(
                            -1,
                            R.string.dialog_message_error_already_delete_favorite);
            messageDialog.show(fragmentManager, ALERT_DIALOG_TAG);
            DebugLog.d("", " showNoSearchResultError show ");
        }
    }

    /**
     * 新着物件のお気に入り登録上限を超えた時のダイアログを表示します。
     *
     * @param frm
     */
    public static void showNewlyArrivalRegistError(FragmentManager frm) {
        // Uses the newly_arrival_max_size pair under the shared-tag guard.
        Fragment alertDialogFragment = frm.findFragmentByTag(ALERT_DIALOG_TAG);
        if (alertDialogFragment == null) {
            AlertMessageDialogFragment messageDialog
                    = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_newly_arrival_max_size,
                    R.string.dialog_message_newly_arrival_max_size);
            messageDialog.show(frm, ALERT_DIALOG_TAG);
        }
    }

    /**
     * 座標選択のアラートを表示します。
     *
     * @param frm
     */
    public static void showLocationAttention(FragmentManager frm) {
        // Uses the location attention title and message. The station, cities, history and
        // station-map helpers reuse this same message with their own titles.
        Fragment alertDialogFragment = frm.findFragmentByTag(ALERT_DIALOG_TAG);
        if (alertDialogFragment == null) {
            AlertMessageDialogFragment messageDialog
                    = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_location_attention_title,
                    R.string.dialog_title_location_attention_message);
            messageDialog.show(frm, ALERT_DIALOG_TAG);
        }
    }

    /**
     * 沿線・駅選択のアラートを表示します。
     *
     * @param frm
     */
    public static void showStationAttention(FragmentManager frm) {
        // Station title with the message shared with the location attention alert.
        Fragment alertDialogFragment = frm.findFragmentByTag(ALERT_DIALOG_TAG);
        if (alertDialogFragment == null) {
            AlertMessageDialogFragment messageDialog
                    = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_station_attention_title,
                    R.string.dialog_title_location_attention_message);
            messageDialog.show(frm, ALERT_DIALOG_TAG);
        }
    }

    /**
     * 市区選択のアラートを表示します。
     *
     * @param frm
     */
    public static void showCitiesAttention(FragmentManager frm) {
        // Cities title with the message shared with the location attention alert.
        Fragment alertDialogFragment = frm.findFragmentByTag(ALERT_DIALOG_TAG);
        if (alertDialogFragment == null) {
            AlertMessageDialogFragment messageDialog
                    = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_cities_attention_title,
                    R.string.dialog_title_location_attention_message);
            messageDialog.show(frm, ALERT_DIALOG_TAG);
        }
    }

    /**
     * 条件履歴選択のアラートを表示します。
     *
     * @param frm
     */
    public static void showHistoryAttention(FragmentManager frm) {
        // History title with the message shared with the location attention alert.
        Fragment alertDialogFragment = frm.findFragmentByTag(ALERT_DIALOG_TAG);
        if (alertDialogFragment == null) {
            AlertMessageDialogFragment messageDialog
                    = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_history_attention_title,
                    R.string.dialog_title_location_attention_message);
            messageDialog.show(frm, ALERT_DIALOG_TAG);
        }
    }

    /**
     * 範囲選択MAXエラーのダイアログを表示します。
     *
     * @param frm
     */
    public static void showReachAbleError(FragmentManager frm) {
        // Location attention title with the reach_able_error message. showStationMapAbleError
        // passes the same pair, so both show identical content.
        Fragment alertDialogFragment = frm.findFragmentByTag(ALERT_DIALOG_TAG);
        if (alertDialogFragment == null) {
            AlertMessageDialogFragment messageDialog
                    = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_location_attention_title,
                    R.string.dialog_title_reach_able_error_message);
            messageDialog.show(frm, ALERT_DIALOG_TAG);
        }
    }

    /**
     * 範囲選択地図用範囲選択MAXエラーのダイアログを表示します。
     *
     * @param frm
     */
    public static void showStationMapAbleError(FragmentManager frm) {
        // Same resource pair as showReachAbleError, shown under the same shared tag.
        Fragment alertDialogFragment = frm.findFragmentByTag(ALERT_DIALOG_TAG);
        if (alertDialogFragment == null) {
            AlertMessageDialogFragment messageDialog
                    = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_location_attention_title,
                    R.string.dialog_title_reach_able_error_message);
            messageDialog.show(frm, ALERT_DIALOG_TAG);
        }
    }

    /**
     * 座標選択エリア地図用アラートのダイアログを表示します。
     *
     * @param frm
     */
    public static void showLocationDefaultAlert(FragmentManager frm) {
        // Location attention title with the location_default message.
        Fragment alertDialogFragment = frm.findFragmentByTag(ALERT_DIALOG_TAG);
        if (alertDialogFragment == null) {
            AlertMessageDialogFragment messageDialog
                    = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_location_attention_title,
                    R.string.dialog_location_default_message);
            messageDialog.show(frm, ALERT_DIALOG_TAG);
        }
    }

    /**
     * 範囲選択エリア地図用アラートのダイアログを表示します。
     *
     * @param frm
     */
    public static void showStationMapAttention(FragmentManager frm) {
        // station_map title with the message shared with the location attention alert.
        Fragment alertDialogFragment = frm.findFragmentByTag(ALERT_DIALOG_TAG);
        if (alertDialogFragment == null) {
            AlertMessageDialogFragment messageDialog
                    = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_station_map,
                    R.string.dialog_title_location_attention_message);
            messageDialog.show(frm, ALERT_DIALOG_TAG);

        }
    }

    /**
     * 範囲選択地図用上限を超えた時のダイアログを表示します。
     *
     * @param frm
     */
    public static void showStationMapRegistError(FragmentManager frm) {
        // Passes -1 as the title id, so only the search_regist_max_size message appears.
        Fragment alertDialogFragment = frm.findFragmentByTag(ALERT_DIALOG_TAG);
        if (alertDialogFragment == null) {
            AlertMessageDialogFragment messageDialog
                    = AlertMessageDialogFragment.createInstance(
                    -1,
                    R.string.search_regist_max_size);
            messageDialog.show(frm, ALERT_DIALOG_TAG);
        }
    }

    /**
     * 範囲選択地図用アラートのダイアログを表示します。
     *
     * @param frm
     */
    public static void showStationMapDefaultAlert(FragmentManager frm) {
        // Passes -1 as the title id, so only the search_station_map_default_message appears.
        Fragment alertDialogFragment = frm.findFragmentByTag(ALERT_DIALOG_TAG);
        if (alertDialogFragment == null) {
            AlertMessageDialogFragment messageDialog
                    = AlertMessageDialogFragment.createInstance(
                    -1,
                    R.string.search_station_map_default_message);
            messageDialog.show(frm, ALERT_DIALOG_TAG);
        }
    }

    /**
     * 範囲選択地図用の接続エラーのダイアログを表示します。
     *
     * @param frm
     */
    public static void showStationMapConnectingError(FragmentManager frm) {
        // Uses the network_connecting title and message pair under the same shared-tag guard,
        // without a debug log.
        Fragment alertDialogFragment = frm.findFragmentByTag(ALERT_DIALOG_TAG);
        if (alertDialogFragment == null) {
            AlertMessageDialogFragment messageDialog
                    = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_error_network_connecting,
                    R.string.dialog_message_error_network_connecting);
            messageDialog.show(frm, ALERT_DIALOG_TAG);
        }
    }
}
