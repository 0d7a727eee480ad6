package state

/** Process-wide screen state: whether the clipboard translate dialog is on screen. */
object AppState {
    @JvmStatic
    var isClipboardDialogueVisible = false
}
