/*
 * Asks the user to confirm before the current newly arrival option is saved, and reports the
 * choice through a callback. showNewlyArrivalAdvance is the entry point. A static flag blocks a
 * second dialog until the shown one detaches, and a static field holds the callback that the
 * button handlers read. The button labelled with the yes answer is wired as the negative button
 * and calls saveCurrentNewlyArrivalOption, while the positive button calls onCancelled. Dismissing
 * by back press or outside touch calls neither.
 */
package com.calralix.myhome.rent.scenes.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.callback.SaveNewlyArrivalOptionCallback;

import timber.log.Timber;

public class NewlyArrivalAdvanceDialogFragment extends DialogFragment {
    /**
     * Static, so it is shared by every instance. It is read only when a button is clicked.
     */
    private static SaveNewlyArrivalOptionCallback mCallback;
    protected Context mContextParent;
    private static final String DIALOG_TAG = "TAG_NEWLY_ARRIVAL_ADVANCE";

    /**
     * True from the moment a dialog is requested until onDetach. Being static, it covers every
     * FragmentManager in the process.
     */
    private static boolean isShownDialog = false;

    public static void showNewlyArrivalAdvance(FragmentManager frm, SaveNewlyArrivalOptionCallback callback) {
        if (isShownDialog) {
            Timber.d("ダイアログFragmentは生成済です");
            return;
        }

        // The flag is set before show(), so a repeated call returns early even before the new
        // fragment is attached.
        isShownDialog = true;
        NewlyArrivalAdvanceDialogFragment f = new NewlyArrivalAdvanceDialogFragment();
        f.show(frm, DIALOG_TAG);
        Timber.d("ダイアログFragmentを生成します");
        // Assigned after show(). This works because the handlers read mCallback only on a click,
        // which comes later than this line.
        mCallback = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContextParent = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContextParent = null;
        // Resetting the flag here lets showNewlyArrivalAdvance create a dialog again once this one
        // has left the screen.
        isShownDialog = false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built from the context stored in onAttach, which runs before onCreateDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContextParent, R.style.AlertDialogTheme);
        builder.setTitle(R.string.dialog_title_newly_arrival_advance);
        builder.setMessage(R.string.dialog_message_newly_arrival_advance);

        // negativeButton:はい
        builder.setNegativeButton(R.string.dialog_button_yes_newly_arrival_advance,
                (dialog, which) -> {
                    if (mCallback != null) {
                        mCallback.saveCurrentNewlyArrivalOption();
                    }
                });

        // positiveButton:キャンセル
        builder.setPositiveButton(R.string.dialog_button_cancel_newly_arrival_advance,
                (dialog, which) -> {
                    if (mCallback != null) {
                        mCallback.onCancelled();
                    }
                });

        // The cancel listener is empty, so cancelling the dialog fires neither callback method.
        builder.setOnCancelListener(dialog -> {
        });
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }
}
