/*
 * Converts stored work spec records into WorkInfo values, deriving each record's progress,
 * interval window and next run time. The same class also provides extractors, adjusts view padding
 * from window insets and acts as a callback. These roles share no state with each other.
 */
package app.work

import android.view.View
import app.extractor.Extractor
import app.extractor.ExtractorProvider
import app.extractors.MediaExtractor
import app.longlist.ListMapper
import app.records.WorkSpecRecord
import app.util5.CommonUtils
import callback.Callback
import work.Data
import work.IntervalWindow
import work.State
import work.WorkInfo
import x4.t_2
import x4.v1_2
import java.util.UUID

class WorkInfoMapper(val kind: Int) :

  ListMapper<List<WorkSpecRecord>?, List<WorkInfo>?>, ExtractorProvider, Callback<Target>, t_2 {
  override fun apply(list: List<WorkSpecRecord>?): List<WorkInfo>? {
    // A null list yields null, while an empty list yields an empty list.
    if (list != null) {
      return list.map { spec ->
        val progress = spec.progress
        val state = spec.state
        // Only the first progress entry is used; with no entries the result is Data.EMPTY.
        val progressData = if (progress.isNotEmpty()) progress[0] else Data.EMPTY
        // UUID.fromString throws IllegalArgumentException for a malformed id, which fails the
        // whole mapping.
        val id = UUID.fromString(spec.id)
        // Copying into a HashSet drops duplicate tags and their order.
        val tagSet = HashSet(spec.tags)
        val output = spec.output
        val runAttemptCount = spec.runAttemptCount
        val generation = spec.generation
        val constraints = spec.constraints
        val initialDelay = spec.initialDelay
        val interval = spec.intervalDuration
        // Only periodic specs (non-zero interval) carry an interval window.
        val window = if (interval != 0L) IntervalWindow(interval, spec.flexDuration) else null
        // Inside this branch the first argument reduces to runAttemptCount > 0; for example, a
        // count of 0 passes false and a count of 2 passes true.
        val nextRunTime = if (state == State.ENQUEUED) {
          CommonUtils.calculateNextRunTime(
            state == State.ENQUEUED && runAttemptCount > 0,
            runAttemptCount,
            spec.backoffPolicy,
            spec.backoffDelayDuration,
            spec.lastEnqueueTime,
            spec.periodCount,
            interval != 0L,
            initialDelay,
            spec.flexDuration,
            interval,
            spec.nextScheduleTimeOverride
          )
        } else {
          // Any state other than ENQUEUED gets Long.MAX_VALUE as its next run time.
          Long.MAX_VALUE
        }
        WorkInfo(
          id,
          state,
          tagSet,
          output,
          progressData,
          runAttemptCount,
          generation,
          constraints,
          initialDelay,
          window,
          nextRunTime,
          spec.stopReason
        )
      }
    }
    return null
  }

  override fun createExtractors(): Array<Extractor> = arrayOf(MediaExtractor())

  /**
   * Changes only the bottom padding, resets left, top and right to 0, and returns the insets
   * unchanged.
   */
  override fun e(v: View, insets: v1_2): v1_2 {
    val impl = insets.a
    val imeBottom = impl.g(8).d
    val navBarBottom = impl.g(2).d
    // Without the type-8 inset, the bottom padding is negative to pull the view down.
    if (imeBottom == 0) {
      v.setPadding(0, 0, 0, -navBarBottom)
      return insets
    }
    // For example, imeBottom 300 and navBarBottom 48 give 300 - 96 = 204; an imeBottom below twice
    // navBarBottom gives negative padding.
    v.setPadding(0, 0, 0, imeBottom - navBarBottom * 2)
    return insets
  }

  override fun invoke(target: Target) {
    target.javaClass
  }
}
