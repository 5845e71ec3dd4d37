/*
 * Maps follower and subscription responses to page models. The item mappers copy each field across
 * unchanged, except that a null last name becomes an empty string. The list mappers keep page,
 * maxPerPage and totalCount and map the items in their original order.
 */
package app.mapping

import app.model.subscriptions.FollowerResponse
import app.model.subscriptions.FollowersListResponse
import app.model.subscriptions.SubscriptionResponse
import app.model.subscriptions.SubscriptionsListResponse
import app.social.Follower
import app.social.FollowersPage
import app.social.Subscription
import app.social.SubscriptionsPage

/**
 * A missing last name becomes "" so the model never holds null there.
 */
fun FollowerResponse.toItemModel(): Follower = Follower(
    id = id,
    firstName = firstName,
    lastName = lastName ?: "",
    description = description,
    nickname = nickname,
    avatarPath = avatarPath,
    followersCount = followersCount,
    isFollow = isFollow
)

/**
 * An empty items list gives a page with no followers.
 */
fun FollowersListResponse.toSectionModel(): FollowersPage = FollowersPage(
    page = page,
    maxPerPage = maxPerPage,
    totalCount = totalCount,
    followers = items.map { it.toItemModel() }
)

/**
 * Same field mapping as toItemModel, producing a Subscription.
 */
fun SubscriptionResponse.toPageModel(): Subscription = Subscription(
    id = id,
    firstName = firstName,
    lastName = lastName ?: "",
    description = description,
    nickname = nickname,
    avatarPath = avatarPath,
    followersCount = followersCount,
    isFollow = isFollow
)

/**
 * Each item goes through toPageModel; an empty items list gives an empty page.
 */
fun SubscriptionsListResponse.toFolderModel(): SubscriptionsPage = SubscriptionsPage(
    page = page,
    maxPerPage = maxPerPage,
    totalCount = totalCount,
    subscriptions = items.map { it.toPageModel() }
)
