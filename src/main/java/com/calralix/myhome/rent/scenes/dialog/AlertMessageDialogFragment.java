/*
 * Shows one-button alert dialogs whose title and message come either from string resource ids or
 * from plain strings. A caller builds an instance through createInstance, which stores the texts
 * in the arguments bundle. onAttach keeps the host context, onCreate reads the bundle back into
 * fields, and onCreateDialog turns those fields into an AlertDialog whose OK button only closes
 * it. Each static show helper picks fixed resource ids and uses one shared fragment tag. While a
 * fragment under that tag is attached to a FragmentManager, further requests through these helpers
 * on that manager are skipped rather than stacked.
 */
package com.calralix.myhome.rent.scenes.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.calralix.myhome.rent.R;

import timber.log.Timber;

public class AlertMessageDialogFragment extends DialogFragment {
    /**
     * Shared by every show helper. Finding a fragment under this tag is how each helper decides an
     * alert is already present.
     */
    public static final String ALERT_DIALOG_TAG = "dialog_fragment";
    /**
     * Keys of the arguments bundle. createInstance writes them and onCreate reads them, so both
     * sides must keep using these same constants.
     */
    public static final String BUNDLE_KEY_TITLE_STRING = "title_string";
    public static final String BUNDLE_KEY_MESSAGE_STRING = "message_string";
    public static final String BUNDLE_KEY_TITLE_RESOURCE_ID = "title_resid";
    public static final String BUNDLE_KEY_MESSAGE_RESOURCE_ID = "message_resid";
    /**
     * Selects resource mode (true) or string mode (false) in onCreateDialog. Both factory methods
     * store true.
     */
    public static final String BUNDLE_KEY_USE_RESOURCES = "use_resources";
    /**
     * Host context, set in onAttach and cleared in onDetach. onCreate reads resources from it,
     * which relies on onAttach having run first.
     */
    private Context mContextParent;
    /**
     * -1 means "leave this part out". onCreate falls back to -1 when the key is absent, and
     * onCreateDialog skips any id equal to -1.
     */
    protected int mMessageResId;
    protected int mTitleResId;
    protected String mTitleString;
    protected String mMessageString;
    /**
     * Host resources, fetched in onCreate and cleared in onDestroy.
     */
    private Resources mResources;
    protected boolean mUseResources;

