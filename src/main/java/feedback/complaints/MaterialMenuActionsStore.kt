/*
 * Drives the menu of actions on a material, comment or user profile: share, complain, block and
 * unblock. A caller first passes ids and context to configure, which stores them in mutable
 * fields, derives the content type and asynchronously builds the menu items into stateStore. Each
 * item's click goes through dispatch, which reads those fields at click time to send analytics,
 * hand a complaint to the support sender, open a share link, or call the blocking repository.
 * Blocking goes through a confirmation dialog held in state, and a failed block or unblock is
 * pushed once through eventChannel. The caller's callback is told of the change before the
 * repository call and again if it fails.
 */
package feedback.complaints

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.UgcPolicyAnalytics
import app.analytics2.ScrollTracker
import app.analytics4.InteractionEvent
import app.article.ContentKeys
import app.article.ContentType
import app.core3.openUrl
import ru.x5.food.R
import app.screens.Screen
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import app.settings2.SupportShareSender
import app.toggle.ToggleState
import author.blocking.repository.AuthorBlockingRepository
import app.support.SupportSubject as ComplainSubject
import currentuser.CurrentUserRepository
import devtools.DevToolsRepository
import kotlinx.coroutines.launch
import analytics.ClickLocation
import app.analytics.model.AnalyticsMaterialDetails as DetailType
import app.analytics.model.MaterialAction
import feedback.complaints.ComplaintIcons

