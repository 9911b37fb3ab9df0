/*
 * Hosts up to two child fragments: a master in container_master and a detail in container_detail.
 * Each is described by a PaneInfo holding a tag, a class name and arguments. createParameters
 * packs these descriptions into the argument Bundle. onCreate turns them into PaneInfo records, or
 * restores the records from saved state. onViewCreated then reuses the children found by tag or
 * instantiates the missing ones. The setter methods swap panes at runtime, with or without the
 * child back stack. onBackStackChanged keeps the master record in step after pops, and the home
 * button pops the child back stack.
 */
package com.calralix.myhome.rent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.calralix.myhome.rent.R;

public class MasterDetailFragment  extends BaseFragment implements FragmentManager.OnBackStackChangedListener {

	private static final String KEY_MASTER_TAG   = "MasterDetailFragment.KEY_MASTER_TAG";
	private static final String KEY_MASTER_CLASS = "MasterDetailFragment.KEY_MASTER_CLASS";
	private static final String KEY_MASTER_ARGS = "MasterDetailFragment.KEY_MASTER_ARGS";
	private static final String KEY_DETAIL_TAG   = "MasterDetailFragment.KEY_DETAIL_TAG";
	private static final String KEY_DETAIL_CLASS = "MasterDetailFragment.KEY_DETAIL_CLASS";
	private static final String KEY_DETAIL_ARGS = "MasterDetailFragment.KEY_DETAIL_ARGS";
	private static final String KEY_MASTER_INFO = "MasterDetailFragment.KEY_MASTER_INFO";
	private static final String KEY_DETAIL_INFO = "MasterDetailFragment.KEY_DETAIL_INFO";

	/**
	 * A null pane means that container gets no fragment. The fragment reference inside a pane is
	 * not parcelled, so after recreation it is null until onViewCreated finds it by tag.
	 */
	private PaneInfo mMasterPane;
	private PaneInfo mDetailPane;

	/**
	 * Classes are stored by name. A null class stores null, and onCreate then skips that pane
	 * entirely.
	 */
	public static Bundle createParameters(final String masterTag, final Class<?> masterCls, final Bundle masterArgs, final String detailTag, final Class<?> detailCls, final Bundle detailArgs) {
		final Bundle args = new Bundle();
		args.putString(KEY_MASTER_TAG, masterTag);
		args.putString(KEY_MASTER_CLASS, (masterCls != null ? masterCls.getName(): null));
		args.putBundle(KEY_MASTER_ARGS, masterArgs);
		args.putString(KEY_DETAIL_TAG, detailTag);
		args.putString(KEY_DETAIL_CLASS, (detailCls != null ? detailCls.getName(): null));
		args.putBundle(KEY_DETAIL_ARGS, detailArgs);
		return args;
	}

