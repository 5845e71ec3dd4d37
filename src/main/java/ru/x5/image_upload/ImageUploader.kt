/*
 * Keeps a process-wide map from image URI to its latest UploadState and emits a copy of the whole
 * map on every change. uploadImage starts a worker and returns that URI's view of the stream.
 * initialize must run before uploadImage or cancelUpload.
 */
package ru.x5.image_upload

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.WorkManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
object ImageUploader {

  lateinit var context: Context
  private val statuses = HashMap<String, UploadState>()
  /**
   * With no replay, a collector sees only states emitted after it subscribes.
   */
  private val statusFlow = MutableSharedFlow<HashMap<String, UploadState>>()

  fun initialize(context: Context) {
    this.context = context
  }

  fun cancelUpload(uri: String) {
    updateStatus(uri, UploadState.Idle)
    WorkManager.getInstance(context).cancelAllWorkByTag(uri)
  }

  fun updateStatus(uri: String, status: UploadState) {
    GlobalScope.launch {
      val snapshot = synchronized(statuses) {
        statuses[uri] = status
        // The copy is made under the lock, so later updates do not alter an emitted map.
        HashMap(statuses)
      }
      statusFlow.emit(snapshot)
    }
  }

  fun uploadImage(uri: String): Flow<UploadState> {
    ImageUploadWorker.enqueue(uri, WorkManager.getInstance(context))
    return statusFlow.map { statusMap ->
      statusMap[uri] ?: UploadState.Idle
    }
  }
}
