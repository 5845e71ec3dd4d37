/*
 * Drives one page of a feedback campaign by holding that page's field states and checking the
 * campaign's transforms against current and earlier answers. updateFields loads a page, then
 * recomputes visibility for fields that SHOW transforms target. It then either skips the page when
 * every input field is hidden or, on the last page, schedules an autoclose. onFieldUpdated handles
 * a button press by checking required fields and picking a transition; any other field change
 * rechecks the fields that depend on it. Answers from pages already left build up in the
 * companion-level previousFields, which onClose clears, and scrolling does nothing until
 * bindScrollState has been called.
 */
package feedback

import android.content.Intent
import android.net.Uri
import feedback.shared.sdk.api.network.entities.CampaignInfo
import feedback.shared.sdk.api.network.entities.FieldResult
import feedback.shared.sdk.api.network.entities.PageResult
import feedback.shared.sdk.api.network.entities.PageType
import feedback.shared.sdk.api.network.entities.Transform
import feedback.shared.sdk.api.network.entities.TransformAction
import feedback.shared.sdk.api.network.entities.TransformData
import feedback.shared.sdk.api.network.entities.TransformRule
import feedback.shared.sdk.api.network.entities.TransformType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Gets every collaborator through the constructor and sends all page and finish results through
 * pageResultListener.
 */
