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
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteDao
import com.calralix.myhome.rent.infra.repositories.hidden_homes.HiddenHomesDao
import com.calralix.myhome.rent.infra.repositories.home_search_condition.FeatureOptionsDao
import com.calralix.myhome.rent.infra.repositories.home_search_condition.HomeSearchConditionDao
import com.calralix.myhome.rent.infra.repositories.inquiry_history.InquiryHistoryDao
import com.calralix.myhome.rent.infra.repositories.market_price.MarketPriceDao

/**
 * Room checks the entities against version 5, so changing any entity needs a higher version and a
 * matching migration. The steps run 1→2, 2→3, then straight from 3 to 5.
 */
@Database(
    version = 5,
    entities = [
        AreaEntity::class, AreaStationEntity::class, StationEntity::class, HousingEntity::class,
        HomeSearchConditionEntity::class, FeatureOptionsEntity::class, FavoriteEntity::class, FavoriteConditionEntity::class,
        HiddenHomesEntity::class,
        MarketPriceEntity::class, MFBukkenEntity::class, MFShinchikuEntity::class,
        InquiryHistoryEntity::class, InquiryHistoryColumnDataEntity::class
    ],
    autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 2, to = 3, spec = AppDatabase.DeleteHousingImgUrlAutoMigration::class),
        AutoMigration(from = 3, to = 5, spec = AppDatabase.DeleteColumnOfAreaStationEntityAutoMigration::class)
    ]
)
/**
 * These converters apply to every entity and DAO in this database.
 */
@TypeConverters(StringListTypeConverter::class, ZonedDateTimeConvertor::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun areaDao(): AreaDao

    abstract fun homeSearchConditionDao(): HomeSearchConditionDao
    abstract fun featureOptionsDao(): FeatureOptionsDao

    abstract fun favoriteDao(): FavoriteDao

    abstract fun hiddenHomesDao(): HiddenHomesDao

    abstract fun marketPriceDao(): MarketPriceDao

    abstract fun inquiryHistoryDao(): InquiryHistoryDao

    /**
     * Room cannot tell a dropped column from a renamed one, so the 2→3 auto migration needs this
     * spec to compile.
     */
    @DeleteColumn(tableName = "home", columnName = "img_url")
    class DeleteHousingImgUrlAutoMigration : AutoMigrationSpec

    /**
     * Drops home_search_condition_id from the station table during the 3→5 step.
     */
    @DeleteColumn(tableName = "station", columnName = "home_search_condition_id")
    class DeleteColumnOfAreaStationEntityAutoMigration : AutoMigrationSpec
}