    /**
     * Builds a title-only alert. The message id key is never written, so onCreate reads it back as
     * -1 and no message is shown. The empty strings are stored but not used, because the resources
     * flag is true.
     */
    public static AlertMessageDialogFragment createInstance(int titleResId) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_TITLE_STRING, "");
        args.putString(BUNDLE_KEY_MESSAGE_STRING, "");
        args.putInt(BUNDLE_KEY_TITLE_RESOURCE_ID, titleResId);
        args.putBoolean(BUNDLE_KEY_USE_RESOURCES, true);
        AlertMessageDialogFragment fragment = new AlertMessageDialogFragment();
        // Keeping the values in the arguments rather than in fields lets onCreate read them back
        // after the system recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds an alert with both a title id and a message id. Passing -1 as titleResId, as the
     * station map helpers do, produces a dialog that has a message and no title.
     */
    public static AlertMessageDialogFragment createInstance(int titleResId,
                                                            int messageResId) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_TITLE_STRING, "");
        args.putString(BUNDLE_KEY_MESSAGE_STRING, "");
        args.putInt(BUNDLE_KEY_TITLE_RESOURCE_ID, titleResId);
        args.putInt(BUNDLE_KEY_MESSAGE_RESOURCE_ID, messageResId);
        args.putBoolean(BUNDLE_KEY_USE_RESOURCES, true);
        AlertMessageDialogFragment fragment = new AlertMessageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that onCreate, which runs after this, can reach the host's Resources.
        mContextParent = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContextParent is already set here because onAttach precedes onCreate in the fragment
        // lifecycle.
        mResources = mContextParent.getResources();

        Bundle args = getArguments();
        // Missing int keys default to -1, and a missing flag reads as false, which would switch
        // the dialog to the string fields. For example, createInstance(id) yields title id = id,
        // message id = -1 and flag = true, so only the title appears.
        if (args != null) {
            mTitleResId = args.getInt(BUNDLE_KEY_TITLE_RESOURCE_ID, -1);
            mMessageResId = args.getInt(BUNDLE_KEY_MESSAGE_RESOURCE_ID, -1);
            mTitleString = args.getString(BUNDLE_KEY_TITLE_STRING);
            mMessageString = args.getString(BUNDLE_KEY_MESSAGE_STRING);
            mUseResources = args.getBoolean(BUNDLE_KEY_USE_RESOURCES);
        } else {
            // Without arguments the fragment falls back to string mode with empty title and
            // message, so only the OK button has text. The zero resource ids here are never read,
            // because the flag is false.
            mTitleString = "";
            mMessageString = "";
            mTitleResId = 0;
            mMessageResId = 0;
            mUseResources = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the resources reference together with the fragment.
        mResources = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a detached fragment no longer refers to its host.
        mContextParent = null;
    }

    @Override
    public AppCompatDialog onCreateDialog(Bundle savedInstanceState) {
        // Themed with R.style.AlertDialogTheme. The AppCompatDialog return type is met because
        // AlertDialog.create() returns an AppCompatDialog subclass.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
        // In resource mode each part is set only when its id is not -1. Example: title id set and
        // message -1 gives a title with no message. In string mode both strings are applied as
        // they are, empty ones included.
        if (this.mUseResources) {
            if (this.mTitleResId != -1) {
                builder.setTitle(this.mTitleResId);
            }
            if (this.mMessageResId != -1) {
                builder.setMessage(this.mMessageResId);
            }
        } else {
            builder.setTitle(this.mTitleString);
            builder.setMessage(this.mMessageString);
        }
        // The listener is empty, so pressing OK only triggers AlertDialog's default dismissal. No
        // result goes back to the caller.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return builder.create();
    }

    /**
     * ネットワークが使える状態にないときのダイアログを表示する
     */
    public static void showNetWorkUnavailableDialog(FragmentManager frm) {
        // Every helper below follows this pattern. It checks the shared tag, and only when nothing
        // is attached under it does it build a fresh instance and show it under that same tag.
        if (frm.findFragmentByTag(AlertMessageDialogFragment.ALERT_DIALOG_TAG) == null) {
            AlertMessageDialogFragment f = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_error_network_notconnected,
                    R.string.dialog_message_error_network_notconnected);
            f.show(frm, AlertMessageDialogFragment.ALERT_DIALOG_TAG);
        }
    }

    /**
     * サーバとの通信に失敗したときのダイアログを表示する
     */
    public static void showNetWorkFailedDialog(FragmentManager frm) {
        // Uses the same title and message resources as showNetWorkUnavailableDialog; it differs
        // only in writing a debug log line after showing.
        if (frm.findFragmentByTag(AlertMessageDialogFragment.ALERT_DIALOG_TAG) == null) {
            AlertMessageDialogFragment f = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_error_network_notconnected,
                    R.string.dialog_message_error_network_notconnected);
            f.show(frm, AlertMessageDialogFragment.ALERT_DIALOG_TAG);
            // Logged only when a dialog was actually requested, not when a request was skipped
            // because of the tag check.
            Timber.d(" showNetWorkFailedDialog show ");
        }
    }

    /**
     * URLが長すぎて通信に失敗したときのダイアログを表示する
     */
    public static void showNetWorkUrlTooLongDialog(FragmentManager frm) {
        if (frm.findFragmentByTag(AlertMessageDialogFragment.ALERT_DIALOG_TAG) == null) {
            AlertMessageDialogFragment f = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_error_network_uri_too_long,
                    R.string.dialog_message_error_network_uri_too_long);
            f.show(frm, AlertMessageDialogFragment.ALERT_DIALOG_TAG);
            Timber.d(" showNetWorkUrlTooLongDialog show ");
        }
    }

    /**
     * お気に入りマックスサイズで登録失敗したときのダイアログを表示する
     */
    public static void showFavoriteRegistError(FragmentManager frm) {
        if (frm.findFragmentByTag(AlertMessageDialogFragment.ALERT_DIALOG_TAG) == null) {
            AlertMessageDialogFragment f = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_favorite_max_size,
                    R.string.dialog_message_favorite_max_size);
            f.show(frm, AlertMessageDialogFragment.ALERT_DIALOG_TAG);
        }
    }

    /**
     * 検索結果がないときに表示する
     */
    public static void showNoSearchResultError(FragmentManager frm) {
        if (frm.findFragmentByTag(AlertMessageDialogFragment.ALERT_DIALOG_TAG) == null) {
            AlertMessageDialogFragment f = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_no_search_result,
                    R.string.dialog_message_no_search_result);
            f.show(frm, AlertMessageDialogFragment.ALERT_DIALOG_TAG);
            Timber.d(" showNoSearchResultError show ");
        }
    }

    /**
     * お気に入り登録・削除時にサーバでエラー
     *
     * @param isAdd 追加ならtrue,削除ならfalse
     */
    public static void showFavoriteOperationServerError(FragmentManager frm, boolean isAdd) {
        // isAdd chooses the title: the add-failure title when true, the delete-failure title when
        // false. The server error message is the same in both cases.
        if (frm.findFragmentByTag(AlertMessageDialogFragment.ALERT_DIALOG_TAG) == null) {
            AlertMessageDialogFragment f = AlertMessageDialogFragment.createInstance(
                    isAdd ? R.string.dialog_title_failed_favorite_add : R.string.dialog_title_failed_favorite_delete,
                    R.string.dialog_message_failed_server_error);
            f.show(frm, AlertMessageDialogFragment.ALERT_DIALOG_TAG);
        }
    }

    /**
     * お気に入り登録・削除時にアプリ内でエラー
     */
    public static void showFavoriteOperationUnexpectedError(FragmentManager frm, boolean isAdd) {
        if (frm.findFragmentByTag(AlertMessageDialogFragment.ALERT_DIALOG_TAG) == null) {
            // The title is picked from isAdd as in showFavoriteOperationServerError, but the
            // message is the in-app logic error text.
            AlertMessageDialogFragment f = AlertMessageDialogFragment.createInstance(
                    isAdd ? R.string.dialog_title_failed_favorite_add : R.string.dialog_title_failed_favorite_delete,
                    R.string.dialog_message_failed_logic_error);
            f.show(frm, AlertMessageDialogFragment.ALERT_DIALOG_TAG);
        }
    }

    /**
     * 新着お知らせ登録が上限を超えたとき
     */
    public static void showNewlyArrivalRegistError(FragmentManager frm) {
        if (frm.findFragmentByTag(AlertMessageDialogFragment.ALERT_DIALOG_TAG) == null) {
            AlertMessageDialogFragment f = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_newly_arrival_max_size,
                    R.string.dialog_message_newly_arrival_max_size);
            f.show(frm, AlertMessageDialogFragment.ALERT_DIALOG_TAG);
        }
    }

    public static void showStationAttention(FragmentManager frm) {
        if (frm.findFragmentByTag(AlertMessageDialogFragment.ALERT_DIALOG_TAG) == null) {
            // The station, cities, history and station map helpers share one location attention
            // message and differ only in their titles.
            AlertMessageDialogFragment f = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_station_attention_title,
                    R.string.dialog_title_location_attention_message);
            f.show(frm, AlertMessageDialogFragment.ALERT_DIALOG_TAG);
        }
    }

    public static void showCitiesAttention(FragmentManager frm) {
        if (frm.findFragmentByTag(AlertMessageDialogFragment.ALERT_DIALOG_TAG) == null) {
            AlertMessageDialogFragment f = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_cities_attention_title,
                    R.string.dialog_title_location_attention_message);
            f.show(frm, AlertMessageDialogFragment.ALERT_DIALOG_TAG);
        }
    }

    public static void showHistoryAttention(FragmentManager frm) {
        if (frm.findFragmentByTag(AlertMessageDialogFragment.ALERT_DIALOG_TAG) == null) {
            AlertMessageDialogFragment f = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_history_attention_title,
                    R.string.dialog_title_location_attention_message);
            f.show(frm, AlertMessageDialogFragment.ALERT_DIALOG_TAG);
        }
    }

    public static void showReachAbleError(FragmentManager frm) {
        if (frm.findFragmentByTag(AlertMessageDialogFragment.ALERT_DIALOG_TAG) == null) {
            // This helper and showLocationDefaultAlert share the location attention title, each
            // with its own message.
            AlertMessageDialogFragment f = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_location_attention_title,
                    R.string.dialog_title_reach_able_error_message);
            f.show(frm, AlertMessageDialogFragment.ALERT_DIALOG_TAG);
        }
    }

    public static void showLocationDefaultAlert(FragmentManager frm) {
        if (frm.findFragmentByTag(AlertMessageDialogFragment.ALERT_DIALOG_TAG) == null) {
            AlertMessageDialogFragment f = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_location_attention_title,
                    R.string.dialog_location_default_message);
            f.show(frm, AlertMessageDialogFragment.ALERT_DIALOG_TAG);
        }
    }

    public static void showStationMapAttention(FragmentManager frm) {
        if (frm.findFragmentByTag(AlertMessageDialogFragment.ALERT_DIALOG_TAG) == null) {
            AlertMessageDialogFragment f = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_station_map,
                    R.string.dialog_title_location_attention_message);
            f.show(frm, AlertMessageDialogFragment.ALERT_DIALOG_TAG);
        }
    }

    public static void showStationMapRegistError(FragmentManager frm) {
        if (frm.findFragmentByTag(AlertMessageDialogFragment.ALERT_DIALOG_TAG) == null) {
            // -1 as the title makes onCreateDialog skip setTitle, so this alert shows only the
            // registration-limit message.
            AlertMessageDialogFragment f = AlertMessageDialogFragment.createInstance(
                    -1,
                    R.string.search_regist_max_size);
            f.show(frm, AlertMessageDialogFragment.ALERT_DIALOG_TAG);
        }
    }

    public static void showStationMapDefaultAlert(FragmentManager frm) {
        if (frm.findFragmentByTag(AlertMessageDialogFragment.ALERT_DIALOG_TAG) == null) {
            // Same -1 title rule as above: the dialog carries only the default station map
            // message.
            AlertMessageDialogFragment f = AlertMessageDialogFragment.createInstance(
                    -1,
                    R.string.search_station_map_default_message);
            f.show(frm, AlertMessageDialogFragment.ALERT_DIALOG_TAG);
        }
    }

    public static void showStationMapConnectingError(FragmentManager frm) {
        if (frm.findFragmentByTag(AlertMessageDialogFragment.ALERT_DIALOG_TAG) == null) {
            AlertMessageDialogFragment f = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_error_network_connecting,
                    R.string.dialog_message_error_network_connecting);
            f.show(frm, AlertMessageDialogFragment.ALERT_DIALOG_TAG);
        }
    }

    public static void showAppLogicError(FragmentManager frm) {
        if (frm.findFragmentByTag(AlertMessageDialogFragment.ALERT_DIALOG_TAG) == null) {
            // Uses the single-argument createInstance, so the dialog has a title and no message
            // body.
            AlertMessageDialogFragment f = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_error_logic);
            f.show(frm, AlertMessageDialogFragment.ALERT_DIALOG_TAG);
        }
    }

    public static void showServerRegisterSearchConditionResponseError(FragmentManager frm) {
        if (frm.findFragmentByTag(AlertMessageDialogFragment.ALERT_DIALOG_TAG) == null) {
            // The register, update and delete helpers share one search condition error message and
            // differ only in their titles.
            AlertMessageDialogFragment f = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_register_search_condition_response_error,
                    R.string.dialog_message_search_condition_response_error);
            f.show(frm, AlertMessageDialogFragment.ALERT_DIALOG_TAG);
        }
    }

    public static void showServerUpdateSearchConditionResponseError(FragmentManager frm) {
        if (frm.findFragmentByTag(AlertMessageDialogFragment.ALERT_DIALOG_TAG) == null) {
            AlertMessageDialogFragment f = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_update_search_condition_response_error,
                    R.string.dialog_message_search_condition_response_error);
            f.show(frm, AlertMessageDialogFragment.ALERT_DIALOG_TAG);
        }
    }

    public static void showServerDeleteSearchConditionResponseError(FragmentManager frm) {
        if (frm.findFragmentByTag(AlertMessageDialogFragment.ALERT_DIALOG_TAG) == null) {
            AlertMessageDialogFragment f = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_delete_search_condition_response_error,
                    R.string.dialog_message_search_condition_response_error);
            f.show(frm, AlertMessageDialogFragment.ALERT_DIALOG_TAG);
        }
    }

    public static void showAlertNoSearchArea(FragmentManager frm) {
        if (frm.findFragmentByTag(AlertMessageDialogFragment.ALERT_DIALOG_TAG) == null) {
            AlertMessageDialogFragment f = AlertMessageDialogFragment.createInstance(
                    R.string.dialog_title_no_search_area,
                    R.string.dialog_message_no_search_area);
            f.show(frm, AlertMessageDialogFragment.ALERT_DIALOG_TAG);
        }
    }
}
