/*
 * Shared base for the player's list dialogs: a bottom sheet holding a RecyclerView whose rows come
 * from the subclass's binder and whose clicks reach onItemSelected. onCreate builds the adapter
 * and list before the platform setup, and subclasses fill the list afterwards with
 * adapter.submitList. onStart and onStop add and remove the subclass's player listener, so the
 * list follows the player only while the dialog is shown. The width is capped at maxWidth each
 * time the dialog starts.
 */
package app.recycler

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.articles.BooleanHasher
import app.player.BaseEvent
import app.player.BasePlayer
import app.player.PlayerListener
import comment.rating.DialogClickCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dialogs.BaseSheetDialog
import ru.x5.foodru.R

abstract class BaseTrackDialog(context: Context, val player: BaseEvent) :
    BaseSheetDialog(context, R.style.one_video_DialogTheme) {

    companion object {
        /**
         * Upper bound for the dialog width in pixels, computed once and shared by every dialog.
         */
        val maxWidth = BooleanHasher.toPixels(1, 480).toInt()
    }

    abstract val binder: ItemViewHolderFactory

    abstract fun onItemSelected(item: ListItem)

    lateinit var adapter: TrackAdapter

    abstract fun getListener(): PlayerListener

    override fun onCreate(savedInstanceState: Bundle?) {
        // The adapter must exist before subclasses call their populate methods after
        // super.onCreate, because adapter is lateinit.
        adapter = TrackAdapter(binder).apply {
            clickListener = DialogClickCallback(25, this@BaseTrackDialog)
        }
        val rootView = LayoutInflater.from(context).inflate(R.layout.one_video_dialog_view, null, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must be a RecyclerView, or this cast throws.
        val view = rootView as RecyclerView
        setContentView(view)
        view.itemAnimator = null
        view.layoutAnimation = null
        view.adapter = adapter
        view.overScrollMode = View.OVER_SCROLL_NEVER
        view.layoutManager = LinearLayoutManager(context)
        view.clipToOutline = true

        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // The material bottom sheet container gets a transparent background and opens expanded.
        if (bottomSheet != null) {
            bottomSheet.background = null
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Final, so every dialog resizes and registers its listener. getListener must return the same
     * object here and in onStop, or removal will not match.
     */
    final override fun onStart() {
        startWithResize()
        (player as BasePlayer).addListener2(getListener())
    }

    override fun onStop() {
        super.onStop()
        (player as BasePlayer).removeListener2(getListener())
    }

    fun resizeWindow() {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val windowBounds = if (Build.VERSION.SDK_INT >= 30) {
            wm.currentWindowMetrics.bounds
        } else {
            val metrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(metrics)
            Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
        // Example: a 1080 px window with a 960 px maxWidth gets 960, while a 720 px window keeps
        // 720. A height of -1 is MATCH_PARENT.
        val w = if (windowBounds.width() < maxWidth) {
            windowBounds.width()
        } else {
            maxWidth
        }
        window?.setLayout(w, -1)
    }

    fun startWithResize() {
        super.onStart()
        resizeWindow()
    }
}
