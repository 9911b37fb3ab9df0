/*
 * Declares the application's dependency-injection graph as a tree of Dagger components built on
 * Hilt's standard component interfaces. The @Singleton root holds the long list of singleton-level
 * modules. Below it sit an activity-retained component, then activity, fragment and view
 * components, plus a ViewModel component and a service component. Small builder modules at the end
 * declare each child component and bind its concrete Builder to Hilt's generic builder type, so
 * Hilt's component managers can create a child from a parent at runtime. A child sees every
 * binding of its ancestors but none of its siblings', so the root must exist before any activity,
 * fragment, ViewModel or service can be injected.
 */
package com.calralix.myhome.rent;

import com.calralix.myhome.rent.domain.usecases.account.AccountUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.already_read_home_get.AlreadyReadHomeIdsGetModule;
import com.calralix.myhome.rent.domain.usecases.app_configuration.AppConfigurationModule;
import com.calralix.myhome.rent.domain.usecases.area.AreaMigrateJudgeUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.area.AreaMigrateUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.area.GetAreaCityByCityNameEnglishUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.area.GetAreaPrefecturesByPrefectureNameEnglishUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.area.GetAreaPrefecturesUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.area.GetAreaTownByCityCodesUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.area.GetCityByPrefCodeUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.area.GetLocationsByFreewordUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.area.GetRailwayByPrefCodeUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.area.GetStationsByLineCodeUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.area.GetStationsByNameEnglishUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.area.GetStationsByStationCodeUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.ConversionHomesLoadModules;
import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.ConversionHomesLoadUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdDeleteUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdObserveUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdSaveUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.favorite.AllNewFavoriteRemoveUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAddUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteDeleteUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteGetNonFlowUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteGetUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteHomeJudgeUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.favorite.NewFavoriteAddUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.favorite.NewFavoriteGetUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.favorite.NewFavoriteRemoveUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteUsecaseModules;
import com.calralix.myhome.rent.domain.usecases.favorite.total_users_registering_favorite_get.TotalUsersRegisteringFavoriteGetModule;
import com.calralix.myhome.rent.domain.usecases.favorite_migration.FavoriteMigrationJudgeUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.home_coordinate_search.HomeCoordinateSearchUsecaseModules;
import com.calralix.myhome.rent.domain.usecases.home_detail.HomeDetailInfoUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.home_detail.RecommendedHomeGetUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.home_group_get.HomeGroupGetUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchUsecaseModules;
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchConditionUsecaseModules;
import com.calralix.myhome.rent.domain.usecases.inquery_url_make.InquiryUrlMakeUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.inquiry_buttons.InquiryButtonUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.inquiry_history_home_load.InquiryHistoryModule;
import com.calralix.myhome.rent.domain.usecases.inquiry_history_homes_save.InquiredHomesSaveUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.market_price.MarketPriceUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.navitime.NavitimeStationUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.new_arrival.NewArrivalHomeSearchUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.notification_setting.NotificationSettingUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.onboarding_tutorial.OnboardingTutorialDidDisplaySaveUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.onboarding_tutorial.OnboardingTutorialDisplayJudgeUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.parent_home_get.ParentHomeGetModule;
import com.calralix.myhome.rent.domain.usecases.ranking.AreaCityRankingUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.reach_able.ReachAbleUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.street_view_info.StreetViewInfoUsecaseModule;
import com.calralix.myhome.rent.domain.usecases.suggestable_bookmarked_homes_load.SuggestableBookmarkedHomesModule;
import com.calralix.myhome.rent.infra.database.AppDatabaseModule;
import com.calralix.myhome.rent.infra.repositories.DispatcherModule;
import com.calralix.myhome.rent.infra.repositories.account.AccountDataStoreModule;
import com.calralix.myhome.rent.infra.repositories.account.CognitoCachingCredentialsProviderModule;
import com.calralix.myhome.rent.infra.repositories.app_configuration.AppConfigurationDataStoreModule;
import com.calralix.myhome.rent.infra.repositories.app_configuration.FirebaseRemoteConfigModule;
import com.calralix.myhome.rent.infra.repositories.area.AreaDaoModule;
import com.calralix.myhome.rent.infra.repositories.area.AreaDataStoreModule;
import com.calralix.myhome.rent.infra.repositories.favorite.CloudFavoriteDataStoreModule;
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteAPIModule;
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteDaoModule;
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteDataStoreModule;
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteLocalCacheDataStoreModule;
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteProviderModule;
import com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.UserapiClientModule;
import com.calralix.myhome.rent.infra.repositories.home_detail.HomeDetailInfoDataStoreModule;
import com.calralix.myhome.rent.infra.repositories.home_detail.RecommendedHomeDataStoreModule;
import com.calralix.myhome.rent.infra.repositories.home_detail.api.HomeDetailAPIModule;
import com.calralix.myhome.rent.infra.repositories.home_detail.api.RecommendedHomeAPIModule;
import com.calralix.myhome.rent.infra.repositories.home_search.HomeDataStoreModule;
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeGroupAPIModule;
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeSearchApiModule;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.FeatureOptionsDaoModule;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.FeatureSearchOptionsDataStoreModule;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.FeatureSearchOptionsJsonModule;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.HomeSearchConditionDaoModule;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.HomeSearchConditionDataStoreModule;
import com.calralix.myhome.rent.infra.repositories.inquiry_history.InquiryHistoryDaoModule;
import com.calralix.myhome.rent.infra.repositories.inquiry_history.InquiryHistoryDataStoreModule;
import com.calralix.myhome.rent.infra.repositories.market_price.MarketPriceDaoModule;
import com.calralix.myhome.rent.infra.repositories.market_price.MarketPriceDataStoreModule;
import com.calralix.myhome.rent.infra.repositories.navitime.NavitimeRailwayDataStoreModule;
import com.calralix.myhome.rent.infra.repositories.navitime.NavitimeStationDataStoreModule;
import com.calralix.myhome.rent.infra.repositories.navitime.api.NavitimeStationsAPIModule;
import com.calralix.myhome.rent.infra.repositories.notification_setting.NotificationSettingDataStoreModule;
import com.calralix.myhome.rent.infra.repositories.notification_setting.api.NotificationSettingModule;
import com.calralix.myhome.rent.infra.repositories.ranking.RankingDataStoreModule;
import com.calralix.myhome.rent.infra.repositories.ranking.api.RankingAPIModule;
import com.calralix.myhome.rent.infra.repositories.reach_able.ReachAbleDataStoreModule;
import com.calralix.myhome.rent.infra.repositories.saved_search_conditions.SavedSearchConditionRepositoryModule;
import com.calralix.myhome.rent.infra.repositories.saved_search_conditions.api.SavedSearchConditionsModule;
import com.calralix.myhome.rent.infra.repositories.street_view_info.StreetViewInfoDataStoreModule;
import com.calralix.myhome.rent.infra.repositories.street_view_info.api.StreetViewModule;
import com.calralix.myhome.rent.scenes.app_configuration.AppConfigurationViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.child_home_list.ChildHomeListFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.child_home_list.ChildHomeListViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.favorite_list.FavoriteListFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.favorite_list.FavoriteListInquiryButtonViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.favorite_list.FavoriteListUiStateViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.favorite_list.FavoriteMultipleInquiryViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.favorite_list.FavoriteQuestionInquiryViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.favorite_list.SelectQuestionTargetFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.favorite_list.SelectQuestionTargetViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.favorite_list.SuggestMultipleInquiryViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.favorite_list.TabletSelectQuestionTargetFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.group_images.GatheredHomeImagesFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.group_images.GatheredHomeImagesStreetViewViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.group_images.ImageViewerForGatheredHomeImagesFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.group_images.ImageViewerForGatheredHomeImagesViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.home_detail.ExpiredHomeDetailFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.home_detail.ExpiredHomeDetailViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.home_detail.HomeAppearanceFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailExpiredJudgeViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailNativeFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailNativeRecommendFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailNativeRecommendViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailNativeViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailStreetViewViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailWebViewFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailWebViewViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.home_detail.TabletMultipleInquiryDialogActivity_GeneratedInjector;
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.main.MigrateMarketPriceViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.map_home_search.MapHomeSearchFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.InteractiveSearchConditionSharedViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.access_from_station.AccessFromStationSearchInteractiveSearchFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.access_from_station.AccessFromStationSearchInteractiveSearchViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.building_age.BuildingAgeSearchInteractiveSearchFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.building_age.BuildingAgeSearchInteractiveSearchViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.building_structure.BuildingStructureSearchInteractiveSearchFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.building_structure.BuildingStructureSearchInteractiveSearchViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.cost.CostSearchInteractiveSearchFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.cost.CostSearchInteractiveSearchViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.feature.FeatureSearchInteractiveSearchFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.feature.FeatureSearchInteractiveSearchViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.layout.LayoutSearchInteractiveSearchFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.layout.LayoutSearchInteractiveSearchViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.occupation_area.OccupationAreaSearchInteractiveSearchFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.occupation_area.OccupationAreaSearchInteractiveSearchViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.map_home_search.search_result.MapHomeSearchConfigurationGetViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.map_home_search.search_result.MapHomeSearchResultFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.NewArrivalHomeSummaryFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.NewArrivalHomeSummaryViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.new_arrival_home_list.NewArrivalHomeListConfigurationViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.new_arrival_home_list.NewArrivalHomeListFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.new_arrival_home_list.NewArrivalHomeListViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.notification_setting.NotificationSettingViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.onboarding_tutorial.OnboardingTutorialViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.recommend.RecommendConfigurationGetViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.recommend.RecommendHomeListFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.search_options.AreaMigrationViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.search_options.FeatureSearchOptionsDialogViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.search_options.GetLocationsByDeepLinkParamsViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.search_options.LayoutSearchConditionDialogViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.search_options.LocationFreewordActivity_GeneratedInjector;
import com.calralix.myhome.rent.scenes.search_options.LocationFreewordFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.search_options.LocationFreewordViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.search_options.PhoneAndTabletSearchOptionFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.search_options.PrefectureListFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.search_options.PrefectureListViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.search_options.SearchCommuteTimeFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.search_options.SearchCommuteTimeViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.search_options.SearchOptionsActivity_GeneratedInjector;
import com.calralix.myhome.rent.scenes.search_options.SearchOptionsFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.search_options.SearchOptionsInitialViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.search_options.SearchOptionsViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.search_options.location_segmented.LocationSegmentedFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.search_options.location_segmented.LocationSegmentedViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.search_options.station_list.StationListFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.search_options.station_list.StationListViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.search_options.station_map.SearchStationMapFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.search_options.station_map.SearchStationMapSharedViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.search_options.station_map.SearchStationMapViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.search_result.HomeInquiryViewModel_HiltModules;
import com.calralix.myhome.rent.scenes.search_result.SearchPrimaryDetailFragment_GeneratedInjector;
import com.calralix.myhome.rent.scenes.search_result.SearchResultFragment_GeneratedInjector;
import com.calralix.myhome.rent.util.treasuredata.UUIDModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holder that only groups the component classes and their builder modules. Every nested type is
 * static, so none of them needs an instance of this class, and nothing here is meant to be created
 * directly.
 */
