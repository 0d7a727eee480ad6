/*
 * Wraps the views of an inflated layout so callers reach them through six untyped slots, with
 * getRoot returning the layout's root. The companion factory d inflates camera_permission_dialog,
 * looks up each required child by ID in a fixed order, and builds the instance through the first
 * constructor only when every lookup succeeds. The second constructor fills the same slots from a
 * layout whose root is a RelativeLayout, keeping that root in a separate field because slot a then
 * holds a text view.
 */
package androidx.camera.camera2.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings




import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.SimpleRatingBar

// Holds view references or state, depending on which constructor created it.
class O_2 : ViewBinding {
    /**
     * With the first constructor a is the root view itself; with the second it is the first text
     * view, so getRoot cannot rely on a alone.
     */
    @JvmField
    val a: Any?

    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    @JvmField
    var e: Any? = null

    @JvmField
    var f: Any? = null

    /**
     * Set only by the second constructor and null after the first; getRoot falls back to a exactly
     * when this is null.
     */
    private var rootLayout: View? = null

    /**
     * The slots receive, in order a to f: root, icon, allow button, later button, detail text and
     * title text.
     */
    constructor(
        rootView: ViewGroup,
        permissionIcon: ImageView,
        allowButton: TextView,
        laterButton: View,
        permissionDetail: View,
        permissionTitle: View
    ) {
        a = rootView
        b = permissionIcon
        c = allowButton
        d = laterButton
        e = permissionDetail
        f = permissionTitle
    }

    /**
     * The root goes to rootLayout, and the six child views move into slots a through f, so slot a
     * is a TextView here rather than the root.
     */
    constructor(
        layout: RelativeLayout,
        firstTextView: TextView,
        secondTextView: TextView,
        ratingBar: SimpleRatingBar,
        contentLayout: ConstraintLayout,
        thirdTextView: TextView,
        fourthTextView: TextView
    ) {
        this.rootLayout = layout
        this.a = firstTextView
        this.b = secondTextView
        this.c = ratingBar
        this.d = contentLayout
        this.e = thirdTextView
        this.f = fourthTextView
    }

    override fun getRoot(): View {
        // Either constructor stores a View in whichever of rootLayout or a is chosen, so the cast
        // holds for both construction paths.
        return (rootLayout ?: a) as View
    }

    companion object {
        @JvmStatic
        fun d(inflater: LayoutInflater): O_2 {
            // Inflated with no parent and attachToRoot false, so the caller must attach the
            // returned root to a window or container itself.
            val root: View = inflater.inflate(R.layout.camera_permission_dialog, null, false)

            // Lookups run one by one, and the first missing ID ends the factory with a
            // NullPointerException, so later IDs are never checked.
            val permissionIcon_id = ViewBindings.findChildViewById(root, R.id.imv_perm_icon) as ImageView?
            if (permissionIcon_id == null) {
                // The resource name, not the numeric ID, goes into the message, for example the
                // entry name of imv_perm_icon.
                val missingId: String = root.getResources().getResourceName(R.id.imv_perm_icon)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val permissionTitle_id = ViewBindings.findChildViewById(root, R.id.permission_title) as ImageView?
            if (permissionTitle_id == null) {
                val missingId: String = root.getResources().getResourceName(R.id.permission_title)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            val tvAllow_id = ViewBindings.findChildViewById(root, R.id.tv_allow) as TextView?
            if (tvAllow_id == null) {
                val missingId: String = root.getResources().getResourceName(R.id.tv_allow)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val tvLater_id = ViewBindings.findChildViewById(root, R.id.tv_later) as TextView?
            if (tvLater_id == null) {
                val missingId: String = root.getResources().getResourceName(R.id.tv_later)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val tvPermissionDetail_id = ViewBindings.findChildViewById(root, R.id.tv_permission_detail) as TextView?
            if (tvPermissionDetail_id == null) {
                val missingId: String =
                    root.getResources().getResourceName(R.id.tv_permission_detail)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val tvPermissionTitle_id = ViewBindings.findChildViewById(root, R.id.tv_permission_title) as TextView?
            if (tvPermissionTitle_id == null) {
                val missingId: String =
                    root.getResources().getResourceName(R.id.tv_permission_title)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            // The root is cast to CardView, so the layout's top element must be a CardView or this
            // line throws ClassCastException.
            return O_2(
                root as CardView,
                permissionIcon_id,
                tvAllow_id,
                tvLater_id,
                tvPermissionDetail_id,
                tvPermissionTitle_id
            )
        }

    }
}
