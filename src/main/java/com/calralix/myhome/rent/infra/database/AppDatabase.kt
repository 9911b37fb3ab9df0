/*
 * Declares the app's single Room database: the entity list fixes the table layout, and the auto
 * migration list upgrades an older file one version step at a time until it reaches version 10.
 * Callers never touch tables directly; each abstract DAO getter is filled in by the subclass Room
 * generates at compile time, and all of those DAOs share this one database. AppDatabaseModule
 * builds the instance. Two nested specs tell Room which columns disappear in the 4→5 and 6→7
 * steps. The type converters let entities hold lists of strings and zoned date-times.
 */
package com.calralix.myhome.rent.infra.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.DeleteColumn
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import com.calralix.myhome.rent.infra.database.converters.StringListTypeConverter
import com.calralix.myhome.rent.infra.database.converters.ZonedDateTimeConvertor
import com.calralix.myhome.rent.infra.repositories.area.AreaDao
import com.calralix.myhome.rent.infra.repositories.area.entities.AreaCityEntity
import com.calralix.myhome.rent.infra.repositories.area.entities.AreaPrefectureEntity
import com.calralix.myhome.rent.infra.repositories.area.entities.AreaRailwayEntity
import com.calralix.myhome.rent.infra.repositories.area.entities.AreaStationEntity
import com.calralix.myhome.rent.infra.repositories.area.entities.AreaTownEntity
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteDao
import com.calralix.myhome.rent.infra.repositories.favorite.entities.FavoriteEntity
import com.calralix.myhome.rent.infra.repositories.favorite.entities.NewFavoriteEntity
import com.calralix.myhome.rent.infra.repositories.hidden_homes.HiddenHomesDao
import com.calralix.myhome.rent.infra.repositories.hidden_homes.entities.HiddenHomeEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.FeatureOptionsDao
import com.calralix.myhome.rent.infra.repositories.home_search_condition.HomeSearchConditionDao
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.AccessFromStationSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.BuildingAgeSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.BuildingStructureSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.CostSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionMasterEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionQuery
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionQueryMaster
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.LatestMapCenterPositionCoordinateEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.LayoutSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.OccupationAreaSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.RentSearchOptionEntity
import com.calralix.myhome.rent.infra.repositories.inquiry_history.InquiryHistoryDao
import com.calralix.myhome.rent.infra.repositories.inquiry_history.entities.HomeInfoEntity
import com.calralix.myhome.rent.infra.repositories.market_price.MarketPriceDao
import com.calralix.myhome.rent.infra.repositories.market_price.entities.MarketPriceCityEntity
import com.calralix.myhome.rent.infra.repositories.market_price.entities.MarketPriceStationEntity

/**
 * Room checks the entities against version 10, so changing any entity needs a higher version and a
 * matching migration. The steps run one version at a time from 1 to 10.
 */
@Database(
    version = 10,
    entities = [
        CostSearchConditionEntity::class, RentSearchOptionEntity::class, LayoutSearchConditionEntity::class,
        OccupationAreaSearchConditionEntity::class, BuildingAgeSearchConditionEntity::class,
        BuildingStructureSearchConditionEntity::class, AccessFromStationSearchConditionEntity::class,
        FeatureSearchOptionEntity::class, FeatureSearchOptionQuery::class,
        FeatureSearchOptionMasterEntity::class, FeatureSearchOptionQueryMaster::class,
        LatestMapCenterPositionCoordinateEntity::class,
        HomeInfoEntity::class, NewFavoriteEntity::class, FavoriteEntity::class, HiddenHomeEntity::class,
        AreaRailwayEntity::class, AreaStationEntity::class, AreaPrefectureEntity::class, AreaCityEntity::class,
        AreaTownEntity::class,
        MarketPriceCityEntity::class, MarketPriceStationEntity::class
    ],
    autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4),
        AutoMigration(from = 4, to = 5, spec = AppDatabase.DeleteHousingImgUrlAutoMigration::class),
        AutoMigration(from = 5, to = 6),
        AutoMigration(from = 6, to = 7, spec = AppDatabase.DeleteColumnOfAreaStationEntityAutoMigration::class),
        AutoMigration(from = 7, to = 8),
        AutoMigration(from = 8, to = 9),
        AutoMigration(from = 9, to = 10)
    ]
)
/**
 * Converters registered here apply to every entity and DAO in this database.
 * StringListTypeConverter stores a List<String> as JSON array text. ZonedDateTimeConvertor stores
 * a ZonedDateTime as its toString text. An entity field of any other non-primitive type needs a
 * new converter added to this list.
 */
@TypeConverters(StringListTypeConverter::class, ZonedDateTimeConvertor::class)
abstract class AppDatabase : RoomDatabase() {
    // Room generates the body of this getter. The database file is opened on the first query, not
    // here. The builder does not allow main-thread queries, so a blocking DAO call on the main
    // thread throws.
    abstract fun areaDao(): AreaDao

    // This DAO and featureOptionsDao both come from the same search-condition package. Because
    // they share one database, a Room transaction can span calls to both.
    abstract fun homeSearchConditionDao(): HomeSearchConditionDao
    abstract fun featureOptionsDao(): FeatureOptionsDao

    // FavoriteEntity and NewFavoriteEntity are both registered as tables above. Changing either
    // one needs a version bump and a migration entry.
    abstract fun favoriteDao(): FavoriteDao

    // Adding a column to HiddenHomeEntity needs only a plain AutoMigration entry, as the 7→8
    // through 9→10 steps show. Deleting or renaming a column needs a spec class.
    abstract fun hiddenHomesDao(): HiddenHomesDao

    // A new auto migration step needs Room's exported schema of the previous version, which Room
    // reads at compile time.
    abstract fun marketPriceDao(): MarketPriceDao

    // HomeInfoEntity lost housing_img_url in the 4→5 step, so queries here must not name that
    // column.
    abstract fun inquiryHistoryDao(): InquiryHistoryDao

    /**
     * Room cannot tell a dropped column from a renamed one, so the 4→5 auto migration needs this
     * spec to compile.
     */
    @DeleteColumn(tableName = "HomeInfoEntity", columnName = "housing_img_url")
    class DeleteHousingImgUrlAutoMigration : AutoMigrationSpec

    /**
     * Drops the city group columns from the station table during the 6→7 step.
     */
    @DeleteColumn.Entries(
        DeleteColumn(tableName = "AreaStationEntity", columnName = "city_group_code"),
        DeleteColumn(tableName = "AreaStationEntity", columnName = "city_group_name")
    )
    // Both deletions sit in one spec because an AutoMigration entry takes a single spec class.
    // Room rebuilds the station table without the two columns and copies the remaining data
    // across.
    class DeleteColumnOfAreaStationEntityAutoMigration : AutoMigrationSpec
}