public final class MyhomeRentApplication_HiltComponents {
  /**
   * The private empty constructor keeps the holder from being instantiated; callers use only its
   * nested types.
   */
  private MyhomeRentApplication_HiltComponents() {
  }

  /**
   * Component for views attached to a fragment, declared by ViewWithFragmentCBuilderModule, which
   * only FragmentC installs, so FragmentC is its sole parent. It installs no modules and lists no
   * injector interface. Everything a view can receive here therefore comes from FragmentC,
   * ActivityC, ActivityRetainedC and SingletonC above it. A view type to be injected through this
   * component would need its injector interface added to this class's supertypes, the way
   * FragmentC lists fragment injectors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Component for a fragment, declared by FragmentCBuilderModule inside ActivityC, so every
   * fragment graph hangs off an activity graph. Each _GeneratedInjector supertype adds an inject
   * method for one fragment class; a fragment left out of this list has no inject method on this
   * component. ViewWithFragmentCBuilderModule makes the fragment the parent of ViewWithFragmentC.
   * The ViewWithFragmentComponentBuilderEntryPoint lets Hilt's view component manager read that
   * builder from a fragment's component; dropping the module would leave the entry point unbound
   * and fail the build. The FragmentEntryPoint draws its ViewModel factory bindings from
   * ActivityC's modules.
   */
  @Subcomponent(modules = {
      ViewWithFragmentCBuilderModule.class
  })
  public abstract static class FragmentC implements ChildHomeListFragment_GeneratedInjector, FavoriteListFragment_GeneratedInjector, SelectQuestionTargetFragment_GeneratedInjector, TabletSelectQuestionTargetFragment_GeneratedInjector, GatheredHomeImagesFragment_GeneratedInjector, ImageViewerForGatheredHomeImagesFragment_GeneratedInjector, ExpiredHomeDetailFragment_GeneratedInjector, HomeAppearanceFragment_GeneratedInjector, HomeDetailNativeFragment_GeneratedInjector, HomeDetailNativeRecommendFragment_GeneratedInjector, HomeDetailWebViewFragment_GeneratedInjector, MapHomeSearchFragment_GeneratedInjector, AccessFromStationSearchInteractiveSearchFragment_GeneratedInjector, BuildingAgeSearchInteractiveSearchFragment_GeneratedInjector, BuildingStructureSearchInteractiveSearchFragment_GeneratedInjector, CostSearchInteractiveSearchFragment_GeneratedInjector, FeatureSearchInteractiveSearchFragment_GeneratedInjector, LayoutSearchInteractiveSearchFragment_GeneratedInjector, OccupationAreaSearchInteractiveSearchFragment_GeneratedInjector, MapHomeSearchResultFragment_GeneratedInjector, NewArrivalHomeSummaryFragment_GeneratedInjector, NewArrivalHomeListFragment_GeneratedInjector, RecommendHomeListFragment_GeneratedInjector, LocationFreewordFragment_GeneratedInjector, PhoneAndTabletSearchOptionFragment_GeneratedInjector, PrefectureListFragment_GeneratedInjector, SearchCommuteTimeFragment_GeneratedInjector, SearchOptionsFragment_GeneratedInjector, LocationSegmentedFragment_GeneratedInjector, StationListFragment_GeneratedInjector, SearchStationMapFragment_GeneratedInjector, SearchPrimaryDetailFragment_GeneratedInjector, SearchResultFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Reached as a FragmentComponentBuilder through the binding in FragmentCBuilderModule. Hilt
    // seeds it with the fragment before calling build(), so each built FragmentC belongs to one
    // fragment instance.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Component for views hosted directly by an activity, declared by ViewCBuilderModule in
   * ActivityC. Like ViewWithFragmentC, it installs no modules and names no injector, so it offers
   * only what ActivityC and its ancestors provide. Fragment-level bindings are out of reach here
   * because FragmentC is a sibling branch under ActivityC, not an ancestor. A view that needs
   * objects from its fragment has to go through ViewWithFragmentC instead.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder by ViewCBuilderModule and fetched by Hilt through the
     * ViewComponentBuilderEntryPoint that ActivityC implements.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Component built for a ViewModel, declared by ViewModelCBuilderModule in ActivityRetainedC.
   * ViewModels can therefore use singleton and activity-retained bindings, but nothing bound only
   * in ActivityC, FragmentC or the view components. Each BindsModule contributes one ViewModel's
   * provider, and HiltViewModelFactory.ViewModelFactoriesEntryPoint is how Hilt's factory reads
   * those providers from a built component. This list and the KeyModule list in ActivityRetainedC
   * name the same ViewModels one for one, so adding a ViewModel means adding its BindsModule here
   * and its KeyModule there. HiltWrapper_HiltViewModelFactory_ViewModelModule is the one
   * non-ViewModel module installed here.
   */
  @Subcomponent(modules = {
      AccessFromStationSearchInteractiveSearchViewModel_HiltModules.BindsModule.class,
      AppConfigurationViewModel_HiltModules.BindsModule.class,
      AreaMigrationViewModel_HiltModules.BindsModule.class,
      BuildingAgeSearchInteractiveSearchViewModel_HiltModules.BindsModule.class,
      BuildingStructureSearchInteractiveSearchViewModel_HiltModules.BindsModule.class,
      ChildHomeListViewModel_HiltModules.BindsModule.class,
      CostSearchInteractiveSearchViewModel_HiltModules.BindsModule.class,
      ExpiredHomeDetailViewModel_HiltModules.BindsModule.class,
      FavoriteListInquiryButtonViewModel_HiltModules.BindsModule.class,
      FavoriteListUiStateViewModel_HiltModules.BindsModule.class,
      FavoriteMultipleInquiryViewModel_HiltModules.BindsModule.class,
      FavoriteQuestionInquiryViewModel_HiltModules.BindsModule.class,
      FavoriteViewModel_HiltModules.BindsModule.class,
      FeatureSearchInteractiveSearchViewModel_HiltModules.BindsModule.class,
      FeatureSearchOptionsDialogViewModel_HiltModules.BindsModule.class,
      GatheredHomeImagesStreetViewViewModel_HiltModules.BindsModule.class,
      GetLocationsByDeepLinkParamsViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      HomeDetailExpiredJudgeViewModel_HiltModules.BindsModule.class,
      HomeDetailNativeRecommendViewModel_HiltModules.BindsModule.class,
      HomeDetailNativeViewModel_HiltModules.BindsModule.class,
      HomeDetailStreetViewViewModel_HiltModules.BindsModule.class,
      HomeDetailWebViewViewModel_HiltModules.BindsModule.class,
      HomeInquiryViewModel_HiltModules.BindsModule.class,
      ImageViewerForGatheredHomeImagesViewModel_HiltModules.BindsModule.class,
      InteractiveSearchConditionSharedViewModel_HiltModules.BindsModule.class,
      LayoutSearchConditionDialogViewModel_HiltModules.BindsModule.class,
      LayoutSearchInteractiveSearchViewModel_HiltModules.BindsModule.class,
      LocationFreewordViewModel_HiltModules.BindsModule.class,
      LocationSegmentedViewModel_HiltModules.BindsModule.class,
      MainActivityViewModel_HiltModules.BindsModule.class,
      MapHomeSearchConfigurationGetViewModel_HiltModules.BindsModule.class,
      MigrateMarketPriceViewModel_HiltModules.BindsModule.class,
      NewArrivalHomeListConfigurationViewModel_HiltModules.BindsModule.class,
      NewArrivalHomeListViewModel_HiltModules.BindsModule.class,
      NewArrivalHomeSummaryViewModel_HiltModules.BindsModule.class,
      NotificationSettingViewModel_HiltModules.BindsModule.class,
      OccupationAreaSearchInteractiveSearchViewModel_HiltModules.BindsModule.class,
      OnboardingTutorialViewModel_HiltModules.BindsModule.class,
      PrefectureListViewModel_HiltModules.BindsModule.class,
      RecommendConfigurationGetViewModel_HiltModules.BindsModule.class,
      SearchCommuteTimeViewModel_HiltModules.BindsModule.class,
      SearchOptionsInitialViewModel_HiltModules.BindsModule.class,
      SearchOptionsViewModel_HiltModules.BindsModule.class,
      SearchStationMapSharedViewModel_HiltModules.BindsModule.class,
      SearchStationMapViewModel_HiltModules.BindsModule.class,
      SelectQuestionTargetViewModel_HiltModules.BindsModule.class,
      StationListViewModel_HiltModules.BindsModule.class,
      SuggestMultipleInquiryViewModel_HiltModules.BindsModule.class
  })
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Reached as a ViewModelComponentBuilder through ViewModelCBuilderModule. Hilt's ViewModel
    // factory uses it to build a fresh component when it creates a ViewModel. The factory gets to
    // it from an activity through HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint on
    // ActivityC, which can see this builder because ActivityC is a child of ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Component for an activity, declared by ActivityCBuilderModule in ActivityRetainedC. It has
   * four injector supertypes, one for each activity it can inject. It installs
   * FragmentCBuilderModule and ViewCBuilderModule, and the matching
   * FragmentComponentBuilderEntryPoint and ViewComponentBuilderEntryPoint let Hilt's fragment and
   * view managers pull those builders from an activity's component. Removing either module would
   * leave its entry point without a binding, and Dagger would reject the graph. The
   * DefaultViewModelFactories activity module and entry point, together with the
   * ActivityCreatorEntryPoint, give the activity its ViewModel factory, which relies on
   * ViewModelC's builder bound one level up.
   */
  @Subcomponent(modules = {
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class
  })
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, TabletMultipleInquiryDialogActivity_GeneratedInjector, LocationFreewordActivity_GeneratedInjector, SearchOptionsActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Made available as an ActivityComponentBuilder by ActivityCBuilderModule inside
    // ActivityRetainedC. Hilt's activity component manager obtains it through the
    // ActivityComponentBuilderEntryPoint and seeds it with the activity before build().
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component between the root and each activity. Hilt keeps it for an activity across
   * configuration changes, so bindings here outlive a single activity instance.
   * ActivityCBuilderModule and ViewModelCBuilderModule make it the common parent of ActivityC and
   * ViewModelC, so both share its bindings but not each other's. Each KeyModule registers one
   * ViewModel class, matching one BindsModule in ViewModelC. The lifecycle module, read through
   * ActivityRetainedLifecycleEntryPoint, and HiltWrapper_SavedStateHandleModule are installed
   * here, so their bindings reach every activity, fragment, view and ViewModel component below.
   */
  @Subcomponent(modules = {
      AccessFromStationSearchInteractiveSearchViewModel_HiltModules.KeyModule.class,
      AppConfigurationViewModel_HiltModules.KeyModule.class,
      AreaMigrationViewModel_HiltModules.KeyModule.class,
      BuildingAgeSearchInteractiveSearchViewModel_HiltModules.KeyModule.class,
      BuildingStructureSearchInteractiveSearchViewModel_HiltModules.KeyModule.class,
      ChildHomeListViewModel_HiltModules.KeyModule.class,
      CostSearchInteractiveSearchViewModel_HiltModules.KeyModule.class,
      ExpiredHomeDetailViewModel_HiltModules.KeyModule.class,
      FavoriteListInquiryButtonViewModel_HiltModules.KeyModule.class,
      FavoriteListUiStateViewModel_HiltModules.KeyModule.class,
      FavoriteMultipleInquiryViewModel_HiltModules.KeyModule.class,
      FavoriteQuestionInquiryViewModel_HiltModules.KeyModule.class,
      FavoriteViewModel_HiltModules.KeyModule.class,
      FeatureSearchInteractiveSearchViewModel_HiltModules.KeyModule.class,
      FeatureSearchOptionsDialogViewModel_HiltModules.KeyModule.class,
      GatheredHomeImagesStreetViewViewModel_HiltModules.KeyModule.class,
      GetLocationsByDeepLinkParamsViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HiltWrapper_SavedStateHandleModule.class,
      HomeDetailExpiredJudgeViewModel_HiltModules.KeyModule.class,
      HomeDetailNativeRecommendViewModel_HiltModules.KeyModule.class,
      HomeDetailNativeViewModel_HiltModules.KeyModule.class,
      HomeDetailStreetViewViewModel_HiltModules.KeyModule.class,
      HomeDetailWebViewViewModel_HiltModules.KeyModule.class,
      HomeInquiryViewModel_HiltModules.KeyModule.class,
      ImageViewerForGatheredHomeImagesViewModel_HiltModules.KeyModule.class,
      InteractiveSearchConditionSharedViewModel_HiltModules.KeyModule.class,
      LayoutSearchConditionDialogViewModel_HiltModules.KeyModule.class,
      LayoutSearchInteractiveSearchViewModel_HiltModules.KeyModule.class,
      LocationFreewordViewModel_HiltModules.KeyModule.class,
      LocationSegmentedViewModel_HiltModules.KeyModule.class,
      MainActivityViewModel_HiltModules.KeyModule.class,
      MapHomeSearchConfigurationGetViewModel_HiltModules.KeyModule.class,
      MigrateMarketPriceViewModel_HiltModules.KeyModule.class,
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      NewArrivalHomeListConfigurationViewModel_HiltModules.KeyModule.class,
      NewArrivalHomeListViewModel_HiltModules.KeyModule.class,
      NewArrivalHomeSummaryViewModel_HiltModules.KeyModule.class,
      NotificationSettingViewModel_HiltModules.KeyModule.class,
      OccupationAreaSearchInteractiveSearchViewModel_HiltModules.KeyModule.class,
      OnboardingTutorialViewModel_HiltModules.KeyModule.class,
      PrefectureListViewModel_HiltModules.KeyModule.class,
      RecommendConfigurationGetViewModel_HiltModules.KeyModule.class,
      SearchCommuteTimeViewModel_HiltModules.KeyModule.class,
      SearchOptionsInitialViewModel_HiltModules.KeyModule.class,
      SearchOptionsViewModel_HiltModules.KeyModule.class,
      SearchStationMapSharedViewModel_HiltModules.KeyModule.class,
      SearchStationMapViewModel_HiltModules.KeyModule.class,
      SelectQuestionTargetViewModel_HiltModules.KeyModule.class,
      StationListViewModel_HiltModules.KeyModule.class,
      SuggestMultipleInquiryViewModel_HiltModules.KeyModule.class
  })
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Reached as an ActivityRetainedComponentBuilder from the root through the
    // ActivityRetainedComponentBuilderEntryPoint on SingletonC. This works only because SingletonC
    // installs ActivityRetainedCBuilderModule. Building this component is the first step down the
    // tree once the application's root exists.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Component for services, declared by ServiceCBuilderModule in SingletonC, so it is a direct
   * child of the root. It installs no modules and lists no service injector, so whatever a
   * component built from it hands out is a singleton-level binding. Activity, ViewModel and
   * fragment bindings are in other branches and never visible here.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(modules = {
      AccountDataStoreModule.class,
      AccountUsecaseModule.class,
      AllNewFavoriteRemoveUsecaseModule.class,
      AlreadyReadHomeIdsGetModule.class,
      AppConfigurationDataStoreModule.class,
      AppConfigurationModule.class,
      AppDatabaseModule.class,
      ApplicationContextModule.class,
      AreaCityRankingUsecaseModule.class,
      AreaDaoModule.class,
      AreaDataStoreModule.class,
      AreaMigrateJudgeUsecaseModule.class,
      AreaMigrateUsecaseModule.class,
      CloudFavoriteDataStoreModule.class,
      CloudFavoriteUsecaseModules.class,
      CognitoCachingCredentialsProviderModule.class,
      ConversionHomesLoadModules.class,
      ConversionHomesLoadUsecaseModule.class,
      DeferredDeepLinkGroupIdDeleteUsecaseModule.class,
      DeferredDeepLinkGroupIdObserveUsecaseModule.class,
      DeferredDeepLinkGroupIdSaveUsecaseModule.class,
      DispatcherModule.class,
      FavoriteAPIModule.class,
      FavoriteAddUsecaseModule.class,
      FavoriteDaoModule.class,
      FavoriteDataStoreModule.class,
      FavoriteDeleteUsecaseModule.class,
      FavoriteGetNonFlowUsecaseModule.class,
      FavoriteGetUsecaseModule.class,
      FavoriteHomeJudgeUsecaseModule.class,
      FavoriteLocalCacheDataStoreModule.class,
      FavoriteMigrationJudgeUsecaseModule.class,
      FavoriteProviderModule.class,
      FeatureOptionsDaoModule.class,
      FeatureSearchOptionsDataStoreModule.class,
      FeatureSearchOptionsJsonModule.class,
      FirebaseRemoteConfigModule.class,
      GetAreaCityByCityNameEnglishUsecaseModule.class,
      GetAreaPrefecturesByPrefectureNameEnglishUsecaseModule.class,
      GetAreaPrefecturesUsecaseModule.class,
      GetAreaTownByCityCodesUsecaseModule.class,
      GetCityByPrefCodeUsecaseModule.class,
      GetLocationsByFreewordUsecaseModule.class,
      GetRailwayByPrefCodeUsecaseModule.class,
      GetStationsByLineCodeUsecaseModule.class,
      GetStationsByNameEnglishUsecaseModule.class,
      GetStationsByStationCodeUsecaseModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      HomeCoordinateSearchUsecaseModules.class,
      HomeDataStoreModule.class,
      HomeDetailAPIModule.class,
      HomeDetailInfoDataStoreModule.class,
      HomeDetailInfoUsecaseModule.class,
      HomeGroupAPIModule.class,
      HomeGroupGetUsecaseModule.class,
      HomeSearchApiModule.class,
      HomeSearchConditionDaoModule.class,
      HomeSearchConditionDataStoreModule.class,
      HomeSearchConditionUsecaseModules.class,
      HomeSearchUsecaseModules.class,
      InquiredHomesSaveUsecaseModule.class,
      InquiryButtonUsecaseModule.class,
      InquiryHistoryDaoModule.class,
      InquiryHistoryDataStoreModule.class,
      InquiryHistoryModule.class,
      InquiryUrlMakeUsecaseModule.class,
      MarketPriceDaoModule.class,
      MarketPriceDataStoreModule.class,
      MarketPriceUsecaseModule.class,
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class,
      NavitimeRailwayDataStoreModule.class,
      NavitimeStationDataStoreModule.class,
      NavitimeStationUsecaseModule.class,
      NavitimeStationsAPIModule.class,
      NewArrivalHomeSearchUsecaseModule.class,
      NewFavoriteAddUsecaseModule.class,
      NewFavoriteGetUsecaseModule.class,
      NewFavoriteRemoveUsecaseModule.class,
      NotificationSettingDataStoreModule.class,
      NotificationSettingModule.class,
      NotificationSettingUsecaseModule.class,
      OnboardingTutorialDidDisplaySaveUsecaseModule.class,
      OnboardingTutorialDisplayJudgeUsecaseModule.class,
      ParentHomeGetModule.class,
      RankingAPIModule.class,
      RankingDataStoreModule.class,
      ReachAbleDataStoreModule.class,
      ReachAbleUsecaseModule.class,
      RecommendedHomeAPIModule.class,
      RecommendedHomeDataStoreModule.class,
      RecommendedHomeGetUsecaseModule.class,
      SavedSearchConditionRepositoryModule.class,
      SavedSearchConditionsModule.class,
      SavedSearchConditionsUsecaseModule.class,
      StreetViewInfoDataStoreModule.class,
      StreetViewInfoUsecaseModule.class,
      StreetViewModule.class,
      SuggestableBookmarkedHomesModule.class,
      TotalUsersRegisteringFavoriteGetModule.class,
      UUIDModule.class,
      UserapiClientModule.class
  })
  @Singleton
  public abstract static class SingletonC implements MyhomeRentApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Aliases the Hilt-facing ViewWithFragmentComponentBuilder to ViewWithFragmentC's concrete
     * Builder. Dagger resolves the alias while building the graph, so this method is never called
     * or implemented by hand. It is what FragmentC's ViewWithFragmentComponentBuilderEntryPoint
     * returns.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed only in ActivityC, which makes FragmentC a child of the activity component rather
   * than of the root. Fragment graphs can therefore use activity-level bindings.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Without this alias, the FragmentComponentBuilderEntryPoint that ActivityC implements would
     * have no binding for FragmentComponentBuilder, and Hilt's fragment manager could not build
     * FragmentC from an activity.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also installed only in ActivityC, so ViewC and FragmentC are siblings under the same activity
   * component and cannot see each other's bindings.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Supplies the ViewComponentBuilder that ActivityC exposes through
     * ViewComponentBuilderEntryPoint. The binding exists only inside ActivityC and its
     * descendants.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed only in ActivityRetainedC, which makes ViewModelC a child of the activity-retained
   * component. A ViewModel built from it therefore shares that component's bindings.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Binds the builder Hilt's ViewModel factory asks for. Only ActivityRetainedC and its
     * descendants (ActivityC, FragmentC and the view components) can resolve
     * ViewModelComponentBuilder, and ActivityC reaches it through its ActivityCreatorEntryPoint.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed only in ActivityRetainedC, so each activity component is created from an
   * activity-retained component and inherits its bindings.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Backs the ActivityComponentBuilderEntryPoint on ActivityRetainedC. Hilt's activity component
     * manager reads an ActivityComponentBuilder through it and seeds it with the activity.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed only in SingletonC, which makes the activity-retained component a direct child of
   * the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Backs the ActivityRetainedComponentBuilderEntryPoint that SingletonC implements. This
     * binding is the root's only way to hand out an ActivityRetainedComponentBuilder, so the
     * activity branch of the tree depends on it.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed only in SingletonC, which places services one level below the root, beside the
   * activity-retained branch.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Supplies the ServiceComponentBuilder returned by ServiceComponentBuilderEntryPoint on
     * SingletonC. Hilt's service component manager uses it to create a ServiceC for a service.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
