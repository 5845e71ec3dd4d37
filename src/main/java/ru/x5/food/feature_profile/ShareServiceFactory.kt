/*
 * Supplies a ShareService obtained from a_2 by its class, cast to ShareService.
 */
package ru.x5.food.feature_profile

import J8.a_2

import share.ShareService

object ShareServiceFactory : () -> ShareService {
    override fun invoke(): ShareService = a_2.b().a.b.a(null, null, ShareService::class) as ShareService
}
