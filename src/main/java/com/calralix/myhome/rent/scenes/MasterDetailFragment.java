/*
 * Hosts a master and a detail child fragment inside one container fragment, built from class names
 * and argument bundles packed by createParameters. onCreate rebuilds the pane records from saved
 * state or from the arguments and derives a Referer from the master class name. onViewCreated then
 * relinks restored children by tag or instantiates the missing ones, adding both panes on tablets
 * and only the master on phones. Callers later swap panes with setMasterPaneNoStack, setDetailPane
 * and setDetailPaneWithStack. The pane records are parceled in onSaveInstanceState so the chosen
 * panes survive recreation, and onResume uses the Referer to drop the detail container's bottom
 * margin.
 */
package com.calralix.myhome.rent.scenes;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.extension.BundleExtensionKt;
import com.calralix.myhome.rent.scenes.child_home_list.ChildHomeListFragment;
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.NewArrivalHomeSummaryFragment;
import com.calralix.myhome.rent.scenes.new_arrival_home_list.NewArrivalHomeListFragment;
import com.calralix.myhome.rent.scenes.recommend.RecommendHomeListFragment;
import com.calralix.myhome.rent.scenes.search_result.SearchPrimaryDetailFragment;

import timber.log.Timber;

public class MasterDetailFragment extends BaseFragment
        implements FragmentManager.OnBackStackChangedListener {

    /**
     * Keys for the master pane entries that createParameters writes into the arguments;
     * KEY_MASTER_INFO instead holds the parceled PaneInfo in the saved instance state.
     */
    private static final String KEY_MASTER_TAG = "MasterDetailFragment.KEY_MASTER_TAG";
    private static final String KEY_MASTER_CLASS = "MasterDetailFragment.KEY_MASTER_CLASS";
    private static final String KEY_MASTER_ARGS = "MasterDetailFragment.KEY_MASTER_ARGS";
    private static final String KEY_MASTER_INFO = "MasterDetailFragment.KEY_MASTER_INFO";

    /**
     * Same key layout for the detail pane.
     */
    private static final String KEY_DETAIL_TAG = "MasterDetailFragment.KEY_DETAIL_TAG";
    private static final String KEY_DETAIL_CLASS = "MasterDetailFragment.KEY_DETAIL_CLASS";
    private static final String KEY_DETAIL_ARGS = "MasterDetailFragment.KEY_DETAIL_ARGS";
    private static final String KEY_DETAIL_INFO = "MasterDetailFragment.KEY_DETAIL_INFO";
    /**
     * Current pane records, null when no pane of that kind has been set; their fragment field is
     * not parceled and is relinked in onViewCreated.
     */
    private PaneInfo mDetailPane;
    private PaneInfo mMasterPane;
    /**
     * The detail container, assigned at the end of onViewCreated and read by onResume to change
     * its bottom margin.
     */
    FrameLayout rootView;
    /**
     * Set in onCreate from the master class name; stays null when there are no arguments, and
     * isTargetScreenFillBottom then returns false.
     */
    private Referer mReferer;

    public MasterDetailFragment() {}

    /**
     * Only the class name is stored, so the class must be instantiable by the fragment factory
     * later; a null class stores a null name, which makes onCreate skip that pane.
     */
    public static Bundle createParameters(
            String masterTag, Class<?> master, Bundle masterArgs,
            String detailTag, Class<?> detail, Bundle detailArgs) {
        Bundle args = new Bundle();
        args.putString(KEY_MASTER_TAG, masterTag);
        args.putString(KEY_MASTER_CLASS, master != null ? master.getName() : null);
        args.putBundle(KEY_MASTER_ARGS, masterArgs);

        args.putString(KEY_DETAIL_TAG, detailTag);
        args.putString(KEY_DETAIL_CLASS, detail != null ? detail.getName() : null);
        args.putBundle(KEY_DETAIL_ARGS, detailArgs);
        return args;
    }

    /**
     * Master-only form: all detail entries are null, so no detail pane is built at start.
     */
    public static Bundle createParameters(
            String masterTag, Class<?> master, Bundle masterArgs) {
        return createParameters(masterTag, master, masterArgs, null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager manager = getChildFragmentManager();
        // Registers for child back-stack changes; the callback body is empty.
        manager.addOnBackStackChangedListener(this);

        // Saved state takes priority over the arguments, so panes swapped in at runtime are
        // restored instead of the initial ones.
        if (savedInstanceState != null) {
            mMasterPane = savedInstanceState.getParcelable(KEY_MASTER_INFO);
            mDetailPane = savedInstanceState.getParcelable(KEY_DETAIL_INFO);
        } else {
            // Initial state of forms
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                String masterClass = arguments.getString(KEY_MASTER_CLASS);
                if (masterClass != null) {
                    mMasterPane = new PaneInfo(
                            arguments.getString(KEY_MASTER_TAG),
                            masterClass,
                            arguments.getBundle(KEY_MASTER_ARGS));
                }

                String detailClass = arguments.getString(KEY_DETAIL_CLASS);
                if (detailClass != null) {
                    mDetailPane = new PaneInfo(
                            arguments.getString(KEY_DETAIL_TAG),
                            detailClass,
                            arguments.getBundle(KEY_DETAIL_ARGS));
                }
            }
        }

        // Runs on every creation, including restores, and always reads the original arguments, so
        // the referer follows the initial master class even after setMasterPaneNoStack replaced
        // it. Example: a master class of ChildHomeListFragment gives SEARCH_RESULT_ORGANIZED, and
        // any class not listed here gives MAIN.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            String masterClass = arguments.getString(KEY_MASTER_CLASS);
            if (TextUtils.equals(masterClass, NewArrivalHomeSummaryFragment.class.getName())) {
                mReferer = Referer.NEWLY_ARRIVAL;
            } else if (TextUtils.equals(masterClass, NewArrivalHomeListFragment.class.getName())) {
                mReferer = Referer.RECOMMEND;
            } else if (TextUtils.equals(masterClass, RecommendHomeListFragment.class.getName())) {
                mReferer = Referer.RECOMMEND;
            }  else if (TextUtils.equals(masterClass, ChildHomeListFragment.class.getName())) {
                mReferer = Referer.SEARCH_RESULT_ORGANIZED;
            } else {
                mReferer = Referer.MAIN;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_master_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Resources resources = getResources();
        // The is_tablet resource decides between the two-pane layout and the phone layout with
        // only the master container.
        boolean isTablet = resources.getBoolean(R.bool.is_tablet);

        FragmentTransaction transaction = null;
        final FragmentManager manager = getChildFragmentManager();

        // After recreation the child manager has already re-added the saved fragments, so they are
        // looked up by tag instead of built again, and each one takes this fragment's current menu
        // visibility.
        if (savedInstanceState != null) {
            // Saved fragments are restored by their manager, however we need to keep the reference
            if (mMasterPane != null) {
                mMasterPane.fragment = manager.findFragmentByTag(mMasterPane.tag);
                mMasterPane.fragment.setMenuVisibility(isMenuVisible());
            }
            if (mDetailPane != null) {
                mDetailPane.fragment = manager.findFragmentByTag(mDetailPane.tag);
                if (mDetailPane.fragment != null) mDetailPane.fragment.setMenuVisibility(isMenuVisible());
            }
        }

        // Layout and restore proper panes
        if (isTablet) {
            view.findViewById(R.id.container_master).setVisibility(View.VISIBLE);
            view.findViewById(R.id.container_master_phone).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.container_master).setVisibility(View.GONE);
            view.findViewById(R.id.container_master_phone).setVisibility(View.VISIBLE);
        }

        // Only panes whose fragment is still null are created, and both additions share one
        // transaction, started by whichever pane needs it first.
        if (isTablet) {
            // If we are in tablets, then it is possible for us to have restored only the details
            // In that case, we only need a transaction on the details
            if (mMasterPane != null && mMasterPane.fragment == null) {
                transaction = manager.beginTransaction();
                // The factory builds the fragment from its stored class name, and the arguments
                // are set before it is added under its tag so the tag lookup works after a later
                // recreation.
                mMasterPane.fragment = getChildFragmentManager().getFragmentFactory().instantiate(getClass().getClassLoader(), mMasterPane.cls);
                mMasterPane.fragment.setArguments(mMasterPane.args);
                mMasterPane.fragment.setMenuVisibility(isMenuVisible());
                transaction.add(R.id.container_master, mMasterPane.fragment, mMasterPane.tag);
            }

            if (mDetailPane != null && mDetailPane.fragment == null) {
                if (transaction == null) transaction = manager.beginTransaction();
                mDetailPane.fragment = getChildFragmentManager().getFragmentFactory().instantiate(getClass().getClassLoader(), mDetailPane.cls);
                mDetailPane.fragment.setArguments(mDetailPane.args);
                mDetailPane.fragment.setMenuVisibility(isMenuVisible());
                transaction.add(R.id.container_detail, mDetailPane.fragment, mDetailPane.tag);
            }
        } else {
            if (mMasterPane != null && mMasterPane.fragment == null) {
                transaction = manager.beginTransaction();

                mMasterPane.fragment = getChildFragmentManager().getFragmentFactory().instantiate(getClass().getClassLoader(), mMasterPane.cls);
                mMasterPane.fragment.setArguments(mMasterPane.args);
                mMasterPane.fragment.setMenuVisibility(isMenuVisible());
                transaction.add(R.id.container_master_phone, mMasterPane.fragment, mMasterPane.tag);
            }
        }

        // The transaction is still null when every needed pane was restored, so nothing is
        // committed.
        if (transaction != null) {
            transaction.commit();
        }

        // We need to hide the detail pane layout if we are on phones
        if (!isTablet) {
            view.findViewById(R.id.container_detail).setVisibility(View.GONE);
            view.findViewById(R.id.container_divider).setVisibility(View.GONE);
        }

        // Kept for onResume; the cast requires container_detail to be a FrameLayout in the layout.
        rootView = (FrameLayout) view.findViewById(R.id.container_detail);
    }

    @Override
    public void onResume() {
        super.onResume();
        // For the NEWLY_ARRIVAL, RECOMMEND and SEARCH_RESULT_ORGANIZED referers, only the bottom
        // margin is set to zero; the left, top and right margins are kept.
        if (isTargetScreenFillBottom()) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0);
            rootView.setLayoutParams(params);
        }
    }

    private boolean isTargetScreenFillBottom() {
        if (mReferer == Referer.NEWLY_ARRIVAL
                || mReferer == Referer.RECOMMEND
                || mReferer == Referer.SEARCH_RESULT_ORGANIZED) return true;
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // PaneInfo writes only its tag, class name and arguments, so the fragment reference is
        // dropped here and relinked by tag in onViewCreated.
        outState.putParcelable(KEY_MASTER_INFO, mMasterPane);
        outState.putParcelable(KEY_DETAIL_INFO, mDetailPane);

        // Logs the size of the saved bundle, which grows with the pane arguments stored in it.
        int bundleSize = BundleExtensionKt.getBundleSizeInBytes(outState);
        Timber.i("onSaveInstanceState() outState's byte is %s", bundleSize);
    }

    @Override
    public void onBackStackChanged() {

    }

    @Override
    public CharSequence getTitle(Context context) {
        // This does not have a title in its own
        return null;
    }

    /**
     * Replaces the master without a back-stack entry, picking the container by is_tablet as
     * onViewCreated does; commitAllowingStateLoss lets this run even after state was saved, at the
     * risk of the change being lost on recreation.
     */
    public void setMasterPaneNoStack(String tag, Class<?> cls, Bundle args) {
        mMasterPane = new PaneInfo(tag, cls.getName(), args);
        mMasterPane.fragment = getChildFragmentManager().getFragmentFactory().instantiate(getClass().getClassLoader(), cls.getName());
        mMasterPane.fragment.setArguments(args);
        int containerId = getResources().getBoolean(R.bool.is_tablet) ? R.id.container_master : R.id.container_master_phone;

        getChildFragmentManager().beginTransaction()
                .replace(containerId, mMasterPane.fragment, mMasterPane.tag)
                .commitAllowingStateLoss();
    }

    /**
     * Returns without change when there is no activity or it is finishing; otherwise replaces the
     * detail container without a back-stack entry.
     */
    public void setDetailPane(String tag, Class<?> cls, Bundle args) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        mDetailPane = new PaneInfo(tag, cls.getName(), args);
        mDetailPane.fragment = getChildFragmentManager().getFragmentFactory().instantiate(getClass().getClassLoader(), cls.getName());
        mDetailPane.fragment.setArguments(args);
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.container_detail, mDetailPane.fragment, mDetailPane.tag)
                .commitAllowingStateLoss();
    }

    /**
     * Like setDetailPane, but adds an unnamed back-stack entry, so popping it brings back the
     * previous detail fragment.
     */
    public void setDetailPaneWithStack(String tag, Class<?> cls, Bundle args) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        mDetailPane = new PaneInfo(tag, cls.getName(), args);
        mDetailPane.fragment = getChildFragmentManager().getFragmentFactory().instantiate(getClass().getClassLoader(), cls.getName());
        mDetailPane.fragment.setArguments(args);
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.container_detail, mDetailPane.fragment, mDetailPane.tag)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Pops synchronously from the first entry inclusive, emptying the whole child back stack; for
     * example, with three entries, popping entry 0's id inclusive removes all three. Returns when
     * the stack is already empty.
     */
    public void clearFragmentBackStack() {
        final FragmentManager manager = getChildFragmentManager();
        if (manager.getBackStackEntryCount() <= 0) return;
        FragmentManager.BackStackEntry first = manager.getBackStackEntryAt(0);
        manager.popBackStackImmediate(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public Fragment getMasterFragment() {
        return mMasterPane != null ? mMasterPane.fragment : null;
    }

    public Fragment getDetailFragment() {
        return mDetailPane != null ? mDetailPane.fragment : null;
    }

    /**
     * Removes the detail fragment through its own parent manager. mDetailPane is cleared only when
     * the commit does not throw, and an IllegalStateException, such as a commit after state was
     * saved, leaves the record in place.
     */
    public void clearDetailPane() {
        if (mDetailPane == null || mDetailPane.fragment == null) return;

        try {
            FragmentTransaction transaction = mDetailPane.fragment.getParentFragmentManager().beginTransaction();
            transaction.remove(mDetailPane.fragment);
            transaction.commit();
            mDetailPane = null;
        } catch (IllegalStateException ise) {
            // ignore
        }
    }

    /**
     * Returns the master arguments from the original fragment arguments, not those of a master set
     * later by setMasterPaneNoStack.
     */
    public Bundle getBundleFromMasterFragment() {
        Bundle arguments = getArguments();
        if (arguments == null) return null;
        Bundle bundle = arguments.getBundle(KEY_MASTER_ARGS);
        return bundle;
    }

    /**
     * Missing arguments, a missing master bundle or a missing KEY_REFERER_FRAGMENT_ID entry all
     * resolve to OTHER; otherwise the stored id is mapped through fromId.
     */
    public SearchPrimaryDetailFragment.RefererFragment getRefererFragmentFromArgs() {
        Bundle arguments = getArguments();
        if (arguments == null) return SearchPrimaryDetailFragment.RefererFragment.OTHER;
        Bundle bundle = arguments.getBundle(KEY_MASTER_ARGS);
        if (bundle == null) return SearchPrimaryDetailFragment.RefererFragment.OTHER;
        int refererId = bundle.getInt("KEY_REFERER_FRAGMENT_ID", SearchPrimaryDetailFragment.RefererFragment.OTHER.getId());
        return SearchPrimaryDetailFragment.RefererFragment.Companion.fromId(refererId);
    }

    /**
     * Parcelable record of one pane; tag, class name and arguments are written and read in the
     * same order, which both sides must keep.
     */
    protected static final class PaneInfo implements Parcelable {
        public static final Creator<PaneInfo> CREATOR = new Creator<PaneInfo>() {
            @Override
            public PaneInfo[] newArray(int size) {
                return new PaneInfo[size];
            }

            @Override
            public PaneInfo createFromParcel(Parcel in) {
                return new PaneInfo(in);
            }
        };
        public final String tag;
        public final String cls;
        public final Bundle args;
        /**
         * Runtime-only link to the live child fragment; it is not parceled, so it comes back null
         * after unparceling.
         */
        public Fragment fragment;

        public PaneInfo(String _tag, String _cls, Bundle _args) {
            this.tag = _tag;
            this.cls = _cls;
            this.args = _args;
        }

        public PaneInfo(Parcel in) {
            tag = in.readString();
            cls = in.readString();
            args = in.readBundle();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tag);
            dest.writeString(cls);
            dest.writeBundle(args);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Read only by isTargetScreenFillBottom to decide whether the detail container loses its
     * bottom margin.
     */
    private enum Referer {
        NEWLY_ARRIVAL,
        RECOMMEND,
        SEARCH_RESULT_ORGANIZED,
        MAIN
    }

}
