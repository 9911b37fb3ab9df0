/*
 * Gives subclasses a fragment base that must supply a title, forwards options-menu visibility to
 * its child fragments, and tells an optional listener when it detaches. A created flag, set in
 * onCreate and cleared in onDestroy, limits the forwarding to the fragment's created lifetime.
 */
package com.calralix.myhome.rent.scenes;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.calralix.myhome.rent.model.HomeInfo;

import java.util.List;

import timber.log.Timber;

public abstract class BaseFragment extends Fragment {

    /**
     * Subclasses return the text to show as this screen's title; MasterDetailFragment returns null
     * because it has none of its own.
     */
    public abstract CharSequence getTitle(Context context);

    private OnFragmentAttachChangeStateListener mFragmentAttachChangeStateListener;

    @Override
    public void onDetach() {
        super.onDetach();

        if (null != mFragmentAttachChangeStateListener) {
            mFragmentAttachChangeStateListener.onDetached();
        }
    }

    /**
     * True only between onCreate and onDestroy, so setMenuVisibility queries the child fragment
     * manager only while this fragment is created.
     */
    private boolean mCreated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCreated = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCreated = false;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        Timber.v("Fragment Menu Visible: " + menuVisible);
        super.setMenuVisibility(menuVisible);
        // Passing the flag to every non-null child makes nested panes show or hide their menu
        // items together with this fragment.
        if (mCreated) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (null != fragments) {
                for (Fragment fragment : fragments) {
                    if (null != fragment) {
                        fragment.setMenuVisibility(menuVisible);
                    }
                }
            }
        }
    }

    /**
     * Both overloads hand off to HomeInfo, one with a home type and the other with a tablet flag.
     */
    protected boolean checkHomeDetailWebView(HomeInfo info, int homeType) {
        return info.isHomeDetailWebView(homeType);
    }

    protected boolean checkHomeDetailWebView(HomeInfo info, boolean isTablet) {
        return info.isHomeDetailWebView(isTablet);
    }

    public interface OnFragmentAttachChangeStateListener {
        void onAttached();

        void onDetached();
    }
}
