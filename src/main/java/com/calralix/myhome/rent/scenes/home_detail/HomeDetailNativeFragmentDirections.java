/*
 * Builds the navigation actions that leave HomeDetailNativeFragment: one with no arguments toward
 * HomeDetailFragment, and one that carries arguments toward ExpiredHomeDetailFragment. The second
 * action keeps its four values in a private map. The constructor fills that map, and only the
 * chaining setters change it afterwards. When navigation calls getArguments, the map is copied
 * into a new Bundle, and the declared type of each model object decides whether it is stored as
 * Parcelable or Serializable. equals, hashCode and toString all read through the typed getters, so
 * the four values and the action id together define identity.
 */
package com.calralix.myhome.rent.scenes.home_detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo;
import com.calralix.myhome.rent.model.HomeInfo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * HomeDetailNativeFragment -&gt; ExpiredHomeDetailFragment / HomeDetailFragment 遷移用 NavDirections.
 *
 * 詳細画面に遷移する.
 */
@SuppressWarnings({"javadoc", "unchecked", "deprecation"})
public class HomeDetailNativeFragmentDirections {
    // Private so that the class is used only through its static factory methods.
    private HomeDetailNativeFragmentDirections() {
    }

    /**
     * HomeDetailFragment への遷移アクションを返す.
     *
     * @return actionHomeDetailNativeFragmentToHomeDetailFragment
     */
    public static NavDirections actionHomeDetailNativeFragmentToHomeDetailFragment() {
        // ActionOnlyNavDirections holds just the action id and supplies an empty Bundle as
        // arguments, so the destination receives no values from this path.
        return new ActionOnlyNavDirections(
                R.id.action_homeDetailNativeFragment_to_homeDetailFragment);
    }

    /**
     * ExpiredHomeDetailFragment への遷移アクションを返す.
     *
     * @param homeInfo 物件情報
     * @param skipExpiredIndex 期限切れを除外した上での表示位置
     * @param trackingInfo トラッキング情報
     * @param className クラス名
     * @return actionHomeDetailNativeFragmentToExpiredHomeDetailFragment
     */
    public static ActionHomeDetailNativeFragmentToExpiredHomeDetailFragment actionHomeDetailNativeFragmentToExpiredHomeDetailFragment(
            HomeInfo homeInfo, int skipExpiredIndex, HomeDetailTrackingInfo trackingInfo,
            String className) {
        // A null homeInfo fails here with IllegalArgumentException from the constructor, before
        // any navigation starts; trackingInfo and className may be null.
        return new ActionHomeDetailNativeFragmentToExpiredHomeDetailFragment(homeInfo,
                skipExpiredIndex, trackingInfo, className);
    }