	public static Bundle createParameters(final String tag, final Class<?> cls, final Bundle args) {
		// The three-argument form leaves every detail key null, so only a master pane is created.
		return createParameters(tag, cls, args, null, null, null);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getChildFragmentManager().addOnBackStackChangedListener(this);
		// Saved state takes priority over the arguments, so panes replaced at runtime survive
		// recreation instead of reverting to the initial ones.
		if (savedInstanceState != null) {
			mMasterPane = savedInstanceState.getParcelable(KEY_MASTER_INFO);
			mDetailPane = savedInstanceState.getParcelable(KEY_DETAIL_INFO);
		} else {
			final Bundle args = getArguments();
			if (args != null) {
				// A pane is built only when its class name is present; the tag and arguments may
				// be null.
				String cls = args.getString(KEY_MASTER_CLASS);
				if (cls != null) {
					mMasterPane = new PaneInfo(args.getString(KEY_MASTER_TAG), cls, args.getBundle(KEY_MASTER_ARGS));
				}
				cls = args.getString(KEY_DETAIL_CLASS);
				if (cls != null) {
					mDetailPane = new PaneInfo(args.getString(KEY_DETAIL_TAG), cls, args.getBundle(KEY_DETAIL_ARGS));
				}
			}
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_master_detail, container, false);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final FragmentManager fm = getChildFragmentManager();
		// The transaction is begun only if some pane needs a new fragment. Both adds go into one
		// commit, and nothing is committed when both children already exist.
		FragmentTransaction ft = null;

		// On recreation the child fragment manager restores its children itself. They are looked
		// up by tag and reused, so a second copy is not added. Menu visibility follows this
		// fragment's own.
		if (savedInstanceState != null) {
			if(mMasterPane != null) {
				mMasterPane.fragment = fm.findFragmentByTag(mMasterPane.tag);
				if (mMasterPane.fragment != null) {
					mMasterPane.fragment.setMenuVisibility(isMenuVisible());
				}
			}
			if (mDetailPane != null) {
				mDetailPane.fragment = fm.findFragmentByTag(mDetailPane.tag);
				if (mDetailPane.fragment != null) {
					mDetailPane.fragment.setMenuVisibility(isMenuVisible());
				}
			}
		}

		if (mMasterPane != null && mMasterPane.fragment == null) {
			if (ft == null) {
				ft = fm.beginTransaction();
			}
			// Fragment.instantiate creates the class by name through reflection and sets the
			// stored arguments. The class needs a public no-argument constructor.
			mMasterPane.fragment = Fragment.instantiate(getActivity(), mMasterPane.cls, mMasterPane.args);
			mMasterPane.fragment.setMenuVisibility(isMenuVisible());
			ft.add(R.id.container_master, mMasterPane.fragment, mMasterPane.tag);
		}
		if (mDetailPane != null && mDetailPane.fragment == null) {
			if (ft == null) {
				ft = fm.beginTransaction();
			}
			mDetailPane.fragment = Fragment.instantiate(getActivity(), mDetailPane.cls, mDetailPane.args);
			mDetailPane.fragment.setMenuVisibility(isMenuVisible());
			ft.add(R.id.container_detail, mDetailPane.fragment, mDetailPane.tag);
		}
		if (ft != null) {
			ft.commit();
		}
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the tag, class name and arguments are written, as writeToParcel shows; the live
		// fragment reference is not.
		outState.putParcelable(KEY_MASTER_INFO, mMasterPane);
		outState.putParcelable(KEY_DETAIL_INFO, mDetailPane);
	}

	@Override
	public void onBackStackChanged() {
		// After a pop, container_master may hold a fragment other than the one recorded. The
		// record is then rebuilt from that fragment's tag, class and arguments. Only the master
		// container is checked here.
		final Fragment f = getChildFragmentManager().findFragmentById(R.id.container_master);
		if (f != null && (mMasterPane == null || mMasterPane.fragment != f)) {
			mMasterPane = new PaneInfo(f.getTag(), f.getClass().getName(), f.getArguments());
			mMasterPane.fragment = f;
		}
	}

	@Override
	public CharSequence getTitle(final Context context) {
		return null;
	}

	/**
	 * The replacement goes onto the child back stack, so a back press or home restores the
	 * previous master. Plain commit throws if it runs after the state has been saved.
	 */
	public void setMasterPane(final String tag, final Class<?> cls, final Bundle args) {
		mMasterPane = new PaneInfo(tag, cls.getName(), args);
		mMasterPane.fragment = Fragment.instantiate(getActivity(), cls.getName(), args);
		getChildFragmentManager().beginTransaction()
				.replace(R.id.container_master, mMasterPane.fragment, mMasterPane.tag)
				.addToBackStack(null)
				.commit();

	}

