/*
 * Holds a destination's four navigation arguments (homeInfo, skipExpiredIndex, trackingInfo,
 * className) in one untyped map and converts them to and from a Bundle or a SavedStateHandle. An
 * instance comes from fromBundle, fromSavedStateHandle or the nested Builder. Each of these paths
 * stores all four keys or throws, so every instance holds every key. The getters cast map values
 * back to their types. toBundle and toSavedStateHandle write the values out under the same names,
 * so the matching from-method can rebuild an equal instance on the other side.
 */
package com.calralix.myhome.rent.scenes.home_detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.calralix.myhome.rent.model.HomeDetailTrackingInfo;
import com.calralix.myhome.rent.model.HomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class ExpiredHomeDetailFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name, with values stored boxed, so skipExpiredIndex is held as an Integer
   * and unboxed by the getters; because the map is raw, every read needs a cast.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two from-methods, which fill all four keys before returning the instance.
   */
  private ExpiredHomeDetailFragmentArgs() {
  }

  /**
   * Used by Builder.build; putAll copies the builder's entries into this instance's own map, so
   * later builder setters leave it unchanged.
   */
  private ExpiredHomeDetailFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ExpiredHomeDetailFragmentArgs fromBundle(Bundle bundle) {
    ExpiredHomeDetailFragmentArgs __result = new ExpiredHomeDetailFragmentArgs();
    // Set before any custom object is read, so that Parcelable or Serializable values of the app's
    // own classes can be unmarshalled.
    bundle.setClassLoader(ExpiredHomeDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("homeInfo")) {
      // The check is on the class, not the value: if HomeInfo is neither Parcelable nor
      // Serializable, every call ends in UnsupportedOperationException regardless of the bundle's
      // contents.
      if (Parcelable.class.isAssignableFrom(HomeInfo.class) || Serializable.class.isAssignableFrom(HomeInfo.class)) {
        HomeInfo homeInfo = (HomeInfo) bundle.get("homeInfo");
        if (homeInfo == null) {
          throw new IllegalArgumentException("Argument \"homeInfo\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("homeInfo", homeInfo);
      } else {
        throw new UnsupportedOperationException(HomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"homeInfo\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("skipExpiredIndex")) {
      int skipExpiredIndex;
      // Bundle.getInt returns 0 when the key holds a value that is not an int, so such a value is
      // stored as 0 rather than rejected.
      skipExpiredIndex = bundle.getInt("skipExpiredIndex");
      __result.arguments.put("skipExpiredIndex", skipExpiredIndex);
    } else {
      throw new IllegalArgumentException("Required argument \"skipExpiredIndex\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("trackingInfo")) {
      if (Parcelable.class.isAssignableFrom(HomeDetailTrackingInfo.class) || Serializable.class.isAssignableFrom(HomeDetailTrackingInfo.class)) {
        HomeDetailTrackingInfo trackingInfo = (HomeDetailTrackingInfo) bundle.get("trackingInfo");
        // Unlike homeInfo there is no null check, so a key present with a null value is stored as
        // null.
        __result.arguments.put("trackingInfo", trackingInfo);
      } else {
        throw new UnsupportedOperationException(HomeDetailTrackingInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"trackingInfo\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("className")) {
      String className;
      className = bundle.getString("className");
      __result.arguments.put("className", className);
    } else {
      throw new IllegalArgumentException("Required argument \"className\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static ExpiredHomeDetailFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    ExpiredHomeDetailFragmentArgs __result = new ExpiredHomeDetailFragmentArgs();
    if (savedStateHandle.contains("homeInfo")) {
      HomeInfo homeInfo;
      homeInfo = savedStateHandle.get("homeInfo");
      if (homeInfo == null) {
        throw new IllegalArgumentException("Argument \"homeInfo\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("homeInfo", homeInfo);
    } else {
      throw new IllegalArgumentException("Required argument \"homeInfo\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("skipExpiredIndex")) {
      int skipExpiredIndex;
      // The value is unboxed on assignment, so a key present with a null value throws
      // NullPointerException here instead of IllegalArgumentException.
      skipExpiredIndex = savedStateHandle.get("skipExpiredIndex");
      __result.arguments.put("skipExpiredIndex", skipExpiredIndex);
    } else {
      throw new IllegalArgumentException("Required argument \"skipExpiredIndex\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("trackingInfo")) {
      HomeDetailTrackingInfo trackingInfo;
      trackingInfo = savedStateHandle.get("trackingInfo");
      __result.arguments.put("trackingInfo", trackingInfo);
    } else {
      throw new IllegalArgumentException("Required argument \"trackingInfo\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("className")) {
      String className;
      className = savedStateHandle.get("className");
      __result.arguments.put("className", className);
    } else {
      throw new IllegalArgumentException("Required argument \"className\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public HomeInfo getHomeInfo() {
    return (HomeInfo) arguments.get("homeInfo");
  }

  public int getSkipExpiredIndex() {
    // Unboxes the stored Integer; this relies on the key being present, which every creation path
    // guarantees.
    return (int) arguments.get("skipExpiredIndex");
  }

  public HomeDetailTrackingInfo getTrackingInfo() {
    return (HomeDetailTrackingInfo) arguments.get("trackingInfo");
  }

  public String getClassName() {
    return (String) arguments.get("className");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("homeInfo")) {
      HomeInfo homeInfo = (HomeInfo) arguments.get("homeInfo");
      // A null homeInfo also takes the putParcelable branch, since null casts to either type; when
      // both interfaces apply, Parcelable is chosen over Serializable.
      if (Parcelable.class.isAssignableFrom(HomeInfo.class) || homeInfo == null) {
        __result.putParcelable("homeInfo", (Parcelable) Parcelable.class.cast(homeInfo));
      } else if (Serializable.class.isAssignableFrom(HomeInfo.class)) {
        __result.putSerializable("homeInfo", (Serializable) Serializable.class.cast(homeInfo));
      } else {
        throw new UnsupportedOperationException(HomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("skipExpiredIndex")) {
      int skipExpiredIndex = (int) arguments.get("skipExpiredIndex");
      __result.putInt("skipExpiredIndex", skipExpiredIndex);
    }
    if (arguments.containsKey("trackingInfo")) {
      HomeDetailTrackingInfo trackingInfo = (HomeDetailTrackingInfo) arguments.get("trackingInfo");
      if (Parcelable.class.isAssignableFrom(HomeDetailTrackingInfo.class) || trackingInfo == null) {
        __result.putParcelable("trackingInfo", (Parcelable) Parcelable.class.cast(trackingInfo));
      } else if (Serializable.class.isAssignableFrom(HomeDetailTrackingInfo.class)) {
        __result.putSerializable("trackingInfo", (Serializable) Serializable.class.cast(trackingInfo));
      } else {
        throw new UnsupportedOperationException(HomeDetailTrackingInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("className")) {
      String className = (String) arguments.get("className");
      __result.putString("className", className);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("homeInfo")) {
      HomeInfo homeInfo = (HomeInfo) arguments.get("homeInfo");
      if (Parcelable.class.isAssignableFrom(HomeInfo.class) || homeInfo == null) {
        __result.set("homeInfo", (Parcelable) Parcelable.class.cast(homeInfo));
      } else if (Serializable.class.isAssignableFrom(HomeInfo.class)) {
        __result.set("homeInfo", (Serializable) Serializable.class.cast(homeInfo));
      } else {
        throw new UnsupportedOperationException(HomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("skipExpiredIndex")) {
      int skipExpiredIndex = (int) arguments.get("skipExpiredIndex");
      __result.set("skipExpiredIndex", skipExpiredIndex);
    }
    if (arguments.containsKey("trackingInfo")) {
      HomeDetailTrackingInfo trackingInfo = (HomeDetailTrackingInfo) arguments.get("trackingInfo");
      if (Parcelable.class.isAssignableFrom(HomeDetailTrackingInfo.class) || trackingInfo == null) {
        __result.set("trackingInfo", (Parcelable) Parcelable.class.cast(trackingInfo));
      } else if (Serializable.class.isAssignableFrom(HomeDetailTrackingInfo.class)) {
        __result.set("trackingInfo", (Serializable) Serializable.class.cast(trackingInfo));
      } else {
        throw new UnsupportedOperationException(HomeDetailTrackingInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("className")) {
      String className = (String) arguments.get("className");
      __result.set("className", className);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ExpiredHomeDetailFragmentArgs that = (ExpiredHomeDetailFragmentArgs) object;
    if (arguments.containsKey("homeInfo") != that.arguments.containsKey("homeInfo")) {
      return false;
    }
    if (getHomeInfo() != null ? !getHomeInfo().equals(that.getHomeInfo()) : that.getHomeInfo() != null) {
      return false;
    }
    if (arguments.containsKey("skipExpiredIndex") != that.arguments.containsKey("skipExpiredIndex")) {
      return false;
    }
    if (getSkipExpiredIndex() != that.getSkipExpiredIndex()) {
      return false;
    }
    if (arguments.containsKey("trackingInfo") != that.arguments.containsKey("trackingInfo")) {
      return false;
    }
    if (getTrackingInfo() != null ? !getTrackingInfo().equals(that.getTrackingInfo()) : that.getTrackingInfo() != null) {
      return false;
    }
    if (arguments.containsKey("className") != that.arguments.containsKey("className")) {
      return false;
    }
    if (getClassName() != null ? !getClassName().equals(that.getClassName()) : that.getClassName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the four values with the usual multiplier of 31, counting null as 0, so instances that
    // are equal under equals get the same hash. With all objects null and skipExpiredIndex 2: 31,
    // then 963, then 29853, then 925443.
    int result = 1;
    result = 31 * result + (getHomeInfo() != null ? getHomeInfo().hashCode() : 0);
    result = 31 * result + getSkipExpiredIndex();
    result = 31 * result + (getTrackingInfo() != null ? getTrackingInfo().hashCode() : 0);
    result = 31 * result + (getClassName() != null ? getClassName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ExpiredHomeDetailFragmentArgs{"
        + "homeInfo=" + getHomeInfo()
        + ", skipExpiredIndex=" + getSkipExpiredIndex()
        + ", trackingInfo=" + getTrackingInfo()
        + ", className=" + getClassName()
        + "}";
  }

  /**
   * Collects argument values before creating an instance. Both constructors fill all four keys, so
   * build always yields an instance holding every key. homeInfo is null-checked in both the
   * constructor and setHomeInfo, so a null cannot reach an instance by this route.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(HomeInfo homeInfo, int skipExpiredIndex,
        HomeDetailTrackingInfo trackingInfo, String className) {
      if (homeInfo == null) {
        throw new IllegalArgumentException("Argument \"homeInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("homeInfo", homeInfo);
      this.arguments.put("skipExpiredIndex", skipExpiredIndex);
      this.arguments.put("trackingInfo", trackingInfo);
      this.arguments.put("className", className);
    }

    public Builder(ExpiredHomeDetailFragmentArgs original) {
      // Copies another instance's entries, so a caller can change a few arguments without touching
      // the original.
      this.arguments.putAll(original.arguments);
    }

    public ExpiredHomeDetailFragmentArgs build() {
      // The new instance copies this map, so further setter calls on the same builder do not alter
      // instances already built.
      ExpiredHomeDetailFragmentArgs result = new ExpiredHomeDetailFragmentArgs(arguments);
      return result;
    }

    public Builder setHomeInfo(HomeInfo homeInfo) {
      if (homeInfo == null) {
        throw new IllegalArgumentException("Argument \"homeInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("homeInfo", homeInfo);
      return this;
    }

    public Builder setSkipExpiredIndex(int skipExpiredIndex) {
      this.arguments.put("skipExpiredIndex", skipExpiredIndex);
      return this;
    }

    public Builder setTrackingInfo(HomeDetailTrackingInfo trackingInfo) {
      // trackingInfo and className accept null; homeInfo is the only argument rejected when null.
      this.arguments.put("trackingInfo", trackingInfo);
      return this;
    }

    public Builder setClassName(String className) {
      this.arguments.put("className", className);
      return this;
    }

    public HomeInfo getHomeInfo() {
      return (HomeInfo) arguments.get("homeInfo");
    }

    @SuppressWarnings("unchecked")
    public int getSkipExpiredIndex() {
      // Unboxes the stored Integer; both constructors put this key, so it is always present here.
      return (int) arguments.get("skipExpiredIndex");
    }

    public HomeDetailTrackingInfo getTrackingInfo() {
      return (HomeDetailTrackingInfo) arguments.get("trackingInfo");
    }

    public String getClassName() {
      return (String) arguments.get("className");
    }
  }
}
