/*
 * Implements the app's Room database: it builds the SQLite open helper that creates, checks, drops
 * and opens a schema of 32 tables at version 1, registers those tables for change tracking,
 * empties them on demand, and lazily creates one DAO object per DAO interface. Control starts in
 * createOpenHelper, which wraps an anonymous RoomOpenHelper.Delegate whose callbacks the helper
 * fires on create, open, destructive migration and schema validation. onOpen stores the connection
 * and turns foreign keys on, so the CASCADE rules in the join tables only act on connections
 * opened through it. The DDL in createAllTables, the expected TableInfo objects in
 * onValidateSchema and the table lists in dropAllTables, createInvalidationTracker and
 * clearAllTables must name the same tables, or opening fails validation or some tables escape
 * tracking and clearing. The DAO getters share this instance as their lock and pass it to every
 * DAO they build.
 */
package ru.evdenix.cashback.bonus.data.db;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.evdenix.cashback.bonus.data.db.dao.CategoryDao;
import ru.evdenix.cashback.bonus.data.db.dao.CategoryDao_Impl;
import ru.evdenix.cashback.bonus.data.db.dao.CurrencyDao;
import ru.evdenix.cashback.bonus.data.db.dao.CurrencyDao_Impl;
import ru.evdenix.cashback.bonus.data.db.dao.ProgramCashRateDao;
import ru.evdenix.cashback.bonus.data.db.dao.ProgramCashRateDao_Impl;
import ru.evdenix.cashback.bonus.data.db.dao.ProgramCategoryJoinDao;
import ru.evdenix.cashback.bonus.data.db.dao.ProgramCategoryJoinDao_Impl;
import ru.evdenix.cashback.bonus.data.db.dao.ProgramDao;
import ru.evdenix.cashback.bonus.data.db.dao.ProgramDao_Impl;
import ru.evdenix.cashback.bonus.data.db.dao.ProgramPromocodeDao;
import ru.evdenix.cashback.bonus.data.db.dao.ProgramPromocodeDao_Impl;
import ru.evdenix.cashback.bonus.data.db.dao.SubscriptionDao;
import ru.evdenix.cashback.bonus.data.db.dao.SubscriptionDao_Impl;
import ru.evdenix.cashback.bonus.data.db.dao.SupportTicketFieldDao;
import ru.evdenix.cashback.bonus.data.db.dao.SupportTicketFieldDao_Impl;
import ru.evdenix.cashback.bonus.data.db.dao.SupportTopicStatusDao;
import ru.evdenix.cashback.bonus.data.db.dao.SupportTopicStatusDao_Impl;
import ru.evdenix.cashback.bonus.data.db.dao.SupportTopicsDao;
import ru.evdenix.cashback.bonus.data.db.dao.SupportTopicsDao_Impl;
import ru.evdenix.cashback.bonus.data.db.dao.UserBalanceDao;
import ru.evdenix.cashback.bonus.data.db.dao.UserBalanceDao_Impl;
import ru.evdenix.cashback.bonus.data.db.dao.UserClickDao;
import ru.evdenix.cashback.bonus.data.db.dao.UserClickDao_Impl;
import ru.evdenix.cashback.bonus.data.db.dao.UserFavoriteDao;
import ru.evdenix.cashback.bonus.data.db.dao.UserFavoriteDao_Impl;
import ru.evdenix.cashback.bonus.data.db.dao.UserInfoDao;
import ru.evdenix.cashback.bonus.data.db.dao.UserInfoDao_Impl;
import ru.evdenix.cashback.bonus.data.db.dao.UserNotifyDao;
import ru.evdenix.cashback.bonus.data.db.dao.UserNotifyDao_Impl;
import ru.evdenix.cashback.bonus.data.db.dao.UserPayoutDao;
import ru.evdenix.cashback.bonus.data.db.dao.UserPayoutDao_Impl;
import ru.evdenix.cashback.bonus.data.db.dao.UserProgramsDao;
import ru.evdenix.cashback.bonus.data.db.dao.UserProgramsDao_Impl;
import ru.evdenix.cashback.bonus.data.db.dao.UserSaleBasketDao;
import ru.evdenix.cashback.bonus.data.db.dao.UserSaleBasketDao_Impl;
import ru.evdenix.cashback.bonus.data.db.dao.UserSaleDao;
import ru.evdenix.cashback.bonus.data.db.dao.UserSaleDao_Impl;
import ru.evdenix.cashback.bonus.data.db.dao.UserSubscriptionsDao;
import ru.evdenix.cashback.bonus.data.db.dao.UserSubscriptionsDao_Impl;
import ru.evdenix.cashback.bonus.data.db.dao.UserTicketDao;
import ru.evdenix.cashback.bonus.data.db.dao.UserTicketDao_Impl;
import ru.evdenix.cashback.bonus.data.db.dao.UserTicketFieldDao;
import ru.evdenix.cashback.bonus.data.db.dao.UserTicketFieldDao_Impl;

/**
 * Extends AppDataBase and overrides its abstract DAO getters; the RoomDatabase base class itself
 * calls createOpenHelper and createInvalidationTracker during setup, while application code
 * reaches the tables only through the getters at the bottom.
 */