	/**
	 * Not added to the back stack, and committed even after state save, so the replaced master
	 * cannot be restored by popping.
	 */
	public void setMasterPaneNoStack(final String tag, final Class<?> cls, final Bundle args) {
		mMasterPane = new PaneInfo(tag, cls.getName(), args);
		mMasterPane.fragment = Fragment.instantiate(getActivity(), cls.getName(), args);
		getChildFragmentManager().beginTransaction()
				.replace(R.id.container_master, mMasterPane.fragment, mMasterPane.tag)
				.commitAllowingStateLoss();
	}

	public void setDetailPane(final String tag, final Class<?> cls, final Bundle args) {
		//アクティビティが存在しなければ何もしない
		if( getActivity() == null || getActivity().isFinishing() ){
			return;
		}

		//バックスタックには積まない
		mDetailPane = new PaneInfo(tag, cls.getName(), args);
		mDetailPane.fragment = Fragment.instantiate(getActivity(), cls.getName(), args);
		getChildFragmentManager().beginTransaction()
				.replace(R.id.container_detail, mDetailPane.fragment, mDetailPane.tag)
				.commitAllowingStateLoss();
	}

	public void setDetailPaneWithStack(final String tag, final Class<?> cls, final Bundle args) {
		//アクティビティが存在しなければ何もしない
		if( getActivity() == null || getActivity().isFinishing() ){
			return;
		}

		//バックスタックには積む
		mDetailPane = new PaneInfo(tag, cls.getName(), args);
		mDetailPane.fragment = Fragment.instantiate(getActivity(), cls.getName(), args);
		getChildFragmentManager().beginTransaction()
				.replace(R.id.container_detail, mDetailPane.fragment, mDetailPane.tag)
				.addToBackStack(null)
				.commitAllowingStateLoss();
	}

	/**
	 * このフラグメントに積まれたバックスタックを破棄します.
	 * 破棄が完了するまで処理をブロックするので、ネットワークアクセスなど非同期処理が
	 * 実行中の可能性がある状態では呼ばないでください
	 */
	public void clearFragmentBackStack() {
		// Pops back to the first entry inclusively, which empties the whole child stack
		// synchronously. For example, with 3 entries, popping the ID of entry 0 inclusive leaves 0
		// entries.
		FragmentManager fm = getChildFragmentManager();
		int count = fm.getBackStackEntryCount();
		if (count > 0) {
			FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(0);
			fm.popBackStackImmediate(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}

	/**
	 * Null before onViewCreated has run, or when no master was configured.
	 */
	public Fragment getMasterFragment() {
		return mMasterPane != null ? mMasterPane.fragment : null;
	}

	public Fragment getDetailFragment() {
		return mDetailPane != null ? mDetailPane.fragment : null;
	}

	/**
	 * The Parcelable form keeps only tag, cls and args; fragment is filled in at runtime.
	 */
	protected static final class PaneInfo implements Parcelable{
		public final String tag;
		public final String cls;
		public final Bundle args;
		public Fragment fragment;

		public PaneInfo(final String _tag, final String _cls, final Bundle _args) {
			tag = _tag;
			cls = _cls;
			args = _args;
		}

		/**
		 * Fields must be read in the same order writeToParcel writes them.
		 */
		public PaneInfo(final Parcel in) {
			tag = in.readString();
			cls = in.readString();
			args = in.readBundle();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(final Parcel dest, final int flags) {
			dest.writeString(tag);
			dest.writeString(cls);
			dest.writeBundle(args);
		}

		public static final Parcelable.Creator<PaneInfo> CREATOR = new Parcelable.Creator<PaneInfo>() {
			@Override
			public PaneInfo[] newArray(final int size) {
				return new PaneInfo[size];
			}

			@Override
			public PaneInfo createFromParcel(final Parcel source) {
				return new PaneInfo(source);
			}
		};
	}

	/* (非 Javadoc)
	 * @see android.support.v4.app.Fragment#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		// Home pops one child back stack entry and always reports the event as consumed.
		case android.R.id.home:
			final FragmentManager manager = getChildFragmentManager();
			manager.popBackStack();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
}