class MaterialMenuActionsStore(
    private val materialAnalytics: ScrollTracker,
    private val devToolsRepository: DevToolsRepository,
    private val application: Application,
    private val sender: SupportShareSender,
    private val authorBlockingRepository: AuthorBlockingRepository,
    private val authStore: ToggleState,
    private val currentUserRepository: CurrentUserRepository,
    private val ugcPolicyAnalytics: UgcPolicyAnalytics,
) : ViewModel() {

    /**
     * Holds the menu items and the optional blocking confirmation dialog; every change goes
     * through updateState with copy, so the other fields keep their values.
     */
    val stateStore = StateStore(MaterialMenuActionsState())
    /**
     * Carries one-off blocking results; only AuthorBlockingError is sent here, when a block or
     * unblock call throws.
     */
    val eventChannel = SingleEventChannel<BlockingResult>()
    private var materialId: String? = null
    private var authorId: Int? = null
    /**
     * The profile acted on by block, unblock and their analytics; a null or -1 value makes block
     * and unblock do nothing.
     */
    private var targetId: Int? = null
    private var sourceId: Int? = null
    /**
     * These defaults apply only until configure runs; every action reads the fields at click time,
     * so a later configure also changes what earlier menu items act on.
     */
    private var detailType: DetailType = DetailType.MATERIAL
    private var location: ClickLocation = ClickLocation.NAVBAR
    private var contentType: ContentType = ContentType.RECIPE
    private var screen: Screen = Screen.RECIPE
    /**
     * Only true picks the Unblock item; null is treated as not blocked.
     */
    private var isAuthorBlocked: Boolean? = null
    /**
     * Invoked with the target id and two flags around block and unblock requests; the handlers
     * below show the exact values passed at each step.
     */
    private var callback: ((Int?, Boolean, Boolean) -> Unit)? = null
    private var isAuthor: Boolean = false

    /**
     * Must run before the menu is used: it sets every field the actions read and then launches the
     * coroutine that fills menuActions. contentType is not a parameter; it is derived from
     * materialId below.
     */
    fun configure(
        materialId: String?,
        authorId: Int?,
        targetId: Int?,
        sourceId: Int?,
        detailType: DetailType,
        location: ClickLocation,
        screen: Screen,
        isAuthorBlocked: Boolean?,
        callback: ((Int?, Boolean, Boolean) -> Unit)?,
        isAuthor: Boolean,
    ) {
        this.materialId = materialId
        this.authorId = authorId
        this.targetId = targetId
        this.detailType = detailType
        this.location = location
        this.sourceId = sourceId
        this.screen = screen
        this.isAuthorBlocked = isAuthorBlocked
        this.callback = callback
        this.isAuthor = isAuthor
        // The material id carries the content type's string value; recipes are the fallback
        val type = ContentType.entries.firstOrNull {
            it.value == materialId
        }
        contentType = type ?: ContentType.RECIPE
        // Runs last so the list is built from the values just stored.
        setupActionList()
    }

    /**
     * Logs the intention to block and opens the confirmation dialog; its two buttons route back
     * through dispatch, so confirming blocks and dismissing only clears the dialog.
     */
    private fun openMenu() {
        logAnalyticsEvent(InteractionEvent.INTENTION)
        stateStore.updateState {
            it.copy(
                authorBlockingDialog = AuthorBlockingDialog(
                    { dispatch(ComplaintAction.AuthorBlockConfirm.INSTANCE) },
                    { dispatch(ComplaintAction.AuthorBlockDismiss.INSTANCE) }
                )
            )
        }
    }

    /**
     * Single entry point for menu and dialog clicks; each action is matched against its shared
     * INSTANCE object.
     */
    private fun dispatch(action: ComplaintAction) {
        when (action) {
            ComplaintAction.AuthorBlock.INSTANCE -> {
                openMenu()
            }
            ComplaintAction.AuthorUnblock.INSTANCE -> {
                handleAuthorUnblock()
            }
            ComplaintAction.AuthorBlockDismiss.INSTANCE -> {
                onDismiss()
            }
            ComplaintAction.AuthorBlockConfirm.INSTANCE -> {
                handleAuthorBlockConfirm()
            }

            ComplaintAction.Complain.INSTANCE -> {
                submitComplaint()
            }
            ComplaintAction.Share.INSTANCE -> {
                shareMaterial()
            }
        }
    }

    /**
     * Clears the dialog before launching, so no second confirm can come through it. The callback
     * gets (id, true, false) before the repository call and (id, false, false) if either throws;
     * FACT is logged only when blockAuthor returns without throwing.
     */
    private fun handleAuthorBlockConfirm(){
        val localTargetId = targetId
        // -1 is handled like a missing target: nothing happens and the dialog stays open.
        if (localTargetId != null && localTargetId != -1) {
            stateStore.updateState { it.copy(authorBlockingDialog = null) }
            viewModelScope.launch {
                runCatching {
                    callback?.invoke(localTargetId, true, false)
                    authorBlockingRepository.blockAuthor(localTargetId)
                }.onSuccess {
                    logAnalyticsEvent(InteractionEvent.FACT)
                }.onFailure {
                    eventChannel.send(BlockingResult.AuthorBlockingError.INSTANCE)
                    callback?.invoke(localTargetId, false, false)
                }
            }
        }
    }

    private fun onDismiss(){
        stateStore.updateState { it.copy(authorBlockingDialog = null) }
    }

    /**
     * Unblocks with no confirmation dialog. The callback gets (id, true, false) first; on failure
     * it gets (id, false, true) before the error event is sent, the reverse of the block path's
     * order.
     */
    private fun handleAuthorUnblock(){
        val localTargetId = targetId
        if(localTargetId != null && localTargetId != -1) {
            viewModelScope.launch {
                runCatching {
                    callback?.invoke(localTargetId, true, false)
                    authorBlockingRepository.unblockAuthor(localTargetId)
                }.onSuccess {
                    // Unlike the block path, this sends an UnblockEvent rather than a BlockEvent.
                    logFactAnalyticsEvent()
                }.onFailure {
                    callback?.invoke(localTargetId, false, true)
                    eventChannel.send(BlockingResult.AuthorBlockingError.INSTANCE)
                }
            }
        }
    }
    /**
     * Sends up to three things in order: a click event to materialAnalytics only when both
     * materialId and authorId are set, a complain event to ugcPolicyAnalytics, and the support
     * request to sender, which runs even when those ids are missing.
     */
    private fun submitComplaint() {
        val localMaterialId = materialId
        val localAuthorId = authorId
        if (localMaterialId != null && localAuthorId != null) {
            val key = ContentKeys.keyFor(contentType, localAuthorId)
            materialAnalytics.sendMaterialClick(
                location,
                detailType,
                MaterialAction.COMPLAIN,
                InteractionEvent.CLICK,
                targetId,
                key,
                getScreenName(),
            )
        }
        // Maps the context to the policy analytics type. A material whose id is not recipe,
        // article or news gives null, as does a user with no targetId; for example, USER with
        // targetId 12 gives ProfileType(12).
        val pluginType: UgcPolicyAnalytics.ContentType? = when (detailType) {
            DetailType.MATERIAL -> {
                val localMaterialId = materialId
                val type = localMaterialId?.let {ContentType.fromValue(it)}
                when (type) {
                    ContentType.RECIPE -> UgcPolicyAnalytics.ContentType.Recipe
                    ContentType.ARTICLE -> UgcPolicyAnalytics.ContentType.Article
                    ContentType.NEWS -> UgcPolicyAnalytics.ContentType.News
                    else -> null
                }
            }

            DetailType.USER -> targetId?.let{ UgcPolicyAnalytics.ContentType.ProfileType(it) }
            DetailType.COMMENT -> UgcPolicyAnalytics.ContentType.Comment
        }
        // Only comment clicks count as COMMENT; every other location is reported as COVER.
        val plugType = when (location) {
            ClickLocation.COMMENT -> UgcPolicyAnalytics.PlugType.COMMENT
            else -> UgcPolicyAnalytics.PlugType.COVER
        }
        // For material, the key is built from the author id. Example: targetId 7 with author 3
        // keys on 3.
        val feedMaterialId: String? = if (detailType == DetailType.MATERIAL && localMaterialId != null && localAuthorId != null) {
            ContentType.fromValue(localMaterialId)?.let { ContentKeys.keyFor(it, localAuthorId) }
        } else {
            null
        }
        ugcPolicyAnalytics.onEvent(
            UgcPolicyAnalytics.ReportEvent.ComplainEvent(
                contentType = pluginType,
                plugType = plugType,
                screenId = feedMaterialId,
                screen = screen,
            )
        )
        val subject = when (detailType) {
            DetailType.MATERIAL -> ComplainSubject.MATERIAL_COMPLAIN_SUBJECT
            DetailType.USER -> ComplainSubject.USER_COMPLAIN_SUBJECT
            DetailType.COMMENT -> ComplainSubject.COMMENT_COMPLAIN_SUBJECT
        }
        // For USER, item and search are null, so only sourceId and targetId go with the request;
        // for example, targetId 12 and sourceId 4 send opn 4 and color 12.
        sender.send(
            subject = subject,
            item = if (detailType != DetailType.USER) localAuthorId else null,
            search = if (detailType != DetailType.USER) localMaterialId else null,
            opn = sourceId,
            color = targetId,
        )
    }

    /**
     * Logs the share click only when both ids are set, but opens the link in every case.
     */
    private fun shareMaterial() {
        val localMaterialId = materialId
        if (localMaterialId != null) {
            val localAuthorId = authorId
            if (localAuthorId != null){
                val key = ContentKeys.keyFor(contentType, localAuthorId)
                materialAnalytics.sendMaterialClick(
                    location,
                    detailType,
                    MaterialAction.SHARE,
                    InteractionEvent.CLICK,
                    targetId,
                    key,
                    getScreenName()
                )
            }
        }
        // A missing authorId becomes -1 in the link rather than stopping the share.
        val url = buildContentUrl(
            todayId = authorId ?: -1,
            baseUrl = devToolsRepository.baseUrl,
        )
        application.openUrl(
            url = url,
        )
    }
    /**
     * Follows contentType derived from materialId, not the screen field passed to configure; types
     * other than the four listed give an empty string.
     */
    private fun getScreenName() : String{
        return when(contentType){
            ContentType.RECIPE -> Screen.RECIPE.viewName
            ContentType.ARTICLE -> Screen.ARTICLE.viewName
            ContentType.NEWS -> Screen.NEWS.viewName
            ContentType.PRODUCT -> Screen.PRODUCT.viewName
            else -> ""
        }
    }

    /**
     * baseUrl is joined with no separator, so it is expected to end in a slash; for a recipe with
     * todayId 42 the appended path is recipes/42. Product and any other type give an empty string.
     */
    private fun buildContentUrl(
        todayId: Int,
        baseUrl: String,
    ): String {
        return when (contentType){
            ContentType.RECIPE -> "${baseUrl}recipes/$todayId"
            ContentType.ARTICLE -> "${baseUrl}articles/$todayId"
            ContentType.NEWS -> "${baseUrl}news/$todayId"
            else -> ""
        }
    }

    /**
     * Sends a BlockEvent tagged with the given stage: INTENTION when the dialog opens and FACT
     * after a successful block. Nothing is sent without a targetId, and without an authorId the
     * screenId is null.
     */
    private fun logAnalyticsEvent(interactionEvent: InteractionEvent) {
        val toId = targetId
        val fromId = authorId

        if (toId != null) {
            val blockDto = UgcPolicyAnalytics.ContentType.ProfileType(toId)
            val plugType = when (location) {
                ClickLocation.COMMENT -> UgcPolicyAnalytics.PlugType.COMMENT
                else -> UgcPolicyAnalytics.PlugType.COVER
            }
            val materialIdStr = if (fromId != null) ContentKeys.keyFor(contentType, fromId) else null
            ugcPolicyAnalytics.onEvent(
                UgcPolicyAnalytics.ReportEvent.BlockEvent(
                    contentType = blockDto,
                    plugType = plugType,
                    screenId = materialIdStr,
                    screen = screen,
                    eventAction = interactionEvent,
                )
            )
        }
    }

    /**
     * Builds the same data as logAnalyticsEvent but always sends an UnblockEvent at the FACT
     * stage; it is called only after a successful unblock.
     */
    private fun logFactAnalyticsEvent() {
        val toId = targetId
        val fromId = authorId

        if (toId != null) {
            val blockDto = UgcPolicyAnalytics.ContentType.ProfileType(toId)
            val plugType = when (location) {
                ClickLocation.COMMENT -> UgcPolicyAnalytics.PlugType.COMMENT
                else -> UgcPolicyAnalytics.PlugType.COVER
            }
            val materialIdStr = if (fromId != null) ContentKeys.keyFor(contentType, fromId) else null
            ugcPolicyAnalytics.onEvent(
                UgcPolicyAnalytics.ReportEvent.UnblockEvent(
                    contentType = blockDto,
                    plugType = plugType,
                    screenId = materialIdStr,
                    screen = screen,
                    eventAction = InteractionEvent.FACT,
                )
            )
        }
    }

    /**
     * Builds the menu in a coroutine because it first needs the current profile; the result
     * replaces menuActions as a whole, so the previous list stays until this finishes.
     */
    private fun setupActionList() {
        viewModelScope.launch {
            // A failed user lookup leaves -1, which matches no real target
            val userId = currentUserRepository.getProfile().getOrNull()?.id ?: -1
            val isAuthorizationEnabled = authStore.isEnabled
            val actions = mutableListOf<ComplaintSink>()

            when (detailType) {
                DetailType.MATERIAL -> {
                    // Authors get no Share item on their own material.
                    if (!isAuthor) {
                        val shareTxt = application.getString(R.string.share)
                        actions += ComplaintSink(
                            title = shareTxt,
                            icon = ComplaintIcons.shareIcon(),
                            testTag = "MaterialMoreBottomSheetShare",
                            onClick = { dispatch(ComplaintAction.Share.INSTANCE) },
                        )
                    }
                    // Hides Complain when the target is the signed-in user; for example, user id 5
                    // and targetId 5 leave only Share. A null targetId always shows it.
                    if (targetId == null || targetId != userId) {
                        val complainTxt = application.getString(R.string.complain)
                        actions += ComplaintSink(
                            title = complainTxt,
                            icon = ComplaintIcons.complainIcon(),
                            testTag = "MaterialMoreBottomSheetComplain",
                            onClick = { dispatch(ComplaintAction.Complain.INSTANCE) },
                        )
                    }
                }
                // Comments always offer Complain, and Block appears only when authorization is
                // enabled; there is no Unblock branch here.
                DetailType.COMMENT -> {
                    val complainTxt = application.getString(R.string.complain)
                    actions += ComplaintSink(
                        title = complainTxt,
                        icon = ComplaintIcons.complainIcon(),
                        testTag = "MaterialMoreBottomSheetComplain",
                        onClick = { dispatch(ComplaintAction.Complain.INSTANCE) },
                    )
                    if (isAuthorizationEnabled) {
                        val blockTxt = application.getString(R.string.block)
                        actions += ComplaintSink(
                            title = blockTxt,
                            icon = ComplaintIcons.blockIcon(),
                            testTag = "MaterialMoreBottomSheetBlock",
                            onClick = { dispatch(ComplaintAction.AuthorBlock.INSTANCE) },
                        )
                    }
                }
                DetailType.USER -> {
                    val complainTxt = application.getString(R.string.complain)
                    actions += ComplaintSink(
                        title = complainTxt,
                        icon = ComplaintIcons.complainIcon(),
                        testTag = "MaterialMoreBottomSheetComplain",
                        onClick = { dispatch(ComplaintAction.Complain.INSTANCE) },
                    )
                    // With authorization enabled, a profile gets exactly one of Unblock or Block,
                    // picked from isAuthorBlocked.
                    if (isAuthorizationEnabled) {
                        val blocked = isAuthorBlocked == true
                        if (blocked) {
                            val unblockTxt = application.getString(R.string.unblock)
                            actions += ComplaintSink(
                                title = unblockTxt,
                                icon = ComplaintIcons.unblockIcon(),
                                testTag = "MaterialMoreBottomSheetUnblock",
                                onClick = { dispatch(ComplaintAction.AuthorUnblock.INSTANCE) },
                            )
                        } else {
                            val blockTxt = application.getString(R.string.block)
                            actions += ComplaintSink(
                                title = blockTxt,
                                icon = ComplaintIcons.blockIcon(),
                                testTag = "MaterialMoreBottomSheetBlock",
                                onClick = { dispatch(ComplaintAction.AuthorBlock.INSTANCE) },
                            )
                        }
                    }
                }
            }

            // Assigned in one step after all branches, so observers never see a partly built list.
            stateStore.updateState { it.copy(menuActions = actions) }
        }
    }


}
