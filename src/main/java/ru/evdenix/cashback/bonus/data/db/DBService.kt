/*
 * Builds one process-wide Room database file, app_database.db, on first access of DBService.
 */
package ru.evdenix.cashback.bonus.data.db

import androidx.room.Room
import ru.evdenix.cashback.bonus.MainApp

object DBService {
    val mAppDataBase: AppDataBase = Room.databaseBuilder(
        MainApp.getApplicationContext(),
        AppDataBase::class.java,
        "app_database.db"
    ).build()
}
