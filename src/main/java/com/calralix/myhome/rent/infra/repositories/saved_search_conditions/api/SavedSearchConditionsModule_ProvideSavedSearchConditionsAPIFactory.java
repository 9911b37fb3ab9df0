/*
 * Supplies a SavedSearchConditionsAPI by passing a Context, taken from the stored provider on each
 * get(), to the singleton SavedSearchConditionsModule.INSTANCE. create builds the factory, and the
 * static provide method makes the actual module call.
 */
package com.calralix.myhome.rent.infra.repositories.saved_search_conditions.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SavedSearchConditionsModule_ProvideSavedSearchConditionsAPIFactory implements Factory<SavedSearchConditionsAPI> {
  private final Provider<Context> contextProvider;

  public SavedSearchConditionsModule_ProvideSavedSearchConditionsAPIFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SavedSearchConditionsAPI get() {
    return provideSavedSearchConditionsAPI(contextProvider.get());
  }

  public static SavedSearchConditionsModule_ProvideSavedSearchConditionsAPIFactory create(
      Provider<Context> contextProvider) {
    return new SavedSearchConditionsModule_ProvideSavedSearchConditionsAPIFactory(contextProvider);
  }

  public static SavedSearchConditionsAPI provideSavedSearchConditionsAPI(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // injected classes never receive a null API.
    return Preconditions.checkNotNullFromProvides(SavedSearchConditionsModule.INSTANCE.provideSavedSearchConditionsAPI(context));
  }
}
