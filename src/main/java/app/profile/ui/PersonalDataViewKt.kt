/*
 * Renders the personal-data profile screen with Jetpack Compose and reports user interaction as
 * PersonalDataAction2 values through a single onAction callback. PersonalDataView builds a
 * Scaffold whose top bar sends the back action, and whose body nests a padded Surface around a
 * column holding a name header and labelled fields. All shown values are read from one
 * PersonalDataState, and nothing here keeps state of its own. Each tappable element maps to
 * exactly one action through small emit helpers, and the screen also dispatches one action by
 * itself when it enters composition.
 */
package app.profile.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.collapsible.resolveTitle
import androidx.compose.material.Surface
import app.food2.AppBar
import app.ui.components3.StyledText as styledText
import ui2.AppTheme
import personaldata.PersonalDataState
import ru.x5.feature_profile_private.impl.personal_data.mvi.PersonalDataAction2
import app.resources.ids.StringIds
import testtag.TestTagModifier

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun PersonalDataView(personalDataState: PersonalDataState, onAction: (PersonalDataAction2) -> Unit = {}) {
    // LaunchedEffect keyed on Unit runs once each time this screen enters composition and not on
    // recomposition, so OnPersonalDataClose is sent a single time per appearance rather than on
    // every state change.
    LaunchedEffect(Unit) {
        onAction(PersonalDataAction2.OnPersonalDataClose.INSTANCE)
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            PersonalDataAppBar(onAction)
        },
        backgroundColor = AppTheme.colors.background,
        content = {
            PersonalDataPaddedScaffold(personalDataState, onAction, it)
        }
    )
}

// The scaffold's inner padding is not applied to the content.
@Composable
private fun PersonalDataPaddedScaffold(personalDataState: PersonalDataState, onAction: (PersonalDataAction2) -> Unit, it: PaddingValues) {
    // The 16 dp on every side set here is the only outer inset around the surface, and
    // fillMaxWidth lets it span the screen width.
    PersonalDataScaffold(Modifier.fillMaxWidth().padding(16.dp), personalDataState, onAction)
}

@Composable
private fun PersonalDataScaffold(modifier: Modifier, personalDataState: PersonalDataState, onAction: (PersonalDataAction2) -> Unit) {
    // Uses the caller's modifier unchanged, so the width and padding chosen in
    // PersonalDataPaddedScaffold decide the surface bounds.
    Surface(
        modifier = modifier,
        color = AppTheme.colors.surface,
        content = {
            PersonalDataContent(personalDataState, onAction)
        }
    )
}

@Composable
private fun PersonalDataContent(personalDataState: PersonalDataState, onAction: (PersonalDataAction2) -> Unit) {
    // Read during composition so that resolveTitle can use it, together with the first name, last
    // name and nickname, to build the header text.
    val localContext = LocalContext.current
    Column(modifier = Modifier) {
        Spacer(modifier = Modifier.size(AppTheme.spacing.cardTop))
        Row {
            Spacer(modifier = Modifier.size(AppTheme.spacing.contentPadding))
            // weight(1f) gives the name all row width left after the fixed spacers and the icon
            // button, which keeps the button at the row end.
            styledText(
                text = resolveTitle(localContext, personalDataState.firstName, personalDataState.lastName, personalDataState.nickname),
                style = AppTheme.typography.title,
                modifier = TestTagModifier.tagged(
                    Modifier
                        .padding(top = AppTheme.spacing.nameTop, bottom = AppTheme.spacing.nameBottom)
                        .align(Alignment.CenterVertically)
                        .weight(1f),
                    "ProfilePersonalDataUserFirstLastName"
                ),
                color = AppTheme.colors.textPrimary
            )
            Spacer(modifier = Modifier.size(AppTheme.spacing.beforeButton))
            // Each tap forwards the state's current id through emitDataIdChange.
            IconButton(
                onClick = { emitDataIdChange(onAction, personalDataState) },
                modifier = TestTagModifier.tagged(Modifier, "ProfilePersonalDataInfoButton")
            ) {
                Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
            }
            Spacer(modifier = Modifier.size(AppTheme.spacing.afterButton))
        }
        // Gender, birthday and email rows appear only when their values are non-null. Copying each
        // one into a local val lets Kotlin smart-cast it to String for PersonalDataField.
        val gender = personalDataState.gender
        if (gender != null) {
            // The first optional field sits 4 dp below the header row, while the later fields are
            // separated by 16 dp.
            Spacer(modifier = Modifier.height(4.dp))
            PersonalDataField(Modifier.padding(horizontal = AppTheme.spacing.contentPadding), androidx.compose.ui.res.stringResource(StringIds.gender), gender, "ProfilePersonalDataGender")
        }
        val birthday = personalDataState.birthday
        if (birthday != null) {
            Spacer(modifier = Modifier.height(16.dp))
            PersonalDataField(Modifier.padding(horizontal = AppTheme.spacing.contentPadding), androidx.compose.ui.res.stringResource(StringIds.birthDate), birthday, "ProfilePersonalDataBirthDate")
        }
        val email = personalDataState.email
        if (email != null) {
            Spacer(modifier = Modifier.height(16.dp))
            PersonalDataField(Modifier.padding(horizontal = AppTheme.spacing.contentPadding), androidx.compose.ui.res.stringResource(StringIds.email), email, "ProfilePersonalDataEmail")
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Unlike the fields above, the phone row is always shown, and a null phone shows its label
        // over an empty value.
        PersonalDataField(Modifier.padding(horizontal = AppTheme.spacing.contentPadding), androidx.compose.ui.res.stringResource(StringIds.phone), personalDataState.phone ?: "", "ProfilePersonalDataPhone")
        Spacer(modifier = Modifier.size(AppTheme.spacing.contentPadding))
    }
}

@Composable
private fun PersonalDataField(modifier: Modifier = Modifier, label: String, value: String, testTag: String) {
    // The label is uppercased with the current platform locale, so case rules follow the device
    // language; for example, Turkish maps i to a dotted capital İ.
    Column(modifier = modifier) {
        styledText(
            text = label.uppercase(androidx.compose.ui.text.intl.Locale.current.platformLocale),
            style = AppTheme.typography.label,
            modifier = Modifier,
            color = AppTheme.colors.textSecondary
        )
        Spacer(modifier = Modifier.height(8.dp))
        styledText(
            text = value,
            style = AppTheme.typography.body,
            modifier = TestTagModifier.tagged(Modifier, testTag),
            color = AppTheme.colors.textPrimary
        )
    }
}

private fun emitDataIdChange(onAction: (PersonalDataAction2) -> Unit, personalDataState: PersonalDataState) {
    // A null id is sent as 0, so the handler always gets an Int, and a missing id and an id of 0
    // arrive the same way.
    onAction(PersonalDataAction2.OnPersonalDataInfoClick(personalDataState.id ?: 0))
}

@Composable
private fun PersonalDataAppBar(onAction: (PersonalDataAction2) -> Unit) {
    // The title comes from string resources, and the bar's back control goes through
    // emitNavigateBack.
    AppBar(title = androidx.compose.ui.res.stringResource(StringIds.personalData), onBack = { emitNavigateBack(onAction) })
}

private fun emitNavigateBack(onAction: (PersonalDataAction2) -> Unit) {
    // The same singleton INSTANCE is sent on every back press, so the handler can tell it apart
    // only by its type.
    onAction(PersonalDataAction2.OnPersonalDataBack.INSTANCE)
}