class CampaignPageController(
    private val currentCampaignInfo: CampaignInfo,
    private val campaignPages: CampaignPages,
    private val pageResultListener: PageResultListener,
    private val compositeDisposable: CompositeDisposable,
    private val currentActivityHelper: ActivityHelper,
    private val propertiesHelper: PropertiesHelper,
    private val coroutineScope: CoroutineScope
) : PageActions {
    /**
     * Holds the current page's fields in display order; once a privacy field has arrived, it is
     * appended at the end on every later page.
     */
    private val fields = mutableListOf<FieldState>()

    // 1, если пользователь ушёл по ссылке из кампании
    private var closed = 0
    /**
     * Remembers the privacy field so updateFields can carry it onto each new page's field list.
     */
    private var currentField: FieldState? = null

    /**
     * Stays null until bindScrollState runs, and every scroll call is skipped while it is null.
     */
    private var scrollState: b0.b2_2? = null

    override fun onClose() {
        // Passes 1 as the second PageResult argument, where transitions pass 0, and the closed
        // flag as the last one.
        val result = buildPageResult2(1, closed)
        pageResultListener.onPageResult("", result)
        // Clearing the shared answers means a later campaign does not see this campaign's answers
        // from earlier pages.
        previousFields.clear()
    }

    override fun scrollTo(position: Int) {
        coroutineScope.launch {
            scrollState?.animateScrollTo(position)
        }
    }

    override fun updateFields(list: List<FieldState>) {
        // A list holding a privacy field is taken as an addition, not a new page, so no visibility
        // or page-type handling runs for it.
        val privacy = list.firstOrNull { it.fieldModel.type == FieldType2.Privacy }
        if (privacy != null) {
            currentField = privacy
            if (!fields.contains(privacy)) {
                fields.add(privacy)
            }
            return
        }
        // Saves the outgoing page's answers so that transforms on later pages can test them;
        // repeats are removed later by union.
        previousFields.addAll(fields.toFieldValues())
        fields.clear()
        fields.addAll(list)
        currentField?.let {
            if (!fields.contains(it)) {
                fields.add(it)
            }
        }
        val updateVisibility: (FieldState) -> Unit = { field ->
            refreshFieldState(field, null)
        }
        // Only fields targeted by a SHOW transform of type BUTTON or FIELD are rechecked; every
        // other field keeps its current isVisible.
        fields.filter { field ->
            getTransforms().any { transform ->
                transform.to.run {
                    action == TransformAction.SHOW && (type == TransformType.BUTTON || type == TransformType.FIELD)
                            && value == field.fieldModel.id
                }
            }
        }.forEach {
            updateVisibility(it)
        }

        coroutineScope.launch {
            scrollState?.scrollTo(0)
        }

        when (campaignPages.currentPage().type) {
            PageType.REGULAR -> {
                // все поля ввода скрыты — страница пропускается автоматически
                val isSet = fields.filter { it.fieldModel.type !in listOf(
                    FieldType2.Image, FieldType2.Text,FieldType2.Header, FieldType2.Button, FieldType2.Privacy)
                }.let { inputFields ->
                    if (inputFields.isEmpty()) {
                        false
                    } else {
                        inputFields.filter { it.isVisible }.isEmpty()
                    }
                }
                if (isSet) {
                    // If the page has no button, nothing happens and the page stays open.
                    fields.firstOrNull { it.fieldModel.type == FieldType2.Button }?.let {
                        onFieldUpdated(it)
                    }
                }
            }
            PageType.LAST -> {
                // True when some visible required field has no tokens; autoclose is only scheduled
                // when no such field exists.
                val isToken = fields.any { field ->
                    field.fieldModel.rule.let {
                        if (it != null && it.isRequired && field.isVisible && field.fieldValue.tokens.isEmpty()) {
                            return@let true
                        } else {
                            return@let false
                        }
                    }
                }
                if (!isToken) {
                    // autoclose is a count of seconds, and a null, zero or negative value turns it
                    // off.
                    currentCampaignInfo.autoclose?.let {
                        if (it > 0) {
                            // Adding the timer to compositeDisposable lets the owner cancel it,
                            // and onCampaignFinished is delivered on the main thread.
                            compositeDisposable.add(
                                Completable.timer(it.toLong(), TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { pageResultListener.onCampaignFinished() }
                            )
                        }
                    }
                }
            }
            else -> {}
        }
    }

    override fun onFieldUpdated(fromField: FieldState) {
        when (fromField.fieldModel.type) {
            FieldType2.Button -> {
                // While any visible required field is empty, every visible required field is
                // flagged, the list scrolls to the first flagged one, and the method returns
                // before any transition.
                fields.firstOrNull {
                    it.fieldModel.rule.let { rule ->
                        rule?.isRequired == true && it.isVisible
                                && it.fieldValue.tokens.isEmpty()
                    }
                }?.let {
                    for (field in fields) {
                        if (field.fieldModel.rule?.isRequired == true && field.isVisible) {
                            field.setRequired(field.fieldValue.tokens.isEmpty())
                        }
                    }
                    fields.firstOrNull {
                        it.fieldModel.rule?.isRequired == true && it.isRequiredError
                    }?.let { requiredField ->
                        coroutineScope.launch {
                            // The field's index in fields is used as the scroll position.
                            scrollState?.animateScrollTo(fields.indexOf(requiredField))
                        }
                        return
                    } ?: return
                }
                // Candidates are TRANSITION transforms with a condition on the current page. They
                // are sorted by total condition count, most first, so the most specific is tried
                // first. Example: with A at 1 condition and B at 3, B wins if both match; equal
                // counts keep their configured order.
                getTransforms().filter { it.to.action == TransformAction.TRANSITION }
                    .filter { transform ->
                        transform.scenarios.any { scenario ->
                            scenario.conditions.map { condition ->
                                condition.from.page
                            }.contains(campaignPages.currentPage().id)
                        }
                    }.sortedByDescending { transform ->
                        transform.scenarios.sumOf { it.conditions.size }
                    }.firstOrNull { transform ->
                        val fieldValues = (previousFields union fields.toFieldValues()).toList()
                        // A scenario is only checked when all the fields it references have
                        // values, or when one of its conditions names no field.
                        transform.scenarios.filter { scenario ->
                            fieldValues.map { it.fieldId }.containsAll(scenario.conditions.map { it.from.field })
                                    || scenario.conditions.any { it.from.field == null }
                        }.map { scenario ->
                            scenario.conditions.map { condition ->
                                if (condition.transformData == null) {
                                    // A condition without transformData is checked as UNFILLED
                                    // against a placeholder value; a referenced field with no
                                    // value also gets that placeholder.
                                    FieldValue("", FieldType2.Comment) to
                                            TransformData(TransformRule.UNFILLED, emptyList())
                                } else {
                                    (fieldValues.firstOrNull { it.fieldId == condition.from.field }
                                        ?: FieldValue("", FieldType2.Comment)) to condition.transformData
                                }
                            }.all { (value, data) ->
                                data != null && when (data.rule) {
                                    // EQUALS ignores order: data [b, a] against tokens [a, b]
                                    // passes, but [a] against [a, b] fails.
                                    TransformRule.EQUALS -> data.value.toTypedArray().sortedArray()
                                        .contentEquals(value.tokens.toTypedArray().sortedArray())
                                    TransformRule.FILLED -> value.tokens.isNotEmpty()
                                    TransformRule.CONTAINS -> data.value.any { it in value.tokens }
                                    TransformRule.UNFILLED -> value.tokens.isEmpty()
                                    else -> false
                                }
                            }
                        }.contains(true)
                    }?.let {
                        // Only the first matching transform acts: it opens a link, moves to a
                        // page, or finishes the campaign.
                        when (it.to.type) {
                            TransformType.URL, TransformType.DEEPLINK -> {
                                try {
                                    val uriBuilder = Uri.parse(it.to.value).buildUpon()
                                    // Each user parameter takes its value from
                                    // propertiesHelper.properties, and a missing key sends
                                    // "nodata".
                                    it.to.queryParams?.let { queryParams ->
                                        uriBuilder.appendSystemParams(queryParams.system.toTypedArray())
                                        queryParams.user.forEach { key ->
                                            uriBuilder.appendQueryParameter(key, propertiesHelper.properties[key] ?: "nodata")
                                        }
                                    }
                                    // If the activity reference is empty, no link opens, but the
                                    // campaign still finishes below.
                                    currentActivityHelper.activity.get()?.startActivity(Intent(Intent.ACTION_VIEW, uriBuilder.build()))
                                } catch (e: Exception) {
                                    // A parse or launch failure is only logged, and the campaign
                                    // is still marked as closed and finished.
                                    e.printStackTrace()
                                }
                                // The closed flag is reported by onClose as the last PageResult
                                // argument.
                                closed = 1
                                pageResultListener.onCampaignFinished()
                            }
                            TransformType.PAGE -> {
                                if (campaignPages.currentPage().type == PageType.LAST) {
                                    pageResultListener.onCampaignFinished()
                                } else {
                                    // The target page id goes to the listener together with this
                                    // page's answers.
                                    pageResultListener.onPageResult(
                                        it.to.value,
                                        buildPageResult2(0, 0)
                                    )
                                }
                            }
                            else -> {}
                        }
                    } ?: if (campaignPages.currentPage().type == PageType.LAST) {
                    pageResultListener.onCampaignFinished()
                } else {
                    pageResultListener.onPageResult("", buildPageResult2(0, 0))
                }
            }
            else -> {
                // A change to any non-button field rechecks the fields whose SHOW conditions read
                // it.
                applyHideTransforms(fromField)
            }
        }
    }

    override fun bindScrollState(scrollState: b0.b2_2) {
        this.scrollState = scrollState
    }

    /**
     * Reports only answered input fields: display-only types and fields without tokens are left
     * out.
     */
    private fun buildPageResult2(i1: Int, i2: Int): PageResult {
        return PageResult(
            campaignPages.currentPage().id, i1, fields.filter {
                it.fieldModel.type !in listOf(
                    FieldType2.Privacy, FieldType2.Image,FieldType2.Header,FieldType2.Text, FieldType2.Button
                )
            }.mapNotNull {
                val feedbackFieldResult = it.fieldValue
                if (feedbackFieldResult.tokens.isNotEmpty()) {
                    FieldResult.fromFeedbackFieldResult(feedbackFieldResult)
                } else {
                    null
                }
            }, i2
        )
    }
    /**
     * Makes a field visible when any of its transforms has a scenario whose conditions all pass;
     * if no transform applies, the field is hidden. Here UNFILLED falls into the else branch, so
     * such a condition fails.
     */
    private fun refreshFieldState(
        fieldState: FieldState,
        onScenarioChecked: ((Boolean, String) -> Unit)?
    ) {
        val booleanValue = fieldState.isVisible
        val isScenarioEnabled = getTransforms().filterForField(fieldState).map { transform ->
            val fieldValues = (previousFields union fields.toFieldValues()).toList()
            transform.matchingScenarios(fieldValues).map { scenario ->
                scenario.conditionValues(fieldValues).all { (value, data) ->
                    val passed = data != null && when (data.rule) {
                        TransformRule.EQUALS -> data.value.toTypedArray().sortedArray()
                            .contentEquals(value.tokens.toTypedArray().sortedArray())
                        TransformRule.FILLED -> value.tokens.isNotEmpty()
                        TransformRule.CONTAINS -> data.value.any { it in value.tokens }
                        else -> false
                    }
                    // all stops at the first failing condition, so conditions after it are never
                    // reported to the callback.
                    onScenarioChecked?.invoke(passed, scenario.id)
                    passed
                }
            }.contains(true)
        }.contains(true)

        fieldState.isVisible = isScenarioEnabled

        // поле скрылось — пересчитываем зависящие от него поля
        if (booleanValue && !isScenarioEnabled) {
            applyHideTransforms(fieldState)
        }
    }
    private fun applyHideTransforms(fromField: FieldState) {
        val fieldModel = fromField.fieldModel
        // SHOW targets that are not on the current page are ignored, since the target is only
        // looked up in fields.
        getTransforms().filter {
            it.to.action == TransformAction.SHOW
        }.filter { transform ->
            transform.scenarios.any { scenario ->
                scenario.conditions.map { condition ->
                    condition.from.field
                }.contains(fieldModel.id)
            }
        }.forEach { transform ->
            fields.firstOrNull { field ->
                field.fieldModel.id == transform.to.value
            }?.let {
                when (it.fieldModel.type) {
                    // Buttons are rechecked without the scenario callback and without cascading.
                    FieldType2.Button -> refreshButtonState(it)
                    else -> refreshFieldState(it) { passed, scenarioId ->
                        fromField.onScenarioChecked(scenarioId, passed)
                    }
                }
            }
        }
        // Nested cascades call this as well, so the listener may be notified more than once for
        // one change.
        pageResultListener.notifyFieldsChanged()
    }
    private fun getTransforms(): Array<Transform> {
        // Builds a new array on each call, and null transforms give an empty one.
        return currentCampaignInfo.transforms?.toTypedArray() ?: emptyArray()
    }
    private fun refreshButtonState(fieldState: FieldState) {
        // Uses the same check as refreshFieldState, except that it reports no scenario results and
        // never cascades to dependent fields.
        val isScenarioEnabled = getTransforms().filterForField(fieldState).map { transform ->
            val fieldValues = (previousFields union fields.toFieldValues()).toList()
            transform.matchingScenarios(fieldValues).map { scenario ->
                scenario.conditionValues(fieldValues).all { (value, data) ->
                    data != null && when (data.rule) {
                        TransformRule.EQUALS -> data.value.toTypedArray().sortedArray()
                            .contentEquals(value.tokens.toTypedArray().sortedArray())
                        TransformRule.FILLED -> value.tokens.isNotEmpty()
                        TransformRule.CONTAINS -> data.value.any { it in value.tokens }
                        else -> false
                    }
                }
            }.contains(true)
        }.contains(true)

        fieldState.isVisible = isScenarioEnabled
    }

    companion object {
        /**
         * Held in the companion, so every controller in the process shares it across pages until
         * onClose clears it.
         */
        private val previousFields = ArrayList<FieldValue>()
    }
}
