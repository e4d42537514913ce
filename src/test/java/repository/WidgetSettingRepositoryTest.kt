package repository

import org.robolectric.RuntimeEnvironment
import com.chibatching.worldclockwidget.AppTestRunner
import com.chibatching.worldclockwidget.di.AppModule
import com.chibatching.worldclockwidget.model.Layout
import com.chibatching.worldclockwidget.model.WidgetSetting
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class WidgetSettingRepositoryTest {
    @Test
    fun savedSettingLoadsBackAndUnknownIdLoadsNull() = runBlocking {
        val database = AppModule.provideDatabase(RuntimeEnvironment.getApplication())
        val repository = WidgetSettingRepository(AppModule.provideWidgetSettingDao(database))
        val setting = WidgetSetting(
            3, "Asia/Tokyo", "Tokyo", 0xFF00FF00.toInt(), 0x80000000.toInt(), "yyyy/M/d", true, 14, 30, 10, true,
            Layout.Start, true, "com.example", "com.example.Main", true, "Roboto", "Bold", true
        )

        // Saving the same setting twice must replace the stored row for id 3, not add a second one
        // or fail.
        repository.save(setting)
        repository.save(setting)

        assertEquals(setting, repository.load(3))
        // Id 4 was never saved, so load gives null rather than throwing.
        assertNull(repository.load(4))
        database.close()
    }
}