public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Every DAO field starts null and is set at most once by its getter. It is volatile so the
   * unlocked first read in a getter either sees null or a fully built object published by another
   * thread under the lock, never a half-built one.
   */
  private volatile ProgramDao _programDao;

  private volatile CategoryDao _categoryDao;

  private volatile CurrencyDao _currencyDao;

  private volatile ProgramCategoryJoinDao _programCategoryJoinDao;

  private volatile ProgramPromocodeDao _programPromocodeDao;

  private volatile ProgramCashRateDao _programCashRateDao;

  /**
   * Filled by getSubscriptionsDao, whose name differs from this field's; both refer to the same
   * cached SubscriptionDao instance.
   */
  private volatile SubscriptionDao _subscriptionDao;

  private volatile UserInfoDao _userInfoDao;

  private volatile UserFavoriteDao _userFavoriteDao;

  private volatile UserNotifyDao _userNotifyDao;

  private volatile UserBalanceDao _userBalanceDao;

  private volatile UserClickDao _userClickDao;

  private volatile UserSaleDao _userSaleDao;

  private volatile UserSaleBasketDao _userSaleBasketDao;

  private volatile UserPayoutDao _userPayoutDao;

  private volatile UserTicketDao _userTicketDao;

  private volatile UserTicketFieldDao _userTicketFieldDao;

  private volatile SupportTopicsDao _supportTopicsDao;

  private volatile SupportTopicStatusDao _supportTopicStatusDao;

  /**
   * Filled by getSupportFieldsDao rather than a getter named after the field, so searches for the
   * type name will not find the accessor.
   */
  private volatile SupportTicketFieldDao _supportTicketFieldDao;

  /**
   * Cached by getUserSubscriptionDao, singular in the method name and plural in the type and
   * field.
   */
  private volatile UserSubscriptionsDao _userSubscriptionsDao;

  private volatile UserProgramsDao _userProgramsDao;

  /**
   * Builds the open helper without touching the disk: the RoomOpenHelper callback holds all schema
   * logic, and the factory from the configuration wraps it. The actual file is opened later, when
   * the helper is first asked for a readable or writable database, which is when the delegate
   * callbacks below run.
   */
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // The 1 is the schema version this callback reports; a stored database at another version goes
    // to the migration path or the destructive fallback chosen in the builder. The two hash
    // strings passed after the delegate are compared with room_master_table on open, so the first
    // must equal the value inserted in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs once on a brand-new database file, and again after dropAllTables during a destructive
      // migration. Every statement uses IF NOT EXISTS, so repeating it over a partly built schema
      // skips the tables that already exist instead of failing.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Programs keyed by a TEXT id; logo, mainCategory and backgroundImage are the only
        // nullable columns among the 18, so writing null into any other column fails with a NOT
        // NULL constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `program` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `noCashback` INTEGER NOT NULL, `isMobileTrafficAllowed` INTEGER NOT NULL, `isOneRate` INTEGER NOT NULL, `rateMaxSize` REAL NOT NULL, `isRateMaxPercent` INTEGER NOT NULL, `uriCode` TEXT NOT NULL, `shortDescription` TEXT NOT NULL, `keywords` TEXT NOT NULL, `logo` TEXT, `mainCategory` TEXT, `backgroundImage` TEXT, `title` TEXT NOT NULL, `self` TEXT NOT NULL, `related` TEXT NOT NULL, `currencySign` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT keeps ids rising without reuse: with rows 1, 2 and 3, deleting row 3 and
        // inserting again yields id 4, not 3. SQLite keeps the counter in its sqlite_sequence
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `program_hold_text` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `sectionName` TEXT NOT NULL, `sort` INTEGER NOT NULL)");
        // Promo codes keyed by TEXT id; dateTo is a required INTEGER, so every row must carry a
        // numeric date value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `promocode` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `shortDescription` TEXT NOT NULL, `fullDescription` TEXT NOT NULL, `promocode` TEXT NOT NULL, `dateTo` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // All rate fields are stored as TEXT, so any SQL ordering or comparison on them is
        // textual: "10" sorts before "9" because '1' is less than '9'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cash_rate` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `fix` TEXT NOT NULL, `percent` TEXT NOT NULL, `percentMin` TEXT NOT NULL, `percentMax` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Categories with a required INTEGER sort column and optional icon and background strings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `alias` TEXT NOT NULL, `sort` INTEGER NOT NULL, `icon` TEXT, `background` TEXT, PRIMARY KEY(`id`))");
        // Keyed by an INTEGER id; the next table has the same four columns but a TEXT id, and
        // join_program_country references this one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`id` INTEGER NOT NULL, `label` TEXT NOT NULL, `shortName` TEXT NOT NULL, `phoneCode` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Same column names as `country`, but the primary key is TEXT, so these two tables cannot
        // be swapped without changing how ids compare.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `countries` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `shortName` TEXT NOT NULL, `phoneCode` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Currencies with the rate held as TEXT, read back as a string rather than a number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `currency` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `sign` TEXT NOT NULL, `rate` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Links programs and hold texts; the composite key (program_id, hold_text_id) allows each
        // pair once. Both foreign keys CASCADE, so once foreign keys are on, deleting hold text 5
        // deletes every join row with hold_text_id 5, and renaming a program id rewrites its join
        // rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `join_program_hold_text` (`hold_text_id` INTEGER NOT NULL, `program_id` INTEGER NOT NULL, PRIMARY KEY(`program_id`, `hold_text_id`), FOREIGN KEY(`program_id`) REFERENCES `program`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`hold_text_id`) REFERENCES `program_hold_text`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The composite key's index leads with program_id, so lookups and cascades driven by
        // hold_text_id alone use this separate index instead of scanning the table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_join_program_hold_text_hold_text_id` ON `join_program_hold_text` (`hold_text_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_join_program_hold_text_program_id` ON `join_program_hold_text` (`program_id`)");
        // Besides the two key columns this join row carries its own copies of promocode and
        // program fields. Only the keys are tied to parents by foreign keys, so cascades delete or
        // rekey the row but never refresh the copied values when a parent row changes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `join_program_promocode` (`promocode_id` TEXT NOT NULL, `program_id` TEXT NOT NULL, `title` TEXT NOT NULL, `shortDescription` TEXT NOT NULL, `fullDescription` TEXT NOT NULL, `promocode` TEXT NOT NULL, `dateTo` INTEGER NOT NULL, `name` TEXT NOT NULL, `isOneRate` INTEGER NOT NULL, `rateMaxSize` TEXT NOT NULL, `isRateMaxPercent` INTEGER NOT NULL, `keywords` TEXT NOT NULL, `logo` TEXT, `isMobileTrafficAllowed` INTEGER NOT NULL, PRIMARY KEY(`program_id`, `promocode_id`), FOREIGN KEY(`program_id`) REFERENCES `program`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`promocode_id`) REFERENCES `promocode`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Lets cascades from `promocode` and queries by promocode_id find join rows without a full
        // scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_join_program_promocode_promocode_id` ON `join_program_promocode` (`promocode_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_join_program_promocode_program_id` ON `join_program_promocode` (`program_id`)");
        // Program-to-cash-rate links with the same cascade rules; a cash_rate row cannot be
        // referenced here unless it exists while foreign keys are enforced.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `join_program_cash_rate` (`cash_rate_id` TEXT NOT NULL, `program_id` TEXT NOT NULL, PRIMARY KEY(`program_id`, `cash_rate_id`), FOREIGN KEY(`program_id`) REFERENCES `program`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`cash_rate_id`) REFERENCES `cash_rate`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_join_program_cash_rate_cash_rate_id` ON `join_program_cash_rate` (`cash_rate_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_join_program_cash_rate_program_id` ON `join_program_cash_rate` (`program_id`)");
        // Many-to-many between programs and categories. ON UPDATE CASCADE means changing a
        // category id from "a" to "b" rewrites category_id in every matching join row in the same
        // statement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `join_program_category` (`category_id` TEXT NOT NULL, `program_id` TEXT NOT NULL, PRIMARY KEY(`program_id`, `category_id`), FOREIGN KEY(`program_id`) REFERENCES `program`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`category_id`) REFERENCES `category`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_join_program_category_category_id` ON `join_program_category` (`category_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_join_program_category_program_id` ON `join_program_category` (`program_id`)");
        // References `country`, the INTEGER-keyed table, and not `countries`; both keys cascade
        // like the other joins.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `join_program_country` (`country_id` TEXT NOT NULL, `program_id` TEXT NOT NULL, PRIMARY KEY(`program_id`, `country_id`), FOREIGN KEY(`program_id`) REFERENCES `program`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`country_id`) REFERENCES `country`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_join_program_country_country_id` ON `join_program_country` (`country_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_join_program_country_program_id` ON `join_program_country` (`program_id`)");
        // Program-to-currency links; deleting a currency removes its links, deleting a program
        // removes its links to all currencies.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `join_program_currency` (`currency_id` TEXT NOT NULL, `program_id` TEXT NOT NULL, PRIMARY KEY(`program_id`, `currency_id`), FOREIGN KEY(`program_id`) REFERENCES `program`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`currency_id`) REFERENCES `currency`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_join_program_currency_currency_id` ON `join_program_currency` (`currency_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_join_program_currency_program_id` ON `join_program_currency` (`program_id`)");
        // Stand-alone table keyed by promocode_id with program_id as a plain column and no foreign
        // keys, so rows here stay when the matching `program` row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `program_promocodes` (`promocode_id` INTEGER NOT NULL, `program_id` TEXT NOT NULL, `title` TEXT NOT NULL, `shortDescription` TEXT NOT NULL, `fullDescription` TEXT NOT NULL, `promocode` TEXT NOT NULL, `dateTo` INTEGER NOT NULL, `name` TEXT NOT NULL, `isOneRate` INTEGER NOT NULL, `rateMaxSize` REAL NOT NULL, `isRateMaxPercent` INTEGER NOT NULL, `keywords` TEXT NOT NULL, `logo` TEXT, `isMobileTrafficAllowed` INTEGER NOT NULL, PRIMARY KEY(`promocode_id`))");
        // Cash rates keyed by their own id; program_id carries no foreign key, so nothing cascades
        // into this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `program_cash_rate` (`id` INTEGER NOT NULL, `program_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `fix` TEXT NOT NULL, `percent` TEXT NOT NULL, `percentMin` TEXT NOT NULL, `percentMax` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // User profile rows keyed by TEXT id; the flag columns are required INTEGER values and
        // every text column is NOT NULL, including avatarPath and phone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`id` TEXT NOT NULL, `login` TEXT NOT NULL, `email` TEXT NOT NULL, `nickname` TEXT NOT NULL, `phone` TEXT NOT NULL, `isFromSocnet` INTEGER NOT NULL, `avatarPath` TEXT NOT NULL, `isAdmin` INTEGER NOT NULL, `hasPassword` INTEGER NOT NULL, `selfLink` TEXT NOT NULL, `emailApproved` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A single-column table: the favourite id is the whole row, so storing the same id twice
        // hits the primary key and the DAO's conflict strategy decides the outcome.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_favorite` (`favoriteId` TEXT NOT NULL, PRIMARY KEY(`favoriteId`))");
        // Notifications keyed by TEXT id with a required dateStamp; isReaded is a required INTEGER
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_notify` (`id` TEXT NOT NULL, `dateStamp` INTEGER NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `isReaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Balance figures kept as TEXT, so arithmetic on them has to happen after reading, not in
        // SQL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_balance` (`id` TEXT NOT NULL, `waiting` TEXT NOT NULL, `available` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Click records keyed by TEXT id; programId is an INTEGER with no foreign key to
        // `program`.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_click` (`id` TEXT NOT NULL, `clickStamp` INTEGER NOT NULL, `programId` INTEGER NOT NULL, `logoURL` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Sales keyed by TEXT id with four INTEGER stamps and money fields as TEXT; statusId here
        // is INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_sale` (`id` TEXT NOT NULL, `orderId` TEXT NOT NULL, `programId` INTEGER NOT NULL, `programLogoPath` TEXT NOT NULL, `saleStamp` INTEGER NOT NULL, `approveStamp` INTEGER NOT NULL, `moneyStamp` INTEGER NOT NULL, `updateStamp` INTEGER NOT NULL, `amount` TEXT NOT NULL, `amountCurrencySign` TEXT NOT NULL, `cashback` TEXT NOT NULL, `cashbackCurrencySign` TEXT NOT NULL, `cashbackRate` TEXT NOT NULL, `cashbackRateType` TEXT NOT NULL, `statusId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Basket lines get AUTOINCREMENT ids and point at their sale through saleId without a
        // foreign key, so deleting a user_sale row leaves its basket lines in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_sale_basket` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `saleId` TEXT NOT NULL, `article` TEXT NOT NULL, `name` TEXT NOT NULL, `amount` TEXT NOT NULL, `price` TEXT NOT NULL, `quantity` TEXT NOT NULL, `cashbackRate` TEXT NOT NULL, `cashbackRateType` TEXT NOT NULL, `cashback` TEXT NOT NULL, `statusId` INTEGER NOT NULL)");
        // Payout rows keyed by TEXT id; targetId and statusId are required INTEGER columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_payout` (`id` TEXT NOT NULL, `payoutStamp` INTEGER NOT NULL, `account` TEXT NOT NULL, `amount` TEXT NOT NULL, `commission` TEXT NOT NULL, `targetId` INTEGER NOT NULL, `statusId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Tickets keyed by TEXT id; unlike user_sale, statusId here is TEXT, matching the TEXT key
        // of support_ticket_status.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_ticket` (`id` TEXT NOT NULL, `createStamp` INTEGER NOT NULL, `themeId` TEXT NOT NULL, `statusId` TEXT NOT NULL, `lastMessage` TEXT NOT NULL, `lastMessageFromUser` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Ticket field values with AUTOINCREMENT ids; the ticket link column is named tickedId and
        // has no foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_ticket_field` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fieldId` INTEGER NOT NULL, `tickedId` TEXT NOT NULL, `value` TEXT NOT NULL)");
        // Support topics keyed by themeId, the same name user_ticket uses for its topic column,
        // though no foreign key ties them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `support_topics` (`themeId` TEXT NOT NULL, `label` TEXT NOT NULL, PRIMARY KEY(`themeId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `support_topic_fields` (`id` TEXT NOT NULL, `fieldType` TEXT NOT NULL, `label` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `support_ticket_status` (`statusId` TEXT NOT NULL, `labelStatus` TEXT NOT NULL, `iconName` TEXT NOT NULL, PRIMARY KEY(`statusId`))");
        // Holds only ids; the primary key makes each id appear once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_subscriptions` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_programs` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table, created alongside the entity tables so that an open can later
        // compare the stored identity hash with the one this build expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the single row keyed 42 keeps exactly one hash row even if this
        // method runs again; the value must match the first hash passed to RoomOpenHelper or later
        // opens reject the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e3f3230506399a814171f28b5eb7dc8')");
      }

      // Used by the destructive fallback: it drops all 32 entity tables, which also drops their
      // indexes, then tells the registered callbacks. room_master_table is left alone here, and
      // the open helper recreates the tables afterwards through createAllTables.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `program`");
        _db.execSQL("DROP TABLE IF EXISTS `program_hold_text`");
        _db.execSQL("DROP TABLE IF EXISTS `promocode`");
        _db.execSQL("DROP TABLE IF EXISTS `cash_rate`");
        _db.execSQL("DROP TABLE IF EXISTS `category`");
        _db.execSQL("DROP TABLE IF EXISTS `country`");
        _db.execSQL("DROP TABLE IF EXISTS `countries`");
        _db.execSQL("DROP TABLE IF EXISTS `currency`");
        _db.execSQL("DROP TABLE IF EXISTS `join_program_hold_text`");
        _db.execSQL("DROP TABLE IF EXISTS `join_program_promocode`");
        _db.execSQL("DROP TABLE IF EXISTS `join_program_cash_rate`");
        _db.execSQL("DROP TABLE IF EXISTS `join_program_category`");
        _db.execSQL("DROP TABLE IF EXISTS `join_program_country`");
        _db.execSQL("DROP TABLE IF EXISTS `join_program_currency`");
        _db.execSQL("DROP TABLE IF EXISTS `program_promocodes`");
        _db.execSQL("DROP TABLE IF EXISTS `program_cash_rate`");
        _db.execSQL("DROP TABLE IF EXISTS `user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `user_favorite`");
        _db.execSQL("DROP TABLE IF EXISTS `user_notify`");
        _db.execSQL("DROP TABLE IF EXISTS `user_balance`");
        _db.execSQL("DROP TABLE IF EXISTS `user_click`");
        _db.execSQL("DROP TABLE IF EXISTS `user_sale`");
        _db.execSQL("DROP TABLE IF EXISTS `user_sale_basket`");
        _db.execSQL("DROP TABLE IF EXISTS `user_payout`");
        _db.execSQL("DROP TABLE IF EXISTS `user_ticket`");
        _db.execSQL("DROP TABLE IF EXISTS `user_ticket_field`");
        _db.execSQL("DROP TABLE IF EXISTS `support_topics`");
        _db.execSQL("DROP TABLE IF EXISTS `support_topic_fields`");
        _db.execSQL("DROP TABLE IF EXISTS `support_ticket_status`");
        _db.execSQL("DROP TABLE IF EXISTS `user_subscriptions`");
        _db.execSQL("DROP TABLE IF EXISTS `user_programs`");
        _db.execSQL("DROP TABLE IF EXISTS `subscriptions`");
        // mCallbacks is the base class's list of builder-registered callbacks and may be null when
        // none were added; the same guard appears in onCreate and onOpen.
        if (mCallbacks != null) {
          // Indexed loop with the size read once; each callback runs in registration order against
          // the same connection.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a fresh file, so callbacks can seed rows into tables that
      // already exist. It is not called on later opens of an existing file.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open of the file, after creation or migration and validation have finished,
      // before any DAO query uses the connection.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // Stores the connection in the base class before the rest of this method, so base-class
        // work triggered next, including tracker setup and callbacks, sees an open database.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, removes any full-text-search sync triggers so migration statements
      // do not fire them against changing tables.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after migration because no triggers or other state are recreated
      // here.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      // Checks the on-disk schema against what the entities expect: for each table it builds an
      // expected TableInfo, reads the real one with TableInfo.read and compares them. The first
      // mismatch returns false with an "Expected / Found" message naming the table and entity
      // class, so tables after it go unchecked in that pass.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        // Capacity 18 matches the 18 columns. Each Column takes name, declared type, NOT NULL
        // flag, primary-key position and default; position 1 marks id as the sole key, 0 means not
        // in the key.
        final HashMap<String, TableInfo.Column> _columnsProgram = new HashMap<String, TableInfo.Column>(18);
        _columnsProgram.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("noCashback", new TableInfo.Column("noCashback", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("isMobileTrafficAllowed", new TableInfo.Column("isMobileTrafficAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("isOneRate", new TableInfo.Column("isOneRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("rateMaxSize", new TableInfo.Column("rateMaxSize", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("isRateMaxPercent", new TableInfo.Column("isRateMaxPercent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("uriCode", new TableInfo.Column("uriCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("shortDescription", new TableInfo.Column("shortDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("keywords", new TableInfo.Column("keywords", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false here mirrors the nullable logo column; if the table on disk declared logo NOT NULL
        // the column comparison would differ and validation would fail.
        _columnsProgram.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("mainCategory", new TableInfo.Column("mainCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("backgroundImage", new TableInfo.Column("backgroundImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("self", new TableInfo.Column("self", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("related", new TableInfo.Column("related", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("currencySign", new TableInfo.Column("currencySign", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that `program` has no foreign keys and no indexes; an on-disk foreign
        // key on this table would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgram = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgram = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgram = new TableInfo("program", _columnsProgram, _foreignKeysProgram, _indicesProgram);
        // Reads the live columns, foreign keys and indexes from SQLite for the named table, so
        // this reflects the file as it is, including anything a migration created.
        final TableInfo _existingProgram = TableInfo.read(_db, "program");
        // Equality is structural on the collections, so the order of the put calls above does not
        // matter; a changed type, nullability or key position does. Example: an on-disk
        // `program.id` declared INTEGER has a different affinity than expected TEXT and fails
        // here.
        if (!_infoProgram.equals(_existingProgram)) {
          // The entity class name in the message is only diagnostic text; the result's false flag
          // is what makes the open fail.
          return new RoomOpenHelper.ValidationResult(false, "program(ru.evdenix.cashback.bonus.data.db.entity.DBProgram).\n"
                  + " Expected:\n" + _infoProgram + "\n"
                  + " Found:\n" + _existingProgram);
        }
        // Four columns with id as key position 1; the comparison looks at columns, keys and
        // indexes, so it checks id's type, nullability and key slot.
        final HashMap<String, TableInfo.Column> _columnsProgramHoldText = new HashMap<String, TableInfo.Column>(4);
        _columnsProgramHoldText.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramHoldText.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramHoldText.put("sectionName", new TableInfo.Column("sectionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramHoldText.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgramHoldText = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgramHoldText = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgramHoldText = new TableInfo("program_hold_text", _columnsProgramHoldText, _foreignKeysProgramHoldText, _indicesProgramHoldText);
        final TableInfo _existingProgramHoldText = TableInfo.read(_db, "program_hold_text");
        if (!_infoProgramHoldText.equals(_existingProgramHoldText)) {
          return new RoomOpenHelper.ValidationResult(false, "program_hold_text(ru.evdenix.cashback.bonus.data.db.entity.DBHoldText).\n"
                  + " Expected:\n" + _infoProgramHoldText + "\n"
                  + " Found:\n" + _existingProgramHoldText);
        }
        // All six promocode columns are expected NOT NULL, matching the DDL; any nullable column
        // on disk fails the check.
        final HashMap<String, TableInfo.Column> _columnsPromocode = new HashMap<String, TableInfo.Column>(6);
        _columnsPromocode.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromocode.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromocode.put("shortDescription", new TableInfo.Column("shortDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromocode.put("fullDescription", new TableInfo.Column("fullDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromocode.put("promocode", new TableInfo.Column("promocode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromocode.put("dateTo", new TableInfo.Column("dateTo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromocode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPromocode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromocode = new TableInfo("promocode", _columnsPromocode, _foreignKeysPromocode, _indicesPromocode);
        final TableInfo _existingPromocode = TableInfo.read(_db, "promocode");
        if (!_infoPromocode.equals(_existingPromocode)) {
          return new RoomOpenHelper.ValidationResult(false, "promocode(ru.evdenix.cashback.bonus.data.db.entity.DBPromocode).\n"
                  + " Expected:\n" + _infoPromocode + "\n"
                  + " Found:\n" + _existingPromocode);
        }
        // The rate columns are expected with TEXT affinity, so a migration that turned them into
        // REAL would be reported here.
        final HashMap<String, TableInfo.Column> _columnsCashRate = new HashMap<String, TableInfo.Column>(6);
        _columnsCashRate.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCashRate.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCashRate.put("fix", new TableInfo.Column("fix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCashRate.put("percent", new TableInfo.Column("percent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCashRate.put("percentMin", new TableInfo.Column("percentMin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCashRate.put("percentMax", new TableInfo.Column("percentMax", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCashRate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCashRate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCashRate = new TableInfo("cash_rate", _columnsCashRate, _foreignKeysCashRate, _indicesCashRate);
        final TableInfo _existingCashRate = TableInfo.read(_db, "cash_rate");
        if (!_infoCashRate.equals(_existingCashRate)) {
          return new RoomOpenHelper.ValidationResult(false, "cash_rate(ru.evdenix.cashback.bonus.data.db.entity.DBCashRate).\n"
                  + " Expected:\n" + _infoCashRate + "\n"
                  + " Found:\n" + _existingCashRate);
        }
        // Mirrors `category`: icon and background are the only columns expected nullable.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(6);
        _columnsCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("alias", new TableInfo.Column("alias", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("background", new TableInfo.Column("background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "category");
        if (!_infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "category(ru.evdenix.cashback.bonus.data.db.entity.DBCategory).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // Expects an INTEGER key for `country`; the check for `countries` below expects TEXT, so
        // the two tables are validated against different key types.
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(4);
        _columnsCountry.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("shortName", new TableInfo.Column("shortName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("phoneCode", new TableInfo.Column("phoneCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(_db, "country");
        if (!_infoCountry.equals(_existingCountry)) {
          return new RoomOpenHelper.ValidationResult(false, "country(ru.evdenix.cashback.bonus.data.db.entity.DBDeliveryCountry).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        // Same column names as `country` but a TEXT key; swapping the two DDL statements would
        // fail one of these checks.
        final HashMap<String, TableInfo.Column> _columnsCountries = new HashMap<String, TableInfo.Column>(4);
        _columnsCountries.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountries.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountries.put("shortName", new TableInfo.Column("shortName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountries.put("phoneCode", new TableInfo.Column("phoneCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountries = new TableInfo("countries", _columnsCountries, _foreignKeysCountries, _indicesCountries);
        final TableInfo _existingCountries = TableInfo.read(_db, "countries");
        if (!_infoCountries.equals(_existingCountries)) {
          return new RoomOpenHelper.ValidationResult(false, "countries(ru.evdenix.cashback.bonus.data.db.entity.DBCountry).\n"
                  + " Expected:\n" + _infoCountries + "\n"
                  + " Found:\n" + _existingCountries);
        }
        // Four required columns, id as the only key.
        final HashMap<String, TableInfo.Column> _columnsCurrency = new HashMap<String, TableInfo.Column>(4);
        _columnsCurrency.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrency.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrency.put("sign", new TableInfo.Column("sign", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrency.put("rate", new TableInfo.Column("rate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrency = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrency = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrency = new TableInfo("currency", _columnsCurrency, _foreignKeysCurrency, _indicesCurrency);
        final TableInfo _existingCurrency = TableInfo.read(_db, "currency");
        if (!_infoCurrency.equals(_existingCurrency)) {
          return new RoomOpenHelper.ValidationResult(false, "currency(ru.evdenix.cashback.bonus.data.db.entity.DBCurrency).\n"
                  + " Expected:\n" + _infoCurrency + "\n"
                  + " Found:\n" + _existingCurrency);
        }
        // Key positions encode the composite key order: program_id is 1 and hold_text_id is 2,
        // matching PRIMARY KEY(`program_id`, `hold_text_id`). The map has no order, so the
        // positions alone carry it.
        final HashMap<String, TableInfo.Column> _columnsJoinProgramHoldText = new HashMap<String, TableInfo.Column>(2);
        _columnsJoinProgramHoldText.put("hold_text_id", new TableInfo.Column("hold_text_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinProgramHoldText.put("program_id", new TableInfo.Column("program_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // ForeignKey arguments are parent table, ON DELETE action, ON UPDATE action, child columns
        // and parent columns; both entries expect CASCADE for both actions, so a migration
        // creating NO ACTION would fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysJoinProgramHoldText = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysJoinProgramHoldText.add(new TableInfo.ForeignKey("program", "CASCADE", "CASCADE", Arrays.asList("program_id"), Arrays.asList("id")));
        _foreignKeysJoinProgramHoldText.add(new TableInfo.ForeignKey("program_hold_text", "CASCADE", "CASCADE", Arrays.asList("hold_text_id"), Arrays.asList("id")));
        // Index arguments are name, unique flag, columns and sort orders; both indexes are
        // non-unique ascending single-column indexes, and their names must match the ones created
        // in createAllTables.
        final HashSet<TableInfo.Index> _indicesJoinProgramHoldText = new HashSet<TableInfo.Index>(2);
        _indicesJoinProgramHoldText.add(new TableInfo.Index("index_join_program_hold_text_hold_text_id", false, Arrays.asList("hold_text_id"), Arrays.asList("ASC")));
        _indicesJoinProgramHoldText.add(new TableInfo.Index("index_join_program_hold_text_program_id", false, Arrays.asList("program_id"), Arrays.asList("ASC")));
        final TableInfo _infoJoinProgramHoldText = new TableInfo("join_program_hold_text", _columnsJoinProgramHoldText, _foreignKeysJoinProgramHoldText, _indicesJoinProgramHoldText);
        final TableInfo _existingJoinProgramHoldText = TableInfo.read(_db, "join_program_hold_text");
        if (!_infoJoinProgramHoldText.equals(_existingJoinProgramHoldText)) {
          return new RoomOpenHelper.ValidationResult(false, "join_program_hold_text(ru.evdenix.cashback.bonus.data.db.entity.ProgramHoldTextJoin).\n"
                  + " Expected:\n" + _infoJoinProgramHoldText + "\n"
                  + " Found:\n" + _existingJoinProgramHoldText);
        }
        // Fourteen columns: the two key columns plus the copied promocode and program fields.
        // rateMaxSize is expected as TEXT here, matching this table's DDL, while `program` and
        // `program_promocodes` expect REAL.
        final HashMap<String, TableInfo.Column> _columnsJoinProgramPromocode = new HashMap<String, TableInfo.Column>(14);
        _columnsJoinProgramPromocode.put("promocode_id", new TableInfo.Column("promocode_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinProgramPromocode.put("program_id", new TableInfo.Column("program_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinProgramPromocode.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinProgramPromocode.put("shortDescription", new TableInfo.Column("shortDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinProgramPromocode.put("fullDescription", new TableInfo.Column("fullDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinProgramPromocode.put("promocode", new TableInfo.Column("promocode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinProgramPromocode.put("dateTo", new TableInfo.Column("dateTo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinProgramPromocode.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinProgramPromocode.put("isOneRate", new TableInfo.Column("isOneRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinProgramPromocode.put("rateMaxSize", new TableInfo.Column("rateMaxSize", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinProgramPromocode.put("isRateMaxPercent", new TableInfo.Column("isRateMaxPercent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinProgramPromocode.put("keywords", new TableInfo.Column("keywords", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinProgramPromocode.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinProgramPromocode.put("isMobileTrafficAllowed", new TableInfo.Column("isMobileTrafficAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Same cascade rules as the other joins, now pointing at `program` and `promocode`.
        final HashSet<TableInfo.ForeignKey> _foreignKeysJoinProgramPromocode = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysJoinProgramPromocode.add(new TableInfo.ForeignKey("program", "CASCADE", "CASCADE", Arrays.asList("program_id"), Arrays.asList("id")));
        _foreignKeysJoinProgramPromocode.add(new TableInfo.ForeignKey("promocode", "CASCADE", "CASCADE", Arrays.asList("promocode_id"), Arrays.asList("id")));
        // The index names include the table name, so they cannot clash with the identically
        // structured indexes of other join tables.
        final HashSet<TableInfo.Index> _indicesJoinProgramPromocode = new HashSet<TableInfo.Index>(2);
        _indicesJoinProgramPromocode.add(new TableInfo.Index("index_join_program_promocode_promocode_id", false, Arrays.asList("promocode_id"), Arrays.asList("ASC")));
        _indicesJoinProgramPromocode.add(new TableInfo.Index("index_join_program_promocode_program_id", false, Arrays.asList("program_id"), Arrays.asList("ASC")));
        final TableInfo _infoJoinProgramPromocode = new TableInfo("join_program_promocode", _columnsJoinProgramPromocode, _foreignKeysJoinProgramPromocode, _indicesJoinProgramPromocode);
        final TableInfo _existingJoinProgramPromocode = TableInfo.read(_db, "join_program_promocode");
        if (!_infoJoinProgramPromocode.equals(_existingJoinProgramPromocode)) {
          return new RoomOpenHelper.ValidationResult(false, "join_program_promocode(ru.evdenix.cashback.bonus.data.db.entity.ProgramPromocodeJoin).\n"
                  + " Expected:\n" + _infoJoinProgramPromocode + "\n"
                  + " Found:\n" + _existingJoinProgramPromocode);
        }
        // Program-to-cash-rate join: program_id is key position 1, cash_rate_id position 2, both
        // TEXT.
        final HashMap<String, TableInfo.Column> _columnsJoinProgramCashRate = new HashMap<String, TableInfo.Column>(2);
        _columnsJoinProgramCashRate.put("cash_rate_id", new TableInfo.Column("cash_rate_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinProgramCashRate.put("program_id", new TableInfo.Column("program_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Parents are `program` and `cash_rate`; both actions CASCADE.
        final HashSet<TableInfo.ForeignKey> _foreignKeysJoinProgramCashRate = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysJoinProgramCashRate.add(new TableInfo.ForeignKey("program", "CASCADE", "CASCADE", Arrays.asList("program_id"), Arrays.asList("id")));
        _foreignKeysJoinProgramCashRate.add(new TableInfo.ForeignKey("cash_rate", "CASCADE", "CASCADE", Arrays.asList("cash_rate_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesJoinProgramCashRate = new HashSet<TableInfo.Index>(2);
        _indicesJoinProgramCashRate.add(new TableInfo.Index("index_join_program_cash_rate_cash_rate_id", false, Arrays.asList("cash_rate_id"), Arrays.asList("ASC")));
        _indicesJoinProgramCashRate.add(new TableInfo.Index("index_join_program_cash_rate_program_id", false, Arrays.asList("program_id"), Arrays.asList("ASC")));
        final TableInfo _infoJoinProgramCashRate = new TableInfo("join_program_cash_rate", _columnsJoinProgramCashRate, _foreignKeysJoinProgramCashRate, _indicesJoinProgramCashRate);
        final TableInfo _existingJoinProgramCashRate = TableInfo.read(_db, "join_program_cash_rate");
        if (!_infoJoinProgramCashRate.equals(_existingJoinProgramCashRate)) {
          return new RoomOpenHelper.ValidationResult(false, "join_program_cash_rate(ru.evdenix.cashback.bonus.data.db.entity.ProgramCashRateJoin).\n"
                  + " Expected:\n" + _infoJoinProgramCashRate + "\n"
                  + " Found:\n" + _existingJoinProgramCashRate);
        }
        // Program-to-category join with the same layout: two TEXT key columns in positions 1 and
        // 2.
        final HashMap<String, TableInfo.Column> _columnsJoinProgramCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsJoinProgramCategory.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinProgramCategory.put("program_id", new TableInfo.Column("program_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJoinProgramCategory = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysJoinProgramCategory.add(new TableInfo.ForeignKey("program", "CASCADE", "CASCADE", Arrays.asList("program_id"), Arrays.asList("id")));
        _foreignKeysJoinProgramCategory.add(new TableInfo.ForeignKey("category", "CASCADE", "CASCADE", Arrays.asList("category_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesJoinProgramCategory = new HashSet<TableInfo.Index>(2);
        _indicesJoinProgramCategory.add(new TableInfo.Index("index_join_program_category_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        _indicesJoinProgramCategory.add(new TableInfo.Index("index_join_program_category_program_id", false, Arrays.asList("program_id"), Arrays.asList("ASC")));
        final TableInfo _infoJoinProgramCategory = new TableInfo("join_program_category", _columnsJoinProgramCategory, _foreignKeysJoinProgramCategory, _indicesJoinProgramCategory);
        final TableInfo _existingJoinProgramCategory = TableInfo.read(_db, "join_program_category");
        if (!_infoJoinProgramCategory.equals(_existingJoinProgramCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "join_program_category(ru.evdenix.cashback.bonus.data.db.entity.ProgramCategoryJoin).\n"
                  + " Expected:\n" + _infoJoinProgramCategory + "\n"
                  + " Found:\n" + _existingJoinProgramCategory);
        }
        // Both key columns are expected TEXT, and the foreign key below points at `country`, so
        // the check covers the declared types, not the parent's key type.
        final HashMap<String, TableInfo.Column> _columnsJoinProgramCountry = new HashMap<String, TableInfo.Column>(2);
        _columnsJoinProgramCountry.put("country_id", new TableInfo.Column("country_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinProgramCountry.put("program_id", new TableInfo.Column("program_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJoinProgramCountry = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysJoinProgramCountry.add(new TableInfo.ForeignKey("program", "CASCADE", "CASCADE", Arrays.asList("program_id"), Arrays.asList("id")));
        _foreignKeysJoinProgramCountry.add(new TableInfo.ForeignKey("country", "CASCADE", "CASCADE", Arrays.asList("country_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesJoinProgramCountry = new HashSet<TableInfo.Index>(2);
        _indicesJoinProgramCountry.add(new TableInfo.Index("index_join_program_country_country_id", false, Arrays.asList("country_id"), Arrays.asList("ASC")));
        _indicesJoinProgramCountry.add(new TableInfo.Index("index_join_program_country_program_id", false, Arrays.asList("program_id"), Arrays.asList("ASC")));
        final TableInfo _infoJoinProgramCountry = new TableInfo("join_program_country", _columnsJoinProgramCountry, _foreignKeysJoinProgramCountry, _indicesJoinProgramCountry);
        final TableInfo _existingJoinProgramCountry = TableInfo.read(_db, "join_program_country");
        if (!_infoJoinProgramCountry.equals(_existingJoinProgramCountry)) {
          return new RoomOpenHelper.ValidationResult(false, "join_program_country(ru.evdenix.cashback.bonus.data.db.entity.ProgramCountryJoin).\n"
                  + " Expected:\n" + _infoJoinProgramCountry + "\n"
                  + " Found:\n" + _existingJoinProgramCountry);
        }
        // Last of the join tables; currency_id is position 2 behind program_id.
        final HashMap<String, TableInfo.Column> _columnsJoinProgramCurrency = new HashMap<String, TableInfo.Column>(2);
        _columnsJoinProgramCurrency.put("currency_id", new TableInfo.Column("currency_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinProgramCurrency.put("program_id", new TableInfo.Column("program_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJoinProgramCurrency = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysJoinProgramCurrency.add(new TableInfo.ForeignKey("program", "CASCADE", "CASCADE", Arrays.asList("program_id"), Arrays.asList("id")));
        _foreignKeysJoinProgramCurrency.add(new TableInfo.ForeignKey("currency", "CASCADE", "CASCADE", Arrays.asList("currency_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesJoinProgramCurrency = new HashSet<TableInfo.Index>(2);
        _indicesJoinProgramCurrency.add(new TableInfo.Index("index_join_program_currency_currency_id", false, Arrays.asList("currency_id"), Arrays.asList("ASC")));
        _indicesJoinProgramCurrency.add(new TableInfo.Index("index_join_program_currency_program_id", false, Arrays.asList("program_id"), Arrays.asList("ASC")));
        final TableInfo _infoJoinProgramCurrency = new TableInfo("join_program_currency", _columnsJoinProgramCurrency, _foreignKeysJoinProgramCurrency, _indicesJoinProgramCurrency);
        final TableInfo _existingJoinProgramCurrency = TableInfo.read(_db, "join_program_currency");
        if (!_infoJoinProgramCurrency.equals(_existingJoinProgramCurrency)) {
          return new RoomOpenHelper.ValidationResult(false, "join_program_currency(ru.evdenix.cashback.bonus.data.db.entity.ProgramCurrencyJoin).\n"
                  + " Expected:\n" + _infoJoinProgramCurrency + "\n"
                  + " Found:\n" + _existingJoinProgramCurrency);
        }
        // promocode_id alone is the key (position 1); program_id has position 0, so unlike the
        // join table it is an ordinary column and the same program may appear in many rows.
        final HashMap<String, TableInfo.Column> _columnsProgramPromocodes = new HashMap<String, TableInfo.Column>(14);
        _columnsProgramPromocodes.put("promocode_id", new TableInfo.Column("promocode_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramPromocodes.put("program_id", new TableInfo.Column("program_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramPromocodes.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramPromocodes.put("shortDescription", new TableInfo.Column("shortDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramPromocodes.put("fullDescription", new TableInfo.Column("fullDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramPromocodes.put("promocode", new TableInfo.Column("promocode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramPromocodes.put("dateTo", new TableInfo.Column("dateTo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramPromocodes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramPromocodes.put("isOneRate", new TableInfo.Column("isOneRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramPromocodes.put("rateMaxSize", new TableInfo.Column("rateMaxSize", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramPromocodes.put("isRateMaxPercent", new TableInfo.Column("isRateMaxPercent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramPromocodes.put("keywords", new TableInfo.Column("keywords", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramPromocodes.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramPromocodes.put("isMobileTrafficAllowed", new TableInfo.Column("isMobileTrafficAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected, matching the DDL, so this table does not cascade with
        // `program`.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgramPromocodes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgramPromocodes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgramPromocodes = new TableInfo("program_promocodes", _columnsProgramPromocodes, _foreignKeysProgramPromocodes, _indicesProgramPromocodes);
        final TableInfo _existingProgramPromocodes = TableInfo.read(_db, "program_promocodes");
        if (!_infoProgramPromocodes.equals(_existingProgramPromocodes)) {
          return new RoomOpenHelper.ValidationResult(false, "program_promocodes(ru.evdenix.cashback.bonus.data.db.entity.DBProgramPromocode).\n"
                  + " Expected:\n" + _infoProgramPromocodes + "\n"
                  + " Found:\n" + _existingProgramPromocodes);
        }
        // Seven columns with id as key; program_id is an ordinary INTEGER column here.
        final HashMap<String, TableInfo.Column> _columnsProgramCashRate = new HashMap<String, TableInfo.Column>(7);
        _columnsProgramCashRate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramCashRate.put("program_id", new TableInfo.Column("program_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramCashRate.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramCashRate.put("fix", new TableInfo.Column("fix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramCashRate.put("percent", new TableInfo.Column("percent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramCashRate.put("percentMin", new TableInfo.Column("percentMin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramCashRate.put("percentMax", new TableInfo.Column("percentMax", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgramCashRate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgramCashRate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgramCashRate = new TableInfo("program_cash_rate", _columnsProgramCashRate, _foreignKeysProgramCashRate, _indicesProgramCashRate);
        final TableInfo _existingProgramCashRate = TableInfo.read(_db, "program_cash_rate");
        if (!_infoProgramCashRate.equals(_existingProgramCashRate)) {
          return new RoomOpenHelper.ValidationResult(false, "program_cash_rate(ru.evdenix.cashback.bonus.data.db.entity.DBProgramCashRate).\n"
                  + " Expected:\n" + _infoProgramCashRate + "\n"
                  + " Found:\n" + _existingProgramCashRate);
        }
        // Eleven columns; every one is expected NOT NULL, as in the DDL.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(11);
        _columnsUserInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("login", new TableInfo.Column("login", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("isFromSocnet", new TableInfo.Column("isFromSocnet", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("avatarPath", new TableInfo.Column("avatarPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("hasPassword", new TableInfo.Column("hasPassword", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("selfLink", new TableInfo.Column("selfLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("emailApproved", new TableInfo.Column("emailApproved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(_db, "user_info");
        if (!_infoUserInfo.equals(_existingUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "user_info(ru.evdenix.cashback.bonus.data.db.entity.DBUserInfo).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // One column that is both the whole row and the primary key.
        final HashMap<String, TableInfo.Column> _columnsUserFavorite = new HashMap<String, TableInfo.Column>(1);
        _columnsUserFavorite.put("favoriteId", new TableInfo.Column("favoriteId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserFavorite = new TableInfo("user_favorite", _columnsUserFavorite, _foreignKeysUserFavorite, _indicesUserFavorite);
        final TableInfo _existingUserFavorite = TableInfo.read(_db, "user_favorite");
        if (!_infoUserFavorite.equals(_existingUserFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "user_favorite(ru.evdenix.cashback.bonus.data.db.entity.DBUserFavorite).\n"
                  + " Expected:\n" + _infoUserFavorite + "\n"
                  + " Found:\n" + _existingUserFavorite);
        }
        // Five required columns; dateStamp and isReaded are expected with INTEGER affinity.
        final HashMap<String, TableInfo.Column> _columnsUserNotify = new HashMap<String, TableInfo.Column>(5);
        _columnsUserNotify.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserNotify.put("dateStamp", new TableInfo.Column("dateStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserNotify.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserNotify.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserNotify.put("isReaded", new TableInfo.Column("isReaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserNotify = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserNotify = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserNotify = new TableInfo("user_notify", _columnsUserNotify, _foreignKeysUserNotify, _indicesUserNotify);
        final TableInfo _existingUserNotify = TableInfo.read(_db, "user_notify");
        if (!_infoUserNotify.equals(_existingUserNotify)) {
          return new RoomOpenHelper.ValidationResult(false, "user_notify(ru.evdenix.cashback.bonus.data.db.entity.DBUserNotify).\n"
                  + " Expected:\n" + _infoUserNotify + "\n"
                  + " Found:\n" + _existingUserNotify);
        }
        // Three TEXT columns, id as key.
        final HashMap<String, TableInfo.Column> _columnsUserBalance = new HashMap<String, TableInfo.Column>(3);
        _columnsUserBalance.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBalance.put("waiting", new TableInfo.Column("waiting", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBalance.put("available", new TableInfo.Column("available", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserBalance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserBalance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserBalance = new TableInfo("user_balance", _columnsUserBalance, _foreignKeysUserBalance, _indicesUserBalance);
        final TableInfo _existingUserBalance = TableInfo.read(_db, "user_balance");
        if (!_infoUserBalance.equals(_existingUserBalance)) {
          return new RoomOpenHelper.ValidationResult(false, "user_balance(ru.evdenix.cashback.bonus.data.db.entity.DBUserBalance).\n"
                  + " Expected:\n" + _infoUserBalance + "\n"
                  + " Found:\n" + _existingUserBalance);
        }
        // programId and clickStamp are expected INTEGER, logoURL and id TEXT.
        final HashMap<String, TableInfo.Column> _columnsUserClick = new HashMap<String, TableInfo.Column>(4);
        _columnsUserClick.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserClick.put("clickStamp", new TableInfo.Column("clickStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserClick.put("programId", new TableInfo.Column("programId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserClick.put("logoURL", new TableInfo.Column("logoURL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserClick = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserClick = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserClick = new TableInfo("user_click", _columnsUserClick, _foreignKeysUserClick, _indicesUserClick);
        final TableInfo _existingUserClick = TableInfo.read(_db, "user_click");
        if (!_infoUserClick.equals(_existingUserClick)) {
          return new RoomOpenHelper.ValidationResult(false, "user_click(ru.evdenix.cashback.bonus.data.db.entity.DBUserClick).\n"
                  + " Expected:\n" + _infoUserClick + "\n"
                  + " Found:\n" + _existingUserClick);
        }
        // Fifteen columns; statusId expected INTEGER here, whereas the ticket tables below expect
        // TEXT for their status ids.
        final HashMap<String, TableInfo.Column> _columnsUserSale = new HashMap<String, TableInfo.Column>(15);
        _columnsUserSale.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSale.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSale.put("programId", new TableInfo.Column("programId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSale.put("programLogoPath", new TableInfo.Column("programLogoPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSale.put("saleStamp", new TableInfo.Column("saleStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSale.put("approveStamp", new TableInfo.Column("approveStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSale.put("moneyStamp", new TableInfo.Column("moneyStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSale.put("updateStamp", new TableInfo.Column("updateStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSale.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSale.put("amountCurrencySign", new TableInfo.Column("amountCurrencySign", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSale.put("cashback", new TableInfo.Column("cashback", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSale.put("cashbackCurrencySign", new TableInfo.Column("cashbackCurrencySign", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSale.put("cashbackRate", new TableInfo.Column("cashbackRate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSale.put("cashbackRateType", new TableInfo.Column("cashbackRateType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSale.put("statusId", new TableInfo.Column("statusId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSale = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSale = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSale = new TableInfo("user_sale", _columnsUserSale, _foreignKeysUserSale, _indicesUserSale);
        final TableInfo _existingUserSale = TableInfo.read(_db, "user_sale");
        if (!_infoUserSale.equals(_existingUserSale)) {
          return new RoomOpenHelper.ValidationResult(false, "user_sale(ru.evdenix.cashback.bonus.data.db.entity.DBUserSale).\n"
                  + " Expected:\n" + _infoUserSale + "\n"
                  + " Found:\n" + _existingUserSale);
        }
        // id is key position 1 and INTEGER; the AUTOINCREMENT keyword itself is not one of the
        // compared properties, so only type, nullability and key slot are checked for it.
        final HashMap<String, TableInfo.Column> _columnsUserSaleBasket = new HashMap<String, TableInfo.Column>(11);
        _columnsUserSaleBasket.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSaleBasket.put("saleId", new TableInfo.Column("saleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSaleBasket.put("article", new TableInfo.Column("article", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSaleBasket.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSaleBasket.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSaleBasket.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSaleBasket.put("quantity", new TableInfo.Column("quantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSaleBasket.put("cashbackRate", new TableInfo.Column("cashbackRate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSaleBasket.put("cashbackRateType", new TableInfo.Column("cashbackRateType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSaleBasket.put("cashback", new TableInfo.Column("cashback", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSaleBasket.put("statusId", new TableInfo.Column("statusId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSaleBasket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSaleBasket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSaleBasket = new TableInfo("user_sale_basket", _columnsUserSaleBasket, _foreignKeysUserSaleBasket, _indicesUserSaleBasket);
        final TableInfo _existingUserSaleBasket = TableInfo.read(_db, "user_sale_basket");
        if (!_infoUserSaleBasket.equals(_existingUserSaleBasket)) {
          return new RoomOpenHelper.ValidationResult(false, "user_sale_basket(ru.evdenix.cashback.bonus.data.db.entity.DBUserSaleBasket).\n"
                  + " Expected:\n" + _infoUserSaleBasket + "\n"
                  + " Found:\n" + _existingUserSaleBasket);
        }
        // Seven required columns; targetId and statusId are INTEGER.
        final HashMap<String, TableInfo.Column> _columnsUserPayout = new HashMap<String, TableInfo.Column>(7);
        _columnsUserPayout.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPayout.put("payoutStamp", new TableInfo.Column("payoutStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPayout.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPayout.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPayout.put("commission", new TableInfo.Column("commission", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPayout.put("targetId", new TableInfo.Column("targetId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPayout.put("statusId", new TableInfo.Column("statusId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPayout = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserPayout = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPayout = new TableInfo("user_payout", _columnsUserPayout, _foreignKeysUserPayout, _indicesUserPayout);
        final TableInfo _existingUserPayout = TableInfo.read(_db, "user_payout");
        if (!_infoUserPayout.equals(_existingUserPayout)) {
          return new RoomOpenHelper.ValidationResult(false, "user_payout(ru.evdenix.cashback.bonus.data.db.entity.DBUserPayout).\n"
                  + " Expected:\n" + _infoUserPayout + "\n"
                  + " Found:\n" + _existingUserPayout);
        }
        // Six columns with statusId and themeId as TEXT.
        final HashMap<String, TableInfo.Column> _columnsUserTicket = new HashMap<String, TableInfo.Column>(6);
        _columnsUserTicket.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTicket.put("createStamp", new TableInfo.Column("createStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTicket.put("themeId", new TableInfo.Column("themeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTicket.put("statusId", new TableInfo.Column("statusId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTicket.put("lastMessage", new TableInfo.Column("lastMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTicket.put("lastMessageFromUser", new TableInfo.Column("lastMessageFromUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTicket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTicket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTicket = new TableInfo("user_ticket", _columnsUserTicket, _foreignKeysUserTicket, _indicesUserTicket);
        final TableInfo _existingUserTicket = TableInfo.read(_db, "user_ticket");
        if (!_infoUserTicket.equals(_existingUserTicket)) {
          return new RoomOpenHelper.ValidationResult(false, "user_ticket(ru.evdenix.cashback.bonus.data.db.entity.DBUserTicket).\n"
                  + " Expected:\n" + _infoUserTicket + "\n"
                  + " Found:\n" + _existingUserTicket);
        }
        // Four columns with an INTEGER key; tickedId is matched by that exact name, so renaming
        // the column requires changing the DDL and this map together.
        final HashMap<String, TableInfo.Column> _columnsUserTicketField = new HashMap<String, TableInfo.Column>(4);
        _columnsUserTicketField.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTicketField.put("fieldId", new TableInfo.Column("fieldId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTicketField.put("tickedId", new TableInfo.Column("tickedId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTicketField.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTicketField = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTicketField = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTicketField = new TableInfo("user_ticket_field", _columnsUserTicketField, _foreignKeysUserTicketField, _indicesUserTicketField);
        final TableInfo _existingUserTicketField = TableInfo.read(_db, "user_ticket_field");
        if (!_infoUserTicketField.equals(_existingUserTicketField)) {
          return new RoomOpenHelper.ValidationResult(false, "user_ticket_field(ru.evdenix.cashback.bonus.data.db.entity.DBTicketField).\n"
                  + " Expected:\n" + _infoUserTicketField + "\n"
                  + " Found:\n" + _existingUserTicketField);
        }
        // Two columns, themeId as the key.
        final HashMap<String, TableInfo.Column> _columnsSupportTopics = new HashMap<String, TableInfo.Column>(2);
        _columnsSupportTopics.put("themeId", new TableInfo.Column("themeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportTopics.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupportTopics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupportTopics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupportTopics = new TableInfo("support_topics", _columnsSupportTopics, _foreignKeysSupportTopics, _indicesSupportTopics);
        final TableInfo _existingSupportTopics = TableInfo.read(_db, "support_topics");
        if (!_infoSupportTopics.equals(_existingSupportTopics)) {
          return new RoomOpenHelper.ValidationResult(false, "support_topics(ru.evdenix.cashback.bonus.data.db.entity.DBSupportTopics).\n"
                  + " Expected:\n" + _infoSupportTopics + "\n"
                  + " Found:\n" + _existingSupportTopics);
        }
        // Checks `support_topic_fields`; the class named in the failure message below uses a
        // different name than the table, but that text does not affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsSupportTopicFields = new HashMap<String, TableInfo.Column>(3);
        _columnsSupportTopicFields.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportTopicFields.put("fieldType", new TableInfo.Column("fieldType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportTopicFields.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupportTopicFields = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupportTopicFields = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupportTopicFields = new TableInfo("support_topic_fields", _columnsSupportTopicFields, _foreignKeysSupportTopicFields, _indicesSupportTopicFields);
        final TableInfo _existingSupportTopicFields = TableInfo.read(_db, "support_topic_fields");
        if (!_infoSupportTopicFields.equals(_existingSupportTopicFields)) {
          return new RoomOpenHelper.ValidationResult(false, "support_topic_fields(ru.evdenix.cashback.bonus.data.db.entity.DBSupportTicketField).\n"
                  + " Expected:\n" + _infoSupportTopicFields + "\n"
                  + " Found:\n" + _existingSupportTopicFields);
        }
        // statusId TEXT as the key, plus two required label and icon columns.
        final HashMap<String, TableInfo.Column> _columnsSupportTicketStatus = new HashMap<String, TableInfo.Column>(3);
        _columnsSupportTicketStatus.put("statusId", new TableInfo.Column("statusId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportTicketStatus.put("labelStatus", new TableInfo.Column("labelStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportTicketStatus.put("iconName", new TableInfo.Column("iconName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupportTicketStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupportTicketStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupportTicketStatus = new TableInfo("support_ticket_status", _columnsSupportTicketStatus, _foreignKeysSupportTicketStatus, _indicesSupportTicketStatus);
        final TableInfo _existingSupportTicketStatus = TableInfo.read(_db, "support_ticket_status");
        if (!_infoSupportTicketStatus.equals(_existingSupportTicketStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "support_ticket_status(ru.evdenix.cashback.bonus.data.db.entity.DBSupportTicketStatus).\n"
                  + " Expected:\n" + _infoSupportTicketStatus + "\n"
                  + " Found:\n" + _existingSupportTicketStatus);
        }
        // Single required id column as the key.
        final HashMap<String, TableInfo.Column> _columnsUserSubscriptions = new HashMap<String, TableInfo.Column>(1);
        _columnsUserSubscriptions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSubscriptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSubscriptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSubscriptions = new TableInfo("user_subscriptions", _columnsUserSubscriptions, _foreignKeysUserSubscriptions, _indicesUserSubscriptions);
        final TableInfo _existingUserSubscriptions = TableInfo.read(_db, "user_subscriptions");
        if (!_infoUserSubscriptions.equals(_existingUserSubscriptions)) {
          return new RoomOpenHelper.ValidationResult(false, "user_subscriptions(ru.evdenix.cashback.bonus.data.db.entity.DBUserSubscriptions).\n"
                  + " Expected:\n" + _infoUserSubscriptions + "\n"
                  + " Found:\n" + _existingUserSubscriptions);
        }
        // Two columns, id as the key.
        final HashMap<String, TableInfo.Column> _columnsUserPrograms = new HashMap<String, TableInfo.Column>(2);
        _columnsUserPrograms.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPrograms.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPrograms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserPrograms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPrograms = new TableInfo("user_programs", _columnsUserPrograms, _foreignKeysUserPrograms, _indicesUserPrograms);
        final TableInfo _existingUserPrograms = TableInfo.read(_db, "user_programs");
        if (!_infoUserPrograms.equals(_existingUserPrograms)) {
          return new RoomOpenHelper.ValidationResult(false, "user_programs(ru.evdenix.cashback.bonus.data.db.entity.DBUserPrograms).\n"
                  + " Expected:\n" + _infoUserPrograms + "\n"
                  + " Found:\n" + _existingUserPrograms);
        }
        // The last table checked; reaching the return after it means all 32 tables matched.
        final HashMap<String, TableInfo.Column> _columnsSubscriptions = new HashMap<String, TableInfo.Column>(2);
        _columnsSubscriptions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriptions = new TableInfo("subscriptions", _columnsSubscriptions, _foreignKeysSubscriptions, _indicesSubscriptions);
        final TableInfo _existingSubscriptions = TableInfo.read(_db, "subscriptions");
        if (!_infoSubscriptions.equals(_existingSubscriptions)) {
          return new RoomOpenHelper.ValidationResult(false, "subscriptions(ru.evdenix.cashback.bonus.data.db.entity.DBSubscriptions).\n"
                  + " Expected:\n" + _infoSubscriptions + "\n"
                  + " Found:\n" + _existingSubscriptions);
        }
        // A true result with no message lets the open continue to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4e3f3230506399a814171f28b5eb7dc8", "81310ee81db3b137b1b51d9dcedf7937");
    // The database name comes from the builder's configuration; a null name makes the helper keep
    // the database in memory instead of in a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is the one configured on the builder, so a replaced factory changes the SQLite
    // implementation but still receives the same RoomOpenHelper callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Called by the base class to create the tracker that notifies observers when a write touches a
   * table.
   */
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables are mapped, so no table's changes are reported under another table's name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so no view needs mapping to the tables it reads.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists all 32 entity tables; a table missing from this list would still be written but its
    // observers would never hear about changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "program","program_hold_text","promocode","cash_rate","category","country","countries","currency","join_program_hold_text","join_program_promocode","join_program_cash_rate","join_program_category","join_program_country","join_program_currency","program_promocodes","program_cash_rate","user_info","user_favorite","user_notify","user_balance","user_click","user_sale","user_sale_basket","user_payout","user_ticket","user_ticket_field","support_topics","support_topic_fields","support_ticket_status","user_subscriptions","user_programs","subscriptions");
  }

  /**
   * Empties every table on the writable database in one transaction, then checkpoints the
   * write-ahead log and compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because deleting from 32 tables and running VACUUM can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Lollipop and later use deferred foreign keys inside the transaction; older versions switch
    // foreign keys off around it instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Parents are deleted before join tables. With enforcement on, ON DELETE CASCADE still fires
      // right away, so deleting `program` already removes its join rows and the later join-table
      // deletes find fewer rows; with enforcement off, those explicit deletes empty the join
      // tables.
      _db.execSQL("DELETE FROM `program`");
      _db.execSQL("DELETE FROM `program_hold_text`");
      _db.execSQL("DELETE FROM `promocode`");
      _db.execSQL("DELETE FROM `cash_rate`");
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `country`");
      _db.execSQL("DELETE FROM `countries`");
      _db.execSQL("DELETE FROM `currency`");
      _db.execSQL("DELETE FROM `join_program_hold_text`");
      _db.execSQL("DELETE FROM `join_program_promocode`");
      _db.execSQL("DELETE FROM `join_program_cash_rate`");
      _db.execSQL("DELETE FROM `join_program_category`");
      _db.execSQL("DELETE FROM `join_program_country`");
      _db.execSQL("DELETE FROM `join_program_currency`");
      _db.execSQL("DELETE FROM `program_promocodes`");
      _db.execSQL("DELETE FROM `program_cash_rate`");
      _db.execSQL("DELETE FROM `user_info`");
      _db.execSQL("DELETE FROM `user_favorite`");
      _db.execSQL("DELETE FROM `user_notify`");
      _db.execSQL("DELETE FROM `user_balance`");
      _db.execSQL("DELETE FROM `user_click`");
      _db.execSQL("DELETE FROM `user_sale`");
      _db.execSQL("DELETE FROM `user_sale_basket`");
      _db.execSQL("DELETE FROM `user_payout`");
      _db.execSQL("DELETE FROM `user_ticket`");
      _db.execSQL("DELETE FROM `user_ticket_field`");
      _db.execSQL("DELETE FROM `support_topics`");
      _db.execSQL("DELETE FROM `support_topic_fields`");
      _db.execSQL("DELETE FROM `support_ticket_status`");
      _db.execSQL("DELETE FROM `user_subscriptions`");
      _db.execSQL("DELETE FROM `user_programs`");
      _db.execSQL("DELETE FROM `subscriptions`");
      // Only marked successful when every DELETE ran; if one throws, this is skipped and
      // endTransaction rolls the whole clear back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Turns enforcement back on for pre-Lollipop devices, even after a failed clear, so later
      // writes on this connection are checked again.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces a full checkpoint of the write-ahead log into the main file; the returned cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already held an outer transaction,
      // endTransaction above leaves it open, so VACUUM is skipped in that case.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each of the 22 DAO interfaces to the converter classes its implementation needs; the base
   * class uses this to match those needs against the type converters supplied to the builder.
   */
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProgramDao.class, ProgramDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CurrencyDao.class, CurrencyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProgramCategoryJoinDao.class, ProgramCategoryJoinDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProgramPromocodeDao.class, ProgramPromocodeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProgramCashRateDao.class, ProgramCashRateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubscriptionDao.class, SubscriptionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserInfoDao.class, UserInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserFavoriteDao.class, UserFavoriteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserNotifyDao.class, UserNotifyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserBalanceDao.class, UserBalanceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserClickDao.class, UserClickDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserSaleDao.class, UserSaleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserSaleBasketDao.class, UserSaleBasketDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserPayoutDao.class, UserPayoutDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserTicketDao.class, UserTicketDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserTicketFieldDao.class, UserTicketFieldDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserProgramsDao.class, UserProgramsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserSubscriptionsDao.class, UserSubscriptionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SupportTopicsDao.class, SupportTopicsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SupportTopicStatusDao.class, SupportTopicStatusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SupportTicketFieldDao.class, SupportTicketFieldDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration spec classes are required, so the set is empty.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns a fixed-size empty list; no auto migrations exist, so a version change relies on
   * migrations added through the builder or the destructive fallback.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  /**
   * Double-checked lazy creation: the first read avoids locking once the DAO exists; otherwise the
   * lock on this instance is taken and the field re-checked. Two threads racing on a null field
   * both enter the lock in turn, the first creates ProgramDao_Impl, the second sees it set and
   * returns the same object.
   */
  @Override
  public ProgramDao getProgramDao() {
    if (_programDao != null) {
      return _programDao;
    } else {
      // All getters lock on the same instance, so creating one DAO briefly blocks first calls to
      // other getters, but never a call that finds its field already set.
      synchronized(this) {
        if(_programDao == null) {
          // The DAO receives this database, so every query it runs uses this instance's open
          // helper and invalidation tracker.
          _programDao = new ProgramDao_Impl(this);
        }
        return _programDao;
      }
    }
  }

  @Override
  public CategoryDao getCategoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public CurrencyDao getCurrencyDao() {
    if (_currencyDao != null) {
      return _currencyDao;
    } else {
      synchronized(this) {
        if(_currencyDao == null) {
          _currencyDao = new CurrencyDao_Impl(this);
        }
        return _currencyDao;
      }
    }
  }

  @Override
  public ProgramCategoryJoinDao getProgramCategoryJoinDao() {
    if (_programCategoryJoinDao != null) {
      return _programCategoryJoinDao;
    } else {
      synchronized(this) {
        if(_programCategoryJoinDao == null) {
          _programCategoryJoinDao = new ProgramCategoryJoinDao_Impl(this);
        }
        return _programCategoryJoinDao;
      }
    }
  }

  @Override
  public ProgramPromocodeDao getProgramPromocodeDao() {
    if (_programPromocodeDao != null) {
      return _programPromocodeDao;
    } else {
      synchronized(this) {
        if(_programPromocodeDao == null) {
          _programPromocodeDao = new ProgramPromocodeDao_Impl(this);
        }
        return _programPromocodeDao;
      }
    }
  }

  @Override
  public ProgramCashRateDao getProgramCashRateDao() {
    if (_programCashRateDao != null) {
      return _programCashRateDao;
    } else {
      synchronized(this) {
        if(_programCashRateDao == null) {
          _programCashRateDao = new ProgramCashRateDao_Impl(this);
        }
        return _programCashRateDao;
      }
    }
  }

  /**
   * Serves SubscriptionDao under the name getSubscriptionsDao, as declared in AppDataBase; the
   * cached field is _subscriptionDao.
   */
  @Override
  public SubscriptionDao getSubscriptionsDao() {
    if (_subscriptionDao != null) {
      return _subscriptionDao;
    } else {
      synchronized(this) {
        if(_subscriptionDao == null) {
          _subscriptionDao = new SubscriptionDao_Impl(this);
        }
        return _subscriptionDao;
      }
    }
  }

  @Override
  public UserInfoDao getUserInfoDao() {
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized(this) {
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        return _userInfoDao;
      }
    }
  }

  @Override
  public UserFavoriteDao getUserFavoriteDao() {
    if (_userFavoriteDao != null) {
      return _userFavoriteDao;
    } else {
      synchronized(this) {
        if(_userFavoriteDao == null) {
          _userFavoriteDao = new UserFavoriteDao_Impl(this);
        }
        return _userFavoriteDao;
      }
    }
  }

  @Override
  public UserNotifyDao getUserNotifyDao() {
    if (_userNotifyDao != null) {
      return _userNotifyDao;
    } else {
      synchronized(this) {
        if(_userNotifyDao == null) {
          _userNotifyDao = new UserNotifyDao_Impl(this);
        }
        return _userNotifyDao;
      }
    }
  }

  @Override
  public UserBalanceDao getUserBalanceDao() {
    if (_userBalanceDao != null) {
      return _userBalanceDao;
    } else {
      synchronized(this) {
        if(_userBalanceDao == null) {
          _userBalanceDao = new UserBalanceDao_Impl(this);
        }
        return _userBalanceDao;
      }
    }
  }

  @Override
  public UserClickDao getUserClickDao() {
    if (_userClickDao != null) {
      return _userClickDao;
    } else {
      synchronized(this) {
        if(_userClickDao == null) {
          _userClickDao = new UserClickDao_Impl(this);
        }
        return _userClickDao;
      }
    }
  }

  @Override
  public UserSaleDao getUserSaleDao() {
    if (_userSaleDao != null) {
      return _userSaleDao;
    } else {
      synchronized(this) {
        if(_userSaleDao == null) {
          _userSaleDao = new UserSaleDao_Impl(this);
        }
        return _userSaleDao;
      }
    }
  }

  @Override
  public UserSaleBasketDao getUserSaleBasketDao() {
    if (_userSaleBasketDao != null) {
      return _userSaleBasketDao;
    } else {
      synchronized(this) {
        if(_userSaleBasketDao == null) {
          _userSaleBasketDao = new UserSaleBasketDao_Impl(this);
        }
        return _userSaleBasketDao;
      }
    }
  }

  @Override
  public UserPayoutDao getUserPayoutDao() {
    if (_userPayoutDao != null) {
      return _userPayoutDao;
    } else {
      synchronized(this) {
        if(_userPayoutDao == null) {
          _userPayoutDao = new UserPayoutDao_Impl(this);
        }
        return _userPayoutDao;
      }
    }
  }

  @Override
  public UserTicketDao getUserTicketDao() {
    if (_userTicketDao != null) {
      return _userTicketDao;
    } else {
      synchronized(this) {
        if(_userTicketDao == null) {
          _userTicketDao = new UserTicketDao_Impl(this);
        }
        return _userTicketDao;
      }
    }
  }

  @Override
  public UserTicketFieldDao getUserTicketFieldDao() {
    if (_userTicketFieldDao != null) {
      return _userTicketFieldDao;
    } else {
      synchronized(this) {
        if(_userTicketFieldDao == null) {
          _userTicketFieldDao = new UserTicketFieldDao_Impl(this);
        }
        return _userTicketFieldDao;
      }
    }
  }

  @Override
  public UserProgramsDao getUserProgramsDao() {
    if (_userProgramsDao != null) {
      return _userProgramsDao;
    } else {
      synchronized(this) {
        if(_userProgramsDao == null) {
          _userProgramsDao = new UserProgramsDao_Impl(this);
        }
        return _userProgramsDao;
      }
    }
  }

  /**
   * Caches UserSubscriptionsDao under a singular method name; the lazy creation follows the same
   * locked re-check as the other getters.
   */
  @Override
  public UserSubscriptionsDao getUserSubscriptionDao() {
    if (_userSubscriptionsDao != null) {
      return _userSubscriptionsDao;
    } else {
      synchronized(this) {
        if(_userSubscriptionsDao == null) {
          _userSubscriptionsDao = new UserSubscriptionsDao_Impl(this);
        }
        return _userSubscriptionsDao;
      }
    }
  }

  @Override
  public SupportTopicsDao getSupportTopicsDao() {
    if (_supportTopicsDao != null) {
      return _supportTopicsDao;
    } else {
      synchronized(this) {
        if(_supportTopicsDao == null) {
          _supportTopicsDao = new SupportTopicsDao_Impl(this);
        }
        return _supportTopicsDao;
      }
    }
  }

  @Override
  public SupportTopicStatusDao getSupportTopicStatusDao() {
    if (_supportTopicStatusDao != null) {
      return _supportTopicStatusDao;
    } else {
      synchronized(this) {
        if(_supportTopicStatusDao == null) {
          _supportTopicStatusDao = new SupportTopicStatusDao_Impl(this);
        }
        return _supportTopicStatusDao;
      }
    }
  }

  /**
   * Returns the SupportTicketFieldDao under the name getSupportFieldsDao, the last of the 22
   * lazily created DAOs.
   */
  @Override
  public SupportTicketFieldDao getSupportFieldsDao() {
    if (_supportTicketFieldDao != null) {
      return _supportTicketFieldDao;
    } else {
      synchronized(this) {
        if(_supportTicketFieldDao == null) {
          _supportTicketFieldDao = new SupportTicketFieldDao_Impl(this);
        }
        return _supportTicketFieldDao;
      }
    }
  }
}
