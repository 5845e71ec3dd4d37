/*
 * A HorizontalScrollView for a carousel that reports user drags and jumps between pages sized from
 * the first two items of its LinearLayout child. Touch interception flags the start of a drag once
 * horizontal movement passes a threshold, and lifting or cancelling posts the end of the drag.
 * snapToPage and smoothSnapToPage scroll to the page times the item width plus the gap, store the
 * page and report it every time. Setting isScrollEnabled to false shuts off both touch paths.
 */
package ru.x5.media.presentation.ui.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import kotlin.math.abs

internal class SnapHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HorizontalScrollView(context, attrs) {

    /**
     * Receives true once per gesture after the threshold and false after each up or cancel.
     */
    var onUserDragStateChanged: ((Boolean) -> Unit)? = null
    var onSnappedPageChanged: ((Int) -> Unit)? = null
    /**
     * When false, neither handler intercepts nor consumes touches.
     */
    var isScrollEnabled: Boolean = true

    private var touchStartX = 0f
    private var isDragging = false
    private var currentPage = 0

    init {
        // Контент может быть шире вьюпорта
        isFillViewport = false
        overScrollMode = OVER_SCROLL_NEVER
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (!isScrollEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Each new gesture resets its start point and drag flag.
                touchStartX = event.x
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - touchStartX
                // The threshold is in raw pixels, either direction; isDragging keeps the true
                // callback to one per gesture.
                if (!isDragging && abs(dx) > DRAG_THRESHOLD) {
                    isDragging = true
                    onUserDragStateChanged?.invoke(true)
                }
            }
        }
        // Still defers to the base class, so normal scroll interception goes on.
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isScrollEnabled) return false
        if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            // Posted so that endDrag runs after the base class has handled the up or cancel event.
            post { endDrag() }
        }
        return super.onTouchEvent(ev)
    }

    private fun endDrag() {
        isDragging = false
        onUserDragStateChanged?.invoke(false)
    }

    fun snapToPage(page: Int) {
        val spacing = itemSpacing
        val pageWidth = pageWidth
        // Example: 300 px items with margins of 8 and 8 give a spacing of 16, so page 2 scrolls to
        // 632.
        val target = (pageWidth + spacing) * page
        // Мгновенный скролл без анимации
        scrollTo(target, 0)
        
        // Проверяем, изменилась ли страница
        if (page != currentPage) {
            currentPage = page
            onSnappedPageChanged?.invoke(page)
        } else {
            // Даже если страница не изменилась, вызываем callback
            onSnappedPageChanged?.invoke(page)
        }
    }

    /**
     * Плавно перелистывает к указанной странице с анимацией.
     */
    fun smoothSnapToPage(page: Int) {
        val spacing = itemSpacing
        val pageWidth = pageWidth
        val target = (pageWidth + spacing) * page
        smoothScrollTo(target, 0)
        
        if (page != currentPage) {
            currentPage = page
            onSnappedPageChanged?.invoke(page)
        } else {
            // Даже если страница не изменилась, вызываем callback
            onSnappedPageChanged?.invoke(page)
        }
    }

    private val pageWidth: Int
        get() = (getChildAt(0) as? android.widget.LinearLayout)?.getChildAt(0)?.measuredWidth ?: 0

    private val itemSpacing: Int
        get() {
            // The gap is taken from the first two items only and applied to every page.
            val ll = getChildAt(0) as? android.widget.LinearLayout ?: return 0
            if (ll.childCount <= 1) return 0
            val first = ll.getChildAt(0).layoutParams as? ViewGroup.MarginLayoutParams ?: return 0
            val second = ll.getChildAt(1).layoutParams as? ViewGroup.MarginLayoutParams ?: return 0
            return first.rightMargin + second.leftMargin
        }

    private companion object {
        const val DRAG_THRESHOLD = 8f
    }
}
