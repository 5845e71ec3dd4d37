/*
 * Empty final subclass that adds no members or behavior to its Room base class.
 */
package dao;

import androidx.room.o0_2;

public final class ItemDao extends o0_2 {
}