    public static class ActionHomeDetailNativeFragmentToExpiredHomeDetailFragment
            implements NavDirections {
        /**
         * Raw map from argument name to value, and those names become the Bundle keys in
         * getArguments. The constructor stores all four keys, so every instance always has them,
         * and the setters only replace values.
         */
        private final HashMap arguments = new HashMap();

        private ActionHomeDetailNativeFragmentToExpiredHomeDetailFragment(HomeInfo homeInfo,
                int skipExpiredIndex, HomeDetailTrackingInfo trackingInfo, String className) {
            // homeInfo is the only argument checked for null; trackingInfo and className are
            // stored even when they are null.
            if (homeInfo == null) {
                throw new IllegalArgumentException(
                        "Argument \"homeInfo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("homeInfo", homeInfo);
            // The int is boxed to Integer here, and both getSkipExpiredIndex and getArguments
            // unbox it again.
            this.arguments.put("skipExpiredIndex", skipExpiredIndex);
            this.arguments.put("trackingInfo", trackingInfo);
            this.arguments.put("className", className);
        }

        /**
         * Replaces homeInfo with the same null check as the constructor and returns this so that
         * setters can be chained, e.g. action.setHomeInfo(h).setSkipExpiredIndex(3).
         */
        @SuppressWarnings("UnusedReturnValue")
        public ActionHomeDetailNativeFragmentToExpiredHomeDetailFragment setHomeInfo(
                HomeInfo homeInfo) {
            if (homeInfo == null) {
                throw new IllegalArgumentException(
                        "Argument \"homeInfo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("homeInfo", homeInfo);
            return this;
        }

        /**
         * Overwrites the stored index without any range check, so any int, including a negative
         * one, is accepted.
         */
        @SuppressWarnings("UnusedReturnValue")
        public ActionHomeDetailNativeFragmentToExpiredHomeDetailFragment setSkipExpiredIndex(
                int skipExpiredIndex) {
            this.arguments.put("skipExpiredIndex", skipExpiredIndex);
            return this;
        }

        /**
         * Accepts null; getArguments then stores a null Parcelable under the trackingInfo key.
         */
        @SuppressWarnings("UnusedReturnValue")
        public ActionHomeDetailNativeFragmentToExpiredHomeDetailFragment setTrackingInfo(
                HomeDetailTrackingInfo trackingInfo) {
            this.arguments.put("trackingInfo", trackingInfo);
            return this;
        }

        /**
         * Accepts null, which getArguments writes as a null string.
         */
        @SuppressWarnings("UnusedReturnValue")
        public ActionHomeDetailNativeFragmentToExpiredHomeDetailFragment setClassName(
                String className) {
            this.arguments.put("className", className);
            return this;
        }

        /**
         * Builds a new Bundle on each call, so changes to the returned Bundle leave this action's
         * stored values untouched.
         */
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("homeInfo")) {
                HomeInfo homeInfo = (HomeInfo) this.arguments.get("homeInfo");
                // The branch depends on the declared HomeInfo type, not on the runtime object. If
                // HomeInfo implements Parcelable, putParcelable is used. A null value also takes
                // this branch, because cast(null) succeeds for any class.
                if (Parcelable.class.isAssignableFrom(HomeInfo.class) || homeInfo == null) {
                    __result.putParcelable("homeInfo", (Parcelable) Parcelable.class.cast(
                            homeInfo));
                } else if (Serializable.class.isAssignableFrom(HomeInfo.class)) {
                    __result.putSerializable("homeInfo", (Serializable) Serializable.class.cast(
                            homeInfo));
                } else {
                    // Reached only when HomeInfo implements neither interface. The exception then
                    // surfaces when navigation reads the arguments, not when the action is built.
                    throw new UnsupportedOperationException(
                            HomeInfo.class.getName() + " must implement Parcelable or "
                                    + "Serializable or must be an Enum."
                    );
                }
            }
            if (this.arguments.containsKey("skipExpiredIndex")) {
                // Unboxes the stored Integer, which cannot be null because the constructor and the
                // setter only ever store primitive ints.
                __result.putInt("skipExpiredIndex",
                        (Integer) this.arguments.get("skipExpiredIndex"));
            }
            if (this.arguments.containsKey("trackingInfo")) {
                HomeDetailTrackingInfo trackingInfo =
                        (HomeDetailTrackingInfo) this.arguments.get("trackingInfo");
                // Uses the same selection as homeInfo. Because trackingInfo may be null, this null
                // check keeps a null value on the Parcelable branch even if the type is only
                // Serializable.
                if (Parcelable.class.isAssignableFrom(HomeDetailTrackingInfo.class)
                        || trackingInfo == null) {
                    __result.putParcelable("trackingInfo",
                            (Parcelable) Parcelable.class.cast(trackingInfo));
                } else if (Serializable.class.isAssignableFrom(HomeDetailTrackingInfo.class)) {
                    __result.putSerializable("trackingInfo",
                            (Serializable) Serializable.class.cast(trackingInfo));
                } else {
                    throw new UnsupportedOperationException(
                            HomeDetailTrackingInfo.class.getName() + " must implement Parcelable "
                                    + "or Serializable or must be an Enum."
                    );
                }
            }
            if (this.arguments.containsKey("className")) {
                // A null className is stored under the key as a null string.
                __result.putString("className", (String) this.arguments.get("className"));
            }
            return __result;
        }

        @SuppressWarnings("unused")
        public HomeInfo getHomeInfo() {
            return (HomeInfo) this.arguments.get("homeInfo");
        }

        @SuppressWarnings("unused")
        public int getSkipExpiredIndex() {
            // Unboxes without a null check, which is sound because every instance stores
            // skipExpiredIndex in its constructor.
            return (Integer) this.arguments.get("skipExpiredIndex");
        }

        @SuppressWarnings("unused")
        public HomeDetailTrackingInfo getTrackingInfo() {
            return (HomeDetailTrackingInfo) this.arguments.get("trackingInfo");
        }

        @SuppressWarnings("unused")
        public String getClassName() {
            return (String) this.arguments.get("className");
        }

        @SuppressWarnings("NullableProblems")
        @Override
        public boolean equals(Object object) {
            // When both references are the same object, every field comparison is skipped.
            if (this == object) {
                return true;
            }
            // Compares with getClass rather than instanceof, so only objects of exactly this class
            // can be equal.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionHomeDetailNativeFragmentToExpiredHomeDetailFragment that =
                    (ActionHomeDetailNativeFragmentToExpiredHomeDetailFragment) object;
            // Each argument is compared in two steps: first whether both maps hold the key, then
            // the value itself with a null-aware equals.
            if (this.arguments.containsKey("homeInfo") != that.arguments.containsKey("homeInfo")) {
                return false;
            }
            if (getHomeInfo() != null ? !getHomeInfo().equals(that.getHomeInfo()) :
                    that.getHomeInfo() != null) {
                return false;
            }
            if (this.arguments.containsKey("skipExpiredIndex")
                    != that.arguments.containsKey("skipExpiredIndex")) {
                return false;
            }
            // Primitive comparison: indexes 2 and 2 pass, while 2 and 3 make the actions unequal.
            if (getSkipExpiredIndex() != that.getSkipExpiredIndex()) {
                return false;
            }
            if (this.arguments.containsKey("trackingInfo")
                    != that.arguments.containsKey("trackingInfo")) {
                return false;
            }
            if (getTrackingInfo() != null ? !getTrackingInfo().equals(that.getTrackingInfo()) :
                    that.getTrackingInfo() != null) {
                return false;
            }
            if (this.arguments.containsKey("className") != that.arguments.containsKey("className")) {
                return false;
            }
            if (getClassName() != null ? !getClassName().equals(that.getClassName()) :
                    that.getClassName() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same fields that equals compares using the multiplier 31, so equal
            // actions get equal hashes. Example with homeInfo hash h, index 2, and null
            // trackingInfo and className: ((((31 + h) * 31 + 2) * 31) * 31) * 31 + actionId. Any
            // int overflow wraps around silently.
            int result = 1;
            result = 31 * result + (getHomeInfo() != null ? getHomeInfo().hashCode() : 0);
            result = 31 * result + getSkipExpiredIndex();
            result = 31 * result + (getTrackingInfo() != null ? getTrackingInfo().hashCode() : 0);
            result = 31 * result + (getClassName() != null ? getClassName().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @SuppressWarnings("NullableProblems")
        @Override
        public String toString() {
            // Prints through the getters, so a null trackingInfo or className appears as the text
            // null.
            return "ActionHomeDetailNativeFragmentToExpiredHomeDetailFragment"
                    + "(actionId=" + getActionId() + "){"
                    + "homeInfo=" + getHomeInfo()
                    + ", skipExpiredIndex=" + getSkipExpiredIndex()
                    + ", trackingInfo=" + getTrackingInfo()
                    + ", className=" + getClassName()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Constant action id from the app's resources; equals, hashCode and toString all use
            // this same value.
            return R.id.action_homeDetailNativeFragment_to_expiredHomeDetailFragment;
        }
    }
}
