/*
 * Orders values of many unrelated types through one Comparator, picking the rule by the integer
 * kind given at construction. compare casts both arguments to the type that kind expects, so
 * pairing a kind with the wrong element type throws ClassCastException. Most kinds compare one
 * property, some reverse the usual order, and kind 1 builds its result from kind 4 and kind 5
 * comparators applied inside lists.
 */
package app.sort

import fields.StringFieldValue
import java.io.File
import java.util.Collections
import java.util.Comparator
import ranking.Rank
import scoring.Scored
import sg.w_2
import sg.x0_2
import sg.y_2
import timing.Indexed
import timing.Timed
import weighting.Weighted
import ui.layout.f0_2

class SortComparator<T>(
    val kind: Int
) : Comparator<T> {
    /**
     * Any kind not listed below falls to the else branch, which compares like kind 9.
     */
    override fun compare(p1: T, p2: T): Int = when (kind) {
        12 -> {
            val layout1 = p1 as f0_2
            val layout2 = p2 as f0_2
            val weight1 = layout1.I.p.G
            val weight2 = layout2.I.p.G
            // The value from w() only decides the order when the two weights are equal.
            if (weight1 == weight2) layout1.w().compareTo(layout2.w()) else weight1.compareTo(weight2)
        }

        4 -> SortEntry.compareWith(p1 as SortEntry, p2 as SortEntry)
        // Only the first element of each list is compared, so an empty list throws on index 0.
        0 -> (p1 as List<ProductItem>).let { items1 ->
            items1[0].rank.compareTo((p2 as List<ProductItem>)[0].rank)
        }

        3 -> (p1 as List<SemanticsConfiguration>).let { configs1 ->
            configs1[0].compareWith((p2 as List<SemanticsConfiguration>)[0])
        }

        // Each list is reduced to its natural maximum, and an empty list makes Collections.max
        // throw NoSuchElementException.
        2 -> (p1 as List<NewsItem>).let { items1 ->
            Collections.max(items1).compareWith(Collections.max(p2 as List<NewsItem>))
        }

        1 -> (p1 as List<SortEntry>).let { entries1 ->
            val entries2 = p2 as List<SortEntry>
            // Each list is reduced to its greatest entry under kind 4 and, further down, under
            // kind 5; these maxima and the two list sizes are fed in turn to the w_2 chain.
            val max1 = Collections.max(
                entries1,
                SortComparator<SortEntry>(4)
            )
            val max2 = Collections.max(entries2, SortComparator<SortEntry>(4))
            w_2.f(
                SortEntry.compareWith(
                    max1,
                    max2
                )
            )
                .a(entries1.size, entries2.size)
                .b(
                    Collections.max(entries1, SortComparator<SortEntry>(5)),
                    Collections.max(entries2, SortComparator<SortEntry>(5)),
                    SortComparator<SortEntry>(5)
                )
                .e()
        }

        5 -> (p1 as SortEntry).let { entry1 ->
            val p2Entry = p2 as SortEntry
            // Only entry1's flags choose the ordering: when entry1 is both active and preferred,
            // SortOrder.ordering is used as is, otherwise its a() result is used for both keys.
            val ordering: x0_2 =
                if (entry1.active && entry1.preferred) SortOrder.ordering else SortOrder.ordering.a()
            y_2.a
                .b(entry1.value, p2Entry.value, ordering)
                .b(entry1.order, p2Entry.order, ordering)
                .e()
        }

        // The sign of the position difference gives the order, so a smaller position sorts first.
        6 -> (p1 as Rank).let { rank1 ->
            rank1.position - (p2 as Rank).position
        }

        7 -> (p1 as Rank).let { rank1 ->
            rank1.weight.compareTo((p2 as Rank).weight)
        }

        8 -> (p1 as Scored).let { ranked1 ->
            ranked1.entry.score.compareTo((p2 as Scored).entry.score)
        }

        9 -> (p1 as Timed).let { timed1 ->
            timed1.time.compareTo((p2 as Timed).time)
        }

        // Descending by weight
        10 -> (p1 as Weighted).let { weighted ->
            (p2 as Weighted).weight.compareTo(weighted.weight)
        }

        11 -> (p1 as ByteArray).let { array1 ->
            val array2 = p2 as ByteArray
            when {
                // Arrays of equal length are compared at their first differing byte; for [1, 5]
                // against [1, 3] the result is 5 - 3 = 2, and identical arrays give 0.
                array1.size == array2.size -> {
                    var result = 0
                    for (i in array1.indices) {
                        if (array1[i] != array2[i]) {
                            result = (array1[i] - array2[i]).toInt()
                            break
                        }
                    }
                    result
                }

                else -> array1.size - array2.size
            }
        }

        // Newest file first
        13 -> (p1 as File).let { file1 ->
            (p2 as File).lastModified().compareTo(file1.lastModified())
        }

        14 -> (p1 as StringFieldValue).let { value1 ->
            value1.text.compareTo((p2 as StringFieldValue).text)
        }

        15 -> (p1 as Indexed).let { indexed1 ->
            indexed1.entry.index.compareTo(
                (p2 as Indexed).entry.index
            )
        }

        else -> (p1 as Timed).let { timed1 ->
            timed1.time.compareTo((p2 as Timed).time)
        }
    }
}
