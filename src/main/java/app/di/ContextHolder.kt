/*
 * Holds an Android Context behind the ContextSource type.
 */
package app.di

import android.content.Context

class ContextHolder(
    private val context: Context,
) : ContextSource
