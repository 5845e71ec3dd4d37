/*
 * Resolves a DeliveryReporter from Koin on construction, for code that Koin does not construct.
 */
package ru.fendatra.push

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import pushreporting.DeliveryReporter

class DeliveryReporterLocator : KoinComponent {
    val reporter: DeliveryReporter = get()
}
