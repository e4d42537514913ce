package com.chibatching.worldclockwidget.di

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.room.Room
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.chibatching.worldclockwidget.repository.database.WidgetSettingDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dao.WidgetSettingDao
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): WidgetSettingDatabase =
        Room.databaseBuilder(context, WidgetSettingDatabase::class.java, "widget_settings.db").build()

    /**
     * Unscoped, so each injection asks the single database for its DAO.
     */
    @Provides
    fun provideWidgetSettingDao(database: WidgetSettingDatabase): WidgetSettingDao = database.widgetSettingDao()

    @Provides
    fun provideAppWidgetManager(@ApplicationContext context: Context): AppWidgetManager = AppWidgetManager.getInstance(context)

    @Provides
    fun provideReviewManager(@ApplicationContext context: Context): ReviewManager = ReviewManagerFactory.create(context)

    @Provides
    fun provideAlarmManager(@ApplicationContext context: Context): AlarmManager = context.getSystemService(AlarmManager::class.java)

    @Provides
    fun providePackageManager(@ApplicationContext context: Context): PackageManager = context.packageManager
}
