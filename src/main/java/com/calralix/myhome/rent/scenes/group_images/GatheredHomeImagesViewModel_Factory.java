/*
 * Builds GatheredHomeImagesViewModel from a String uuid and five use cases. The factory stores six
 * providers, and each get call reads every provider once. The results go to newInstance in
 * constructor order. Nothing is resolved when create or the constructor runs, so a binding that
 * fails shows up in get.
 */
package com.calralix.myhome.rent.scenes.group_images;

import com.calralix.myhome.rent.domain.usecases.group_images.GroupImagesGetUsecase;
import com.calralix.myhome.rent.domain.usecases.group_images.GroupImagesTutorialJudgeUsecase;
import com.calralix.myhome.rent.domain.usecases.group_images.GroupImagesTutorialUuidSaveUsecase;
import com.calralix.myhome.rent.domain.usecases.group_images.HomeMediaCategoriesLoadUsecase;
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GatheredHomeImagesViewModel_Factory implements Factory<GatheredHomeImagesViewModel> {
  /**
   * Typed only as Provider of String, so whichever String binding is wired to this parameter
   * becomes the ViewModel's uuid.
   */
  private final Provider<String> uuidProvider;

  private final Provider<HomeSearchUsecase> homeSearchUsecaseProvider;

  private final Provider<GroupImagesGetUsecase> groupImagesGetUsecaseProvider;

  private final Provider<HomeMediaCategoriesLoadUsecase> homeMediaCategoriesLoadUsecaseProvider;

  private final Provider<GroupImagesTutorialJudgeUsecase> groupImagesTutorialJudgeUsecaseProvider;

  private final Provider<GroupImagesTutorialUuidSaveUsecase> groupImagesTutorialUuidSaveUsecaseProvider;

  public GatheredHomeImagesViewModel_Factory(Provider<String> uuidProvider,
      Provider<HomeSearchUsecase> homeSearchUsecaseProvider,
      Provider<GroupImagesGetUsecase> groupImagesGetUsecaseProvider,
      Provider<HomeMediaCategoriesLoadUsecase> homeMediaCategoriesLoadUsecaseProvider,
      Provider<GroupImagesTutorialJudgeUsecase> groupImagesTutorialJudgeUsecaseProvider,
      Provider<GroupImagesTutorialUuidSaveUsecase> groupImagesTutorialUuidSaveUsecaseProvider) {
    // These assignments only store the providers, and nulls are not rejected at this point.
    this.uuidProvider = uuidProvider;
    this.homeSearchUsecaseProvider = homeSearchUsecaseProvider;
    this.groupImagesGetUsecaseProvider = groupImagesGetUsecaseProvider;
    this.homeMediaCategoriesLoadUsecaseProvider = homeMediaCategoriesLoadUsecaseProvider;
    this.groupImagesTutorialJudgeUsecaseProvider = groupImagesTutorialJudgeUsecaseProvider;
    this.groupImagesTutorialUuidSaveUsecaseProvider = groupImagesTutorialUuidSaveUsecaseProvider;
  }

  @Override
  public GatheredHomeImagesViewModel get() {
    // Providers are read left to right on each call, so a provider that creates new objects gives
    // every ViewModel its own. All six parameter types differ, so any mismatch with newInstance's
    // order would not compile.
    return newInstance(uuidProvider.get(), homeSearchUsecaseProvider.get(), groupImagesGetUsecaseProvider.get(), homeMediaCategoriesLoadUsecaseProvider.get(), groupImagesTutorialJudgeUsecaseProvider.get(), groupImagesTutorialUuidSaveUsecaseProvider.get());
  }

  /**
   * This static entry point only wraps the providers. It resolves nothing until get is called.
   */
  public static GatheredHomeImagesViewModel_Factory create(Provider<String> uuidProvider,
      Provider<HomeSearchUsecase> homeSearchUsecaseProvider,
      Provider<GroupImagesGetUsecase> groupImagesGetUsecaseProvider,
      Provider<HomeMediaCategoriesLoadUsecase> homeMediaCategoriesLoadUsecaseProvider,
      Provider<GroupImagesTutorialJudgeUsecase> groupImagesTutorialJudgeUsecaseProvider,
      Provider<GroupImagesTutorialUuidSaveUsecase> groupImagesTutorialUuidSaveUsecaseProvider) {
    return new GatheredHomeImagesViewModel_Factory(uuidProvider, homeSearchUsecaseProvider, groupImagesGetUsecaseProvider, homeMediaCategoriesLoadUsecaseProvider, groupImagesTutorialJudgeUsecaseProvider, groupImagesTutorialUuidSaveUsecaseProvider);
  }

  /**
   * Lets a caller that already holds all six values build the ViewModel directly. Nothing here
   * checks for null, so that is left to the ViewModel constructor.
   */
  public static GatheredHomeImagesViewModel newInstance(String uuid,
      HomeSearchUsecase homeSearchUsecase, GroupImagesGetUsecase groupImagesGetUsecase,
      HomeMediaCategoriesLoadUsecase homeMediaCategoriesLoadUsecase,
      GroupImagesTutorialJudgeUsecase groupImagesTutorialJudgeUsecase,
      GroupImagesTutorialUuidSaveUsecase groupImagesTutorialUuidSaveUsecase) {
    return new GatheredHomeImagesViewModel(uuid, homeSearchUsecase, groupImagesGetUsecase, homeMediaCategoriesLoadUsecase, groupImagesTutorialJudgeUsecase, groupImagesTutorialUuidSaveUsecase);
  }
}
