/*
 * Room entity for the table blocked_comments, holding only an integer id that is its primary key.
 */
package ru.fendatra.database.comments

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "blocked_comments")
data class BlockedCommentsEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Int)
