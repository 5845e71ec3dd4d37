/*
 * Declares a Koin module with one shared interactor and two factories. Each is bound to an
 * interface, so consumers resolve it by that type.
 */
package app.di15

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

import app.welnevio.WelneVioInteractor
import app.welnevio.WelneVioInteractorImpl

import app.widget2.WidgetNavigator
import app.widget2.WidgetNavigatorImpl

import app.menu.widget.MenuSource
import app.menu.widget.WelneVioWidgetInteractor

private val diModule = module {
    single { WelneVioInteractorImpl(get()) } bind WelneVioInteractor::class
    // A factory creates a fresh instance on each request, unlike the single above.
    factory { WelneVioWidgetInteractor(get(), get(), androidApplication().applicationContext) } bind MenuSource::class
    factory { WidgetNavigatorImpl(androidApplication().applicationContext) } bind WidgetNavigator::class
}

fun getDiModule(): Module = diModule
