/*
 * Abstract fragment base that several screens extend. Subclasses must supply getTitle. onAttach
 * and onDetach report to an optional OnFragmentAttachChangeStateListener. onCreate and onDestroy
 * keep mCreated current, and setMenuVisibility checks it before passing the visibility on to child
 * fragments. checkHomeDetailWebView lets a subclass hand a property detail to
 * HomeDetailNativeWorkflow and learn whether it still has to show the detail itself.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuInflater;

import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.workflow.HomeDetailNativeWorkflow;

import java.lang.reflect.Field;
import java.util.List;

/**
 * フラグメントベースクラス<br>
 */
public abstract class BaseFragment extends Fragment {

    /** フラグメントのアタッチ状態の変化を通知するためのインターフェース */
    public interface OnFragmentAttachChangeStateListener {

        /**
         * フラグメントをアタッチしたことを通知
         */
        public void onAttached();

        /**
         * フラグメントをデタッチしたことを通知
         */
        public void onDetached();
    }

    /** フラグメントのアタッチ状態の変化を通知するリスナ */
    private OnFragmentAttachChangeStateListener mFragmentAttachChangeStateListener;

    /* オブジェクト生成フラグ */
    private boolean mCreated = false;

    /**
     * コンストラクタ.
     */
    public BaseFragment() {

    }

    /**
     * Subclasses return the text shown for this fragment, resolved through the given context.
     */
    public abstract CharSequence getTitle(Context context);

    /**
     * フラグメントのアタッチ状態の変化を通知するリスナを設定する.<br>
     * アタッチ、デタッチの時にリスナがnullでなければ呼び出します。
     * @param aBlock リスナ
     */
    public void setOnFragmentAttachChangeStateListener(OnFragmentAttachChangeStateListener aBlock) {
        mFragmentAttachChangeStateListener = aBlock;
    }

    @Override
    public void onAttach(Activity activity) {
        // Reflection sets the support Fragment's private mChildFragmentManager to null before
        // super.onAttach, so getChildFragmentManager after this attach builds a new manager
        // instead of reusing the earlier one.
        try {
            // 非公開フィールド Fragment#mChildFragmentManager にアクセスできるようにする
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);

            // mChildFragmentManager変数にnull入れる前にnull以外か判定する
            Object value = childFragmentManager.get(this);
            if (value != null) {
                // Fragmentの mChildFragmentManager 変数にnull入れる
                childFragmentManager.set(this, null);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // The listener is told only after super.onAttach has finished, so at that point the
        // fragment is attached.
        super.onAttach(activity);

        /* フラグメント生成を伝える */
        if (mFragmentAttachChangeStateListener != null) {
            mFragmentAttachChangeStateListener.onAttached();
        }

    }

    @Override
    public void onDetach() {
        // onDetached is likewise reported after the framework detach has completed.
        super.onDetach();
        /* フラグメント破棄を伝える */
        if (mFragmentAttachChangeStateListener != null) {
            mFragmentAttachChangeStateListener.onDetached();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* オブジェクト生成 */
        this.mCreated = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /* オブジェクト破棄 */
        this.mCreated = false;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        DebugLog.v(getClass().getSimpleName(), "Fragment Menu Visible: " + menuVisible);

        super.setMenuVisibility(menuVisible);

        /* オブジェクトが破棄された場合、子フラグメントの確認は不要 */
        if (!this.mCreated) {
            return;
        }

        FragmentManager fm = this.getChildFragmentManager();

        // The returned list may be null or hold null slots, and both are skipped. Each child that
        // is present gets the same visibility as this fragment.
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f != null) {
                    f.setMenuVisibility(menuVisible);
                }
            }
        }
    }

    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        DebugLog.v(getClass().getSimpleName(), "Fragment has menu: " + hasMenu);
        super.setHasOptionsMenu(hasMenu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        DebugLog.v(getClass().getSimpleName(), "Fragment create menu");
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * 物件詳細の、パートナーサイトへ遷移かを判別する.<br>
     * パートナーサイトだった場合、詳細を遷移する
     * @param homeInfo 物件情報
     * @param displayType デバイス種別 (2: タブレット)
     * @return ワークフローで遷移しなかった場合 true
     */
    protected boolean checkHomeDetailWebView(HomeInfo homeInfo, int displayType) {
        // Returns true when the caller must show the detail itself, and false once the workflow
        // has taken over. For example, if checkProvider accepts the client ID and displayType is
        // 2, the tablet URL is passed on and the result is false. homeInfo must be non-null
        // because it is read directly.
        boolean result = true;

        if (HomeDetailNativeWorkflow.checkProvider(homeInfo.getClientID(), displayType)) {
            String url;

            /* デバイスによってURL変更 */
            if (displayType == 2) {
                url = homeInfo.getTabletURL();
            } else {
                url = homeInfo.getSmartphoneURL();
            }

            HomeDetailNativeWorkflow workflow = new HomeDetailNativeWorkflow(getActivity());
            workflow.setUrl(url);
            workflow.startWorkflow();
            result = false;
        }

        return result;
    }
}
