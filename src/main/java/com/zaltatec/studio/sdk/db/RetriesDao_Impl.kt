/*
 * Stores and reads retry records in one SQLite table, retries_table, through Room, with each
 * record held as a Retries object of 22 fields. The constructor builds one insertion adapter and
 * two shared delete statements against the given database, and the methods reuse them. The two
 * SELECT queries are built fresh on each call instead. Each write (insert, deleteAll,
 * deleteFromDB) runs in its own transaction that is marked successful only after the statement
 * completes, so a failure rolls the change back. Reads map cursor rows back into Retries column by
 * column and close the cursor before returning.
 */
package com.zaltatec.studio.sdk.db

import android.database.Cursor

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement

import ba.h_2

import com.bumptech.glide.d_2

/**
 * Implements RetriesDao against the RoomDatabase passed in. Every method here is blocking and
 * first calls Room's check that it is not running inside a suspending transaction.
 */
@Suppress("NAME_SHADOWING", "DEPRECATION")
public class RetriesDao_Impl(
  __db: RoomDatabase,
) : RetriesDao {
  /**
   * Database that every statement and transaction in this class goes through; the adapter and both
   * shared statements are created against this same instance.
   */
  private val __db: RoomDatabase

  /**
   * Writes one Retries per call with INSERT OR REPLACE. Because id_Request is the table's primary
   * key, inserting a record whose id_Request is already stored replaces that row rather than
   * adding a second one. For example, inserting two records with id "r1" leaves one row holding
   * the second record's values.
   */
  private val __insertionAdapterOfRetries: EntityInsertionAdapter<Retries>

  /**
   * Reusable compiled statement that empties retries_table; it is acquired and released around
   * each deleteAll call.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  /**
   * Reusable statement that deletes the row whose id_Request equals its single parameter;
   * deleteFromDB binds that parameter before each run.
   */
  private val __preparedStmtOfDeleteFromDB: SharedSQLiteStatement
  init {
    this.__db = __db
    // All 22 columns are named in the INSERT, so the DEFAULT values declared in the table schema
    // never apply on this path; whatever bind sets at each position is what gets stored.
    this.__insertionAdapterOfRetries = object : EntityInsertionAdapter<Retries>(__db) {
      override fun createQuery(): String = "INSERT OR REPLACE INTO `retries_table` (`id_Request`,`i`,`i406`,`delay`,`typeSenders`,`token`,`old_token`,`mobile_version`,`mobile_platform`,`mobile_push_service`,`x5_id`,`custom_id`,`date`,`mobile_trigger`,`reason`,`phone`,`card_number`,`model`,`name`,`systemVersion`,`status`,`external_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds fields to positions 1 to 22 in exactly the column order of the INSERT above, for
      // example x5_id at 11 and reason at 15. Adding or reordering a column means changing the
      // query, these positions and both readers together. Each nullable String field takes one
      // call when null and another when set. Int fields are widened with toLong, and delay is
      // passed as it is.
      public override fun bind(statement: h_2, value: Retries) {
        if (value.id_Request == null) {
          statement.d(1)
        } else {
          statement.M(1, value.id_Request)
        }
        statement.a(2, value.i.toLong())
        statement.a(3, value.i406.toLong())
        statement.a(4, value.delay)
        statement.a(5, value.typeSenders.toLong())
        if (value.token == null) {
          statement.d(6)
        } else {
          statement.M(6, value.token)
        }
        if (value.old_token == null) {
          statement.d(7)
        } else {
          statement.M(7, value.old_token)
        }
        if (value.mobile_version == null) {
          statement.d(8)
        } else {
          statement.M(8, value.mobile_version)
        }
        if (value.mobile_platform == null) {
          statement.d(9)
        } else {
          statement.M(9, value.mobile_platform)
        }
        if (value.mobile_push_service == null) {
          statement.d(10)
        } else {
          statement.M(10, value.mobile_push_service)
        }
        statement.a(11, value.x5_id.toLong())
        if (value.custom_id == null) {
          statement.d(12)
        } else {
          statement.M(12, value.custom_id)
        }
        if (value.date == null) {
          statement.d(13)
        } else {
          statement.M(13, value.date)
        }
        if (value.mobile_trigger == null) {
          statement.d(14)
        } else {
          statement.M(14, value.mobile_trigger)
        }
        statement.a(15, value.reason.toLong())
        if (value.phone == null) {
          statement.d(16)
        } else {
          statement.M(16, value.phone)
        }
        if (value.card_number == null) {
          statement.d(17)
        } else {
          statement.M(17, value.card_number)
        }
        if (value.model == null) {
          statement.d(18)
        } else {
          statement.M(18, value.model)
        }
        if (value.name == null) {
          statement.d(19)
        } else {
          statement.M(19, value.name)
        }
        if (value.systemVersion == null) {
          statement.d(20)
        } else {
          statement.M(20, value.systemVersion)
        }
        if (value.status == null) {
          statement.d(21)
        } else {
          statement.M(21, value.status)
        }
        if (value.external_id == null) {
          statement.d(22)
        } else {
          statement.M(22, value.external_id)
        }
      }
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val query: String = "DELETE FROM retries_table"
        return query
      }
    }
    this.__preparedStmtOfDeleteFromDB = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val query: String = "DELETE FROM retries_table WHERE id_Request = ?"
        return query
      }
    }
  }

  /**
   * Runs the adapter's insert inside a transaction. If the insert throws, setTransactionSuccessful
   * is skipped and endTransaction in finally rolls the write back.
   */
  public override fun insert(items: Retries): Unit {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfRetries.insert(items)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns every row of retries_table as a new list. The query has no ORDER BY, so rows come in
   * whatever order SQLite yields them. An empty table gives an empty list, never null.
   */
  public override fun getAll(): List<Retries> {
    val _sql: String = "SELECT * FROM retries_table"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.b(0, _sql)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = d_2.q0(__db, _statement)
    // Everything after the cursor is opened sits in this try, so the cursor is closed even when a
    // column lookup or a row conversion throws.
    try {
      // Each column index is looked up once before the loop and reused for every row.
      // getColumnIndexOrThrow throws when the result lacks the named column, so a column renamed
      // in the schema but not here fails at this point.
      val _cursorIndexOfIdRequest: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "id_Request")
      val _cursorIndexOfI: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "i")
      val _cursorIndexOfI406: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "i406")
      val _cursorIndexOfDelay: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "delay")
      val _cursorIndexOfTypeSenders: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "typeSenders")
      val _cursorIndexOfToken: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "token")
      val _cursorIndexOfOldToken: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "old_token")
      val _cursorIndexOfMobileVersion: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "mobile_version")
      val _cursorIndexOfMobilePlatform: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "mobile_platform")
      val _cursorIndexOfMobilePushService: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "mobile_push_service")
      val _cursorIndexOfX5Id: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "x5_id")
      val _cursorIndexOfCustomId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "custom_id")
      val _cursorIndexOfDate: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "date")
      val _cursorIndexOfMobileTrigger: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "mobile_trigger")
      val _cursorIndexOfReason: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "reason")
      val _cursorIndexOfPhone: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "phone")
      val _cursorIndexOfCardNumber: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "card_number")
      val _cursorIndexOfModel: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "model")
      val _cursorIndexOfName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfSystemVersion: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "systemVersion")
      val _cursorIndexOfStatus: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfExternalId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "external_id")
      // Sized from the cursor's row count, so the list does not have to grow while rows are added.
      val _result: MutableList<Retries> = ArrayList<Retries>(_cursor.getCount())
      // The cursor starts before the first row, so this loop visits each row exactly once and
      // stops after the last.
      while (_cursor.moveToNext()) {
        val _item: Retries
        val _tmpId_Request: String?
        if (_cursor.isNull(_cursorIndexOfIdRequest)) {
          _tmpId_Request = null
        } else {
          _tmpId_Request = _cursor.getString(_cursorIndexOfIdRequest)
        }
        val _tmpI: Int
        // Integer columns are read without a null check; the schema declares i, i406, delay,
        // typeSenders, x5_id and reason as NOT NULL.
        _tmpI = _cursor.getInt(_cursorIndexOfI)
        val _tmpI406: Int
        _tmpI406 = _cursor.getInt(_cursorIndexOfI406)
        val _tmpDelay: Long
        // delay is the only column read with getLong; the other integer columns use getInt.
        _tmpDelay = _cursor.getLong(_cursorIndexOfDelay)
        val _tmpTypeSenders: Int
        _tmpTypeSenders = _cursor.getInt(_cursorIndexOfTypeSenders)
        val _tmpToken: String?
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken)
        }
        val _tmpOld_token: String?
        if (_cursor.isNull(_cursorIndexOfOldToken)) {
          _tmpOld_token = null
        } else {
          _tmpOld_token = _cursor.getString(_cursorIndexOfOldToken)
        }
        val _tmpMobile_version: String?
        if (_cursor.isNull(_cursorIndexOfMobileVersion)) {
          _tmpMobile_version = null
        } else {
          _tmpMobile_version = _cursor.getString(_cursorIndexOfMobileVersion)
        }
        val _tmpMobile_platform: String?
        if (_cursor.isNull(_cursorIndexOfMobilePlatform)) {
          _tmpMobile_platform = null
        } else {
          _tmpMobile_platform = _cursor.getString(_cursorIndexOfMobilePlatform)
        }
        val _tmpMobile_push_service: String?
        if (_cursor.isNull(_cursorIndexOfMobilePushService)) {
          _tmpMobile_push_service = null
        } else {
          _tmpMobile_push_service = _cursor.getString(_cursorIndexOfMobilePushService)
        }
        val _tmpX5_id: Int
        _tmpX5_id = _cursor.getInt(_cursorIndexOfX5Id)
        val _tmpCustom_id: String?
        if (_cursor.isNull(_cursorIndexOfCustomId)) {
          _tmpCustom_id = null
        } else {
          _tmpCustom_id = _cursor.getString(_cursorIndexOfCustomId)
        }
        val _tmpDate: String?
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate)
        }
        val _tmpMobile_trigger: String?
        if (_cursor.isNull(_cursorIndexOfMobileTrigger)) {
          _tmpMobile_trigger = null
        } else {
          _tmpMobile_trigger = _cursor.getString(_cursorIndexOfMobileTrigger)
        }
        val _tmpReason: Int
        _tmpReason = _cursor.getInt(_cursorIndexOfReason)
        val _tmpPhone: String?
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone)
        }
        val _tmpCard_number: String?
        if (_cursor.isNull(_cursorIndexOfCardNumber)) {
          _tmpCard_number = null
        } else {
          _tmpCard_number = _cursor.getString(_cursorIndexOfCardNumber)
        }
        val _tmpModel: String?
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel)
        }
        val _tmpName: String?
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName)
        }
        val _tmpSystemVersion: String?
        if (_cursor.isNull(_cursorIndexOfSystemVersion)) {
          _tmpSystemVersion = null
        } else {
          _tmpSystemVersion = _cursor.getString(_cursorIndexOfSystemVersion)
        }
        val _tmpStatus: String?
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
        }
        val _tmpExternal_id: String?
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternal_id = null
        } else {
          _tmpExternal_id = _cursor.getString(_cursorIndexOfExternalId)
        }
        // Constructor arguments follow the same 22-column order as the INSERT, so a field added to
        // Retries must also be placed here at its matching position.
        _item = Retries(_tmpId_Request,_tmpI,_tmpI406,_tmpDelay,_tmpTypeSenders,_tmpToken,_tmpOld_token,_tmpMobile_version,_tmpMobile_platform,_tmpMobile_push_service,_tmpX5_id,_tmpCustom_id,_tmpDate,_tmpMobile_trigger,_tmpReason,_tmpPhone,_tmpCard_number,_tmpModel,_tmpName,_tmpSystemVersion,_tmpStatus,_tmpExternal_id)
        _result.add(_item)
      }
      return _result
    } finally {
      // Closing in finally releases the cursor on both the return path and the exception path.
      _cursor.close()
      _statement.n()
    }
  }

  /**
   * Deletes every row but keeps the table. The shared statement is acquired before the transaction
   * starts and released in finally after it ends, so it is returned for reuse even when execution
   * throws.
   */
  public override fun deleteAll(): Unit {
    __db.assertNotSuspendingTransaction()
    val _stmt: h_2 = __preparedStmtOfDeleteAll.acquire()
    __db.beginTransaction()
    try {
      _stmt.x()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  /**
   * Deletes the row whose id_Request matches idRequest; since id_Request is the primary key, at
   * most one row can match. The parameter is bound before beginTransaction, and a null idRequest
   * takes a different call from a non-null one.
   */
  public override fun deleteFromDB(idRequest: String?): Unit {
    __db.assertNotSuspendingTransaction()
    val _stmt: h_2 = __preparedStmtOfDeleteFromDB.acquire()
    // Fixed at 1 because the DELETE has a single placeholder.
    var _argIndex: Int = 1
    if (idRequest == null) {
      _stmt.d(_argIndex)
    } else {
      _stmt.M(_argIndex, idRequest)
    }
    __db.beginTransaction()
    try {
      _stmt.x()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteFromDB.release(_stmt)
    }
  }

  /**
   * Returns the row whose id_Request equals idRequest, or null when there is none. Only the first
   * row is read, and with id_Request as the primary key there is at most one.
   */
  public override fun selectFromDB(idRequest: String?): Retries? {
    val _sql: String = "SELECT * FROM retries_table WHERE id_Request = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.b(1, _sql)
    var _argIndex: Int = 1
    if (idRequest == null) {
      // With NULL bound, the condition id_Request = ? is never true in SQL, so a null idRequest
      // always yields an empty cursor and a null result.
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, idRequest)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = d_2.q0(__db, _statement)
    try {
      val _cursorIndexOfIdRequest: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "id_Request")
      val _cursorIndexOfI: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "i")
      val _cursorIndexOfI406: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "i406")
      val _cursorIndexOfDelay: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "delay")
      val _cursorIndexOfTypeSenders: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "typeSenders")
      val _cursorIndexOfToken: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "token")
      val _cursorIndexOfOldToken: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "old_token")
      val _cursorIndexOfMobileVersion: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "mobile_version")
      val _cursorIndexOfMobilePlatform: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "mobile_platform")
      val _cursorIndexOfMobilePushService: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "mobile_push_service")
      val _cursorIndexOfX5Id: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "x5_id")
      val _cursorIndexOfCustomId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "custom_id")
      val _cursorIndexOfDate: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "date")
      val _cursorIndexOfMobileTrigger: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "mobile_trigger")
      val _cursorIndexOfReason: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "reason")
      val _cursorIndexOfPhone: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "phone")
      val _cursorIndexOfCardNumber: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "card_number")
      val _cursorIndexOfModel: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "model")
      val _cursorIndexOfName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfSystemVersion: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "systemVersion")
      val _cursorIndexOfStatus: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfExternalId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "external_id")
      val _result: Retries?
      if (_cursor.moveToFirst()) {
        val _tmpId_Request: String?
        if (_cursor.isNull(_cursorIndexOfIdRequest)) {
          _tmpId_Request = null
        } else {
          _tmpId_Request = _cursor.getString(_cursorIndexOfIdRequest)
        }
        val _tmpI: Int
        _tmpI = _cursor.getInt(_cursorIndexOfI)
        val _tmpI406: Int
        _tmpI406 = _cursor.getInt(_cursorIndexOfI406)
        val _tmpDelay: Long
        _tmpDelay = _cursor.getLong(_cursorIndexOfDelay)
        val _tmpTypeSenders: Int
        _tmpTypeSenders = _cursor.getInt(_cursorIndexOfTypeSenders)
        val _tmpToken: String?
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken)
        }
        val _tmpOld_token: String?
        if (_cursor.isNull(_cursorIndexOfOldToken)) {
          _tmpOld_token = null
        } else {
          _tmpOld_token = _cursor.getString(_cursorIndexOfOldToken)
        }
        val _tmpMobile_version: String?
        if (_cursor.isNull(_cursorIndexOfMobileVersion)) {
          _tmpMobile_version = null
        } else {
          _tmpMobile_version = _cursor.getString(_cursorIndexOfMobileVersion)
        }
        val _tmpMobile_platform: String?
        if (_cursor.isNull(_cursorIndexOfMobilePlatform)) {
          _tmpMobile_platform = null
        } else {
          _tmpMobile_platform = _cursor.getString(_cursorIndexOfMobilePlatform)
        }
        val _tmpMobile_push_service: String?
        if (_cursor.isNull(_cursorIndexOfMobilePushService)) {
          _tmpMobile_push_service = null
        } else {
          _tmpMobile_push_service = _cursor.getString(_cursorIndexOfMobilePushService)
        }
        val _tmpX5_id: Int
        _tmpX5_id = _cursor.getInt(_cursorIndexOfX5Id)
        val _tmpCustom_id: String?
        if (_cursor.isNull(_cursorIndexOfCustomId)) {
          _tmpCustom_id = null
        } else {
          _tmpCustom_id = _cursor.getString(_cursorIndexOfCustomId)
        }
        val _tmpDate: String?
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate)
        }
        val _tmpMobile_trigger: String?
        if (_cursor.isNull(_cursorIndexOfMobileTrigger)) {
          _tmpMobile_trigger = null
        } else {
          _tmpMobile_trigger = _cursor.getString(_cursorIndexOfMobileTrigger)
        }
        val _tmpReason: Int
        _tmpReason = _cursor.getInt(_cursorIndexOfReason)
        val _tmpPhone: String?
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone)
        }
        val _tmpCard_number: String?
        if (_cursor.isNull(_cursorIndexOfCardNumber)) {
          _tmpCard_number = null
        } else {
          _tmpCard_number = _cursor.getString(_cursorIndexOfCardNumber)
        }
        val _tmpModel: String?
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel)
        }
        val _tmpName: String?
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName)
        }
        val _tmpSystemVersion: String?
        if (_cursor.isNull(_cursorIndexOfSystemVersion)) {
          _tmpSystemVersion = null
        } else {
          _tmpSystemVersion = _cursor.getString(_cursorIndexOfSystemVersion)
        }
        val _tmpStatus: String?
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
        }
        val _tmpExternal_id: String?
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternal_id = null
        } else {
          _tmpExternal_id = _cursor.getString(_cursorIndexOfExternalId)
        }
        // Built from the same column reads as getAll, so the two methods must change together.
        _result = Retries(_tmpId_Request,_tmpI,_tmpI406,_tmpDelay,_tmpTypeSenders,_tmpToken,_tmpOld_token,_tmpMobile_version,_tmpMobile_platform,_tmpMobile_push_service,_tmpX5_id,_tmpCustom_id,_tmpDate,_tmpMobile_trigger,_tmpReason,_tmpPhone,_tmpCard_number,_tmpModel,_tmpName,_tmpSystemVersion,_tmpStatus,_tmpExternal_id)
      } else {
        _result = null
      }
      return _result
    } finally {
      // As in getAll, the cursor closes on every path, including when the result is null.
      _cursor.close()
      _statement.n()
    }
  }

  /**
   * Reports the type converters this DAO needs. The list is empty because every field maps
   * directly to a TEXT or INTEGER column.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
