/*
 * Builds an InteractiveSearchConditionSharedViewModel for Dagger from seven search-condition save
 * use cases: station access, building age, building structure, cost, feature, layout and
 * occupation area. The factory keeps one javax.inject.Provider per use case. When get runs, it
 * asks every provider for an instance in a fixed order and passes all seven to newInstance, which
 * calls the view model's constructor. Whether each call yields fresh use cases or shared ones
 * depends on how each provider is bound.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search;

import com.calralix.myhome.rent.domain.usecases.home_search_condition.AccessFromStationSearchConditionSaveUsecase;
import com.calralix.myhome.rent.domain.usecases.home_search_condition.BuildingAgeSearchConditionSaveUsecase;
import com.calralix.myhome.rent.domain.usecases.home_search_condition.BuildingStructureSearchConditionSaveUsecase;
import com.calralix.myhome.rent.domain.usecases.home_search_condition.FeatureSearchConditionSaveUsecase;
import com.calralix.myhome.rent.domain.usecases.home_search_condition.LayoutSearchConditionSaveUsecase;
import com.calralix.myhome.rent.domain.usecases.home_search_condition.OccupationAreaSearchConditionSaveUsecase;
import com.calralix.myhome.rent.domain.usecases.home_search_condition.save_interactors.CostSearchConditionSaveUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractiveSearchConditionSharedViewModel_Factory implements Factory<InteractiveSearchConditionSharedViewModel> {
  /**
   * The fields hold providers rather than use cases, so the use cases are resolved only when get
   * is called. All seven fields are final and set once by the constructor.
   */
  private final Provider<AccessFromStationSearchConditionSaveUsecase> accessFromStationSearchConditionSaveUsecaseProvider;

  private final Provider<BuildingAgeSearchConditionSaveUsecase> buildingAgeSearchConditionSaveUsecaseProvider;

  private final Provider<BuildingStructureSearchConditionSaveUsecase> buildingStructureSearchConditionSaveUsecaseProvider;

  private final Provider<CostSearchConditionSaveUsecase> costSearchConditionSaveUsecaseProvider;

  private final Provider<FeatureSearchConditionSaveUsecase> featureSearchConditionSaveUsecaseProvider;

  private final Provider<LayoutSearchConditionSaveUsecase> layoutSearchConditionSaveUsecaseProvider;

  private final Provider<OccupationAreaSearchConditionSaveUsecase> occupationAreaSearchConditionSaveUsecaseProvider;

  /**
   * Stores the providers without calling them, so building the factory creates no use case. The
   * parameter order is the same as the field order and the view model's constructor order.
   */
  public InteractiveSearchConditionSharedViewModel_Factory(
      Provider<AccessFromStationSearchConditionSaveUsecase> accessFromStationSearchConditionSaveUsecaseProvider,
      Provider<BuildingAgeSearchConditionSaveUsecase> buildingAgeSearchConditionSaveUsecaseProvider,
      Provider<BuildingStructureSearchConditionSaveUsecase> buildingStructureSearchConditionSaveUsecaseProvider,
      Provider<CostSearchConditionSaveUsecase> costSearchConditionSaveUsecaseProvider,
      Provider<FeatureSearchConditionSaveUsecase> featureSearchConditionSaveUsecaseProvider,
      Provider<LayoutSearchConditionSaveUsecase> layoutSearchConditionSaveUsecaseProvider,
      Provider<OccupationAreaSearchConditionSaveUsecase> occupationAreaSearchConditionSaveUsecaseProvider) {
    this.accessFromStationSearchConditionSaveUsecaseProvider = accessFromStationSearchConditionSaveUsecaseProvider;
    this.buildingAgeSearchConditionSaveUsecaseProvider = buildingAgeSearchConditionSaveUsecaseProvider;
    this.buildingStructureSearchConditionSaveUsecaseProvider = buildingStructureSearchConditionSaveUsecaseProvider;
    this.costSearchConditionSaveUsecaseProvider = costSearchConditionSaveUsecaseProvider;
    this.featureSearchConditionSaveUsecaseProvider = featureSearchConditionSaveUsecaseProvider;
    this.layoutSearchConditionSaveUsecaseProvider = layoutSearchConditionSaveUsecaseProvider;
    this.occupationAreaSearchConditionSaveUsecaseProvider = occupationAreaSearchConditionSaveUsecaseProvider;
  }

  @Override
  public InteractiveSearchConditionSharedViewModel get() {
    // Each call builds a new view model. The providers are queried left to right in
    // constructor-parameter order, and if one of them throws, the exception leaves get and no view
    // model is made.
    return newInstance(accessFromStationSearchConditionSaveUsecaseProvider.get(), buildingAgeSearchConditionSaveUsecaseProvider.get(), buildingStructureSearchConditionSaveUsecaseProvider.get(), costSearchConditionSaveUsecaseProvider.get(), featureSearchConditionSaveUsecaseProvider.get(), layoutSearchConditionSaveUsecaseProvider.get(), occupationAreaSearchConditionSaveUsecaseProvider.get());
  }

  /**
   * Static entry point used instead of the constructor. Unlike the key-module factories, it
   * returns a new factory on every call rather than one shared instance.
   */
  public static InteractiveSearchConditionSharedViewModel_Factory create(
      Provider<AccessFromStationSearchConditionSaveUsecase> accessFromStationSearchConditionSaveUsecaseProvider,
      Provider<BuildingAgeSearchConditionSaveUsecase> buildingAgeSearchConditionSaveUsecaseProvider,
      Provider<BuildingStructureSearchConditionSaveUsecase> buildingStructureSearchConditionSaveUsecaseProvider,
      Provider<CostSearchConditionSaveUsecase> costSearchConditionSaveUsecaseProvider,
      Provider<FeatureSearchConditionSaveUsecase> featureSearchConditionSaveUsecaseProvider,
      Provider<LayoutSearchConditionSaveUsecase> layoutSearchConditionSaveUsecaseProvider,
      Provider<OccupationAreaSearchConditionSaveUsecase> occupationAreaSearchConditionSaveUsecaseProvider) {
    return new InteractiveSearchConditionSharedViewModel_Factory(accessFromStationSearchConditionSaveUsecaseProvider, buildingAgeSearchConditionSaveUsecaseProvider, buildingStructureSearchConditionSaveUsecaseProvider, costSearchConditionSaveUsecaseProvider, featureSearchConditionSaveUsecaseProvider, layoutSearchConditionSaveUsecaseProvider, occupationAreaSearchConditionSaveUsecaseProvider);
  }

  /**
   * Calls the view model constructor directly, with no provider lookup, so a caller that already
   * has the seven use cases can build the view model without Dagger. The arguments reach the view
   * model unchanged.
   */
  public static InteractiveSearchConditionSharedViewModel newInstance(
      AccessFromStationSearchConditionSaveUsecase accessFromStationSearchConditionSaveUsecase,
      BuildingAgeSearchConditionSaveUsecase buildingAgeSearchConditionSaveUsecase,
      BuildingStructureSearchConditionSaveUsecase buildingStructureSearchConditionSaveUsecase,
      CostSearchConditionSaveUsecase costSearchConditionSaveUsecase,
      FeatureSearchConditionSaveUsecase featureSearchConditionSaveUsecase,
      LayoutSearchConditionSaveUsecase layoutSearchConditionSaveUsecase,
      OccupationAreaSearchConditionSaveUsecase occupationAreaSearchConditionSaveUsecase) {
    return new InteractiveSearchConditionSharedViewModel(accessFromStationSearchConditionSaveUsecase, buildingAgeSearchConditionSaveUsecase, buildingStructureSearchConditionSaveUsecase, costSearchConditionSaveUsecase, featureSearchConditionSaveUsecase, layoutSearchConditionSaveUsecase, occupationAreaSearchConditionSaveUsecase);
  }
}
