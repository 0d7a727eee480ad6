/*
 * Bundles an integer kind with an owner and an argument into one zero-arity function whose invoke
 * casts both to the types that kind expects. Kind 0 builds the SavedStateViewModel for
 * ScopedSavedStateViewModelFactory, kind 1 a preferences file, kind 2 a list save, kind 3 a choice
 * list, and kinds 4 to 9 a fragment's translation view model. A mismatched owner or argument fails
 * the cast at invoke time.
 */
package app.viewmodel.factory

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.di.DataStoreName
import app.di.Koin
import app.di.ParametersHolder
import app.di.SaveRequest
import app.di.ViewModelResolver
import app.support.ChoiceListBuilderImpl
import app.support.EnumHolder
import app.viewmodel.SavedStateViewModel
import app.dialog2.ExitBottomSheetFragment
import app.dialog2.FragmentViewModelLambda
import app.dialog2.RatingBottomSheetFragment
import app.camera.CameraCaptureFragment
import app.camera.GalleryFragment
import app.camera.LiveCameraFragment
import app.viewmodel.TranslationViewModel
import app.viewmodel.TranslationViewModel2
import app.di.FragmentOwnerProvider
import java.io.File
import kotlin.jvm.internal.Lambda
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment

class DefinitionLambda(val kind: Int, val owner: Any?, val argument: Any?) :
    Lambda<Any?>(0),
    () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            // If the container has no defn, or its defn returns null, an empty ParametersHolder
            // stands in, so the view model gets that holder's values instead of failing.
            val emptyParameters = (owner as ScopedSavedStateViewModelFactory).parameters.defn?.invoke() as ParametersHolder? ?: ParametersHolder()
            SavedStateViewModel(argument as SavedStateHandle, emptyParameters.values)
        }
        // Example: a store named settings resolves to filesDir/datastore/settings.preferences_pb
        // under the application context.
        1 -> File(
            (owner as Context).applicationContext.filesDir,
            "datastore/${(argument as DataStoreName).name}.preferences_pb",
        )
        2 -> {
            Koin.saveList(
                (owner as SaveRequest).source,
                argument as List<*>,
            )
            // This kind runs only for its side effect and returns Unit.
            Unit
        }
        3 -> (owner as EnumHolder).run {
            with(ChoiceListBuilderImpl(title = argument as String, size = values.size)) {
                // Each enum value is added by name with the flag false, and the builder is sized
                // to the number of values.
                values.forEach { enumValue -> add(enumValue.name, false) }
                this
            }
        }
        // Kinds 4, 5, 7, 8 and 9 take a FragmentOwnerProvider, while kind 6 takes a
        // FragmentViewModelLambda.
        4 -> ViewModelResolver.resolveViewModel(owner as RatingBottomSheetFragment, argument as FragmentOwnerProvider, TranslationViewModel::class)
        5 -> ViewModelResolver.resolveViewModel(owner as ExitBottomSheetFragment, argument as FragmentOwnerProvider, TranslationViewModel::class)
        6 -> ViewModelResolver.resolveViewModel(owner as TextEnterFragment, argument as FragmentViewModelLambda, TranslationViewModel::class)
        7 -> ViewModelResolver.resolveViewModel(owner as CameraCaptureFragment, argument as FragmentOwnerProvider, TranslationViewModel2::class)
        8 -> ViewModelResolver.resolveViewModel(owner as GalleryFragment, argument as FragmentOwnerProvider, TranslationViewModel2::class)
        else -> ViewModelResolver.resolveViewModel(owner as LiveCameraFragment, argument as FragmentOwnerProvider, TranslationViewModel2::class)
    }
}
