/*
 * Tells Hilt which concrete interactor to supply wherever one of the abstract usecase types is
 * injected. Each abstract method is a @Binds declaration: its parameter type is the implementation
 * and its return type is the abstraction being requested. Dagger generates no body for these
 * methods and builds the interactor through its own injectable constructor. Because the module is
 * installed in SingletonComponent, these bindings are visible to every component below the
 * application component.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import com.calralix.myhome.rent.domain.usecases.home_search_condition.save_interactors.CostSearchConditionSaveInteractor
import com.calralix.myhome.rent.domain.usecases.home_search_condition.save_interactors.CostSearchConditionSaveUsecase
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class HomeSearchConditionUsecaseModules {

    /**
     * A new usecase needs a matching method here; otherwise injecting its abstract type fails at
     * compile time with a missing binding.
     */
    @Binds
    abstract fun bindAccessFromStationSearchConditionSaveInteractor(
        interactor: AccessFromStationSearchConditionSaveInteractor
    ): AccessFromStationSearchConditionSaveUsecase

    @Binds
    abstract fun bindBuildingAgeSearchConditionSaveInteractor(
        interactor: BuildingAgeSearchConditionSaveInteractor
    ): BuildingAgeSearchConditionSaveUsecase

    @Binds
    abstract fun bindBuildingStructureSearchConditionSaveInteractor(
        interactor: BuildingStructureSearchConditionSaveInteractor
    ): BuildingStructureSearchConditionSaveUsecase

    /**
     * The Cost pair is the only one imported from the save_interactors subpackage; the others
     * resolve from this same package.
     */
    @Binds
    abstract fun bindCostSearchConditionSaveInteractor(
        interactor: CostSearchConditionSaveInteractor
    ): CostSearchConditionSaveUsecase

    @Binds
    abstract fun bindFeatureSearchConditionSaveInteractor(
        interactor: FeatureSearchConditionSaveInteractor
    ): FeatureSearchConditionSaveUsecase

    @Binds
    abstract fun bindHomeSearchConditionConverterInteractor(
        interactor: HomeSearchConditionConverterInteractor
    ): HomeSearchConditionConverterUsecase

    @Binds
    abstract fun bindHomeSearchConditionMakeInteractor(
        interactor: HomeSearchConditionMakeInteractor
    ): HomeSearchConditionMakeUsecase

    @Binds
    abstract fun bindHomeSearchOptionsConverterInteractor(
        interactor: HomeSearchOptionsConverterInteractor
    ): HomeSearchOptionsConverterUsecase

    /**
     * Supplies LatestMapCenterPositionCoordinateGetInteractor, so Dagger must in turn be able to
     * provide its HomeSearchConditionRepository dependency.
     */
    @Binds
    abstract fun bindLatestMapCenterPositionCoordinateGetInteractor(
        interactor: LatestMapCenterPositionCoordinateGetInteractor
    ): LatestMapCenterPositionCoordinateGetUsecase

    @Binds
    abstract fun bindLatestMapCenterPositionCoordinateSaveInteractor(
        interactor: LatestMapCenterPositionCoordinateSaveInteractor
    ): LatestMapCenterPositionCoordinateSaveUsecase

    @Binds
    abstract fun bindLayoutSearchConditionSaveInteractor(
        interactor: LayoutSearchConditionSaveInteractor
    ): LayoutSearchConditionSaveUsecase

    @Binds
    abstract fun bindOccupationAreaSearchConditionSaveInteractor(
        interactor: OccupationAreaSearchConditionSaveInteractor
    ): OccupationAreaSearchConditionSaveUsecase
}
