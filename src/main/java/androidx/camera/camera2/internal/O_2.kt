package androidx.camera.camera2.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.camera.core.impl.utils.executor.g_2
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.Player
import androidx.media3.common.U_2
import androidx.media3.common.W_2
import androidx.media3.common.util.t_2
import androidx.media3.exoplayer.source.p_2
import androidx.viewbinding.ViewBinding

import com.google.common.base.q_2
import com.google.common.collect.D_2
import com.google.common.collect.F_2
import com.google.common.collect.X_2
import com.google.common.collect.c0_2

import E.d_2

import java.util.ArrayList
import java.util.LinkedHashSet

import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.SimpleRatingBar

// Holds view references or state, depending on which constructor created it.
class O_2 : ViewBinding {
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

    constructor(
        layout: RelativeLayout,
        firstTextView: TextView,
        secondTextView: TextView,
        ratingBar: SimpleRatingBar,
        contentLayout: ConstraintLayout,
        thirdTextView: TextView,
        fourthTextView: TextView
    ) {
        this.a = firstTextView
        this.b = secondTextView
        this.c = ratingBar
        this.d = contentLayout
        this.e = thirdTextView
        this.f = fourthTextView
    }

    /**
     * Every set is insertion-ordered and guarded by b. N_2 receives this before a is assigned, so
     * a is still null while N_2 is built.
     */
    constructor(executor: g_2) {
        b = Any()
        c = LinkedHashSet<Any?>()
        d = LinkedHashSet<Any?>()
        e = LinkedHashSet<Any?>()
        f = N_2(this)
        this.a = executor
    }

    constructor(taskRunner: s5.c_2) {
        a = taskRunner
        f = w5.i.a
    }

    /**
     * f and a cast b and c, so both must be initialised here before either method runs.
     */
    constructor(period: U_2) {
        this.a = period
        val emptyIterator: D_2 = F_2.b
        this.b = X_2.e
        c = c0_2.g
    }

    /**
     * Only valid for the two view constructors. After the executor, taskRunner or period
     * constructors, a is not a View and this cast throws ClassCastException.
     */
    override fun getRoot(): View {
        return a as View
    }

    /**
     * A null id adds nothing. When timeline.b(id.a) is -1, the entry falls back to the timeline
     * already stored in c under that id. If that lookup is also null, the id is skipped.
     */
    fun a(builder: d_2, mediaPeriodId: p_2?, timeline: W_2) {
        if (mediaPeriodId != null) {
            if (timeline.b(mediaPeriodId.a) != -1) {
                builder.m(mediaPeriodId, timeline)
                return
            }
            val knownTimeline = (c as c0_2<*, *>)[mediaPeriodId] as W_2?
            if (knownTimeline != null) {
                builder.m(mediaPeriodId, knownTimeline)
            }
        }
    }

    /**
     * Both copies are taken under the lock on b, and the nested synchronized blocks on the same
     * monitor are reentrant, so they cannot deadlock. Entries of c come before entries of e, and d
     * is not included. An element held in both sets appears twice.
     */
    fun c(): ArrayList<Any?> {
        return synchronized(b!!) {
            val list = ArrayList<Any?>()
            val firstSnapshot = synchronized(b!!) {
                ArrayList<Any?>(c as LinkedHashSet<*>)
            }
            list.addAll(firstSnapshot)
            val secondSnapshot = synchronized(b!!) {
                ArrayList<Any?>(e as LinkedHashSet<*>)
            }
            list.addAll(secondSnapshot)
            list
        }
    }

    /**
     * Rebuilds c from scratch, so any id no longer listed drops out. With b empty, it adds e, then
     * f unless q_2.l matches it to e, then d unless it matches e or f. Otherwise it adds every
     * entry of b in order, plus d when b does not contain it.
     */
    fun f(timeline: W_2) {
        val builder = d_2(4)
        if ((b as F_2<*>).isEmpty()) {
            a(builder, e as p_2?, timeline)
            if (!q_2.l(f as p_2?, e as p_2?)) {
                a(builder, f as p_2?, timeline)
            }
            if (!q_2.l(d as p_2?, e as p_2?) && !q_2.l(d as p_2?, f as p_2?)) {
                a(builder, d as p_2?, timeline)
            }
        } else {
            var i = 0
            while (i < (b as F_2<*>).size) {
                a(builder, (b as F_2<*>).get(i) as p_2?, timeline)
                i++
            }
            if (!(b as F_2<*>).contains(d as p_2?)) {
                a(builder, d as p_2?, timeline)
            }
        }
        c = builder.a()
    }

    companion object {
        /**
         * Returns the first queued id that matches the player's current state. playingMediaPeriod
         * is only tried when the queue is empty. With no match, the result is null.
         */
        @JvmStatic
        fun b(player: Player, queue: F_2<*>, playingMediaPeriod: p_2?, period: U_2): p_2? {
            val currentTimeline: W_2 = player.currentTimeline
            val currentPeriodIndex = player.currentPeriodIndex
            val periodUid: Any? = if (currentTimeline.p()) {
                null
            } else {
                currentTimeline.l(currentPeriodIndex)
            }
            // Stays -1 while an ad plays or when currentTimeline.p() is true. The position is
            // converted by t_2.F and shifted by the period's e before the lookup.
            val nextAdGroupIndex = if (!player.isPlayingAd && !currentTimeline.p())
                currentTimeline.f(currentPeriodIndex, period, false).b(t_2.F(player.currentPosition) - period.e)
            else -1
            for (i in 0 until queue.size) {
                val mediaPeriodId = queue.get(i) as p_2
                if (e(mediaPeriodId, periodUid, player.isPlayingAd, player.currentAdGroupIndex,
                        player.currentAdIndexInAdGroup, nextAdGroupIndex)
                ) {
                    return mediaPeriodId
                }
            }
            if (queue.isEmpty() && playingMediaPeriod != null && e(playingMediaPeriod, periodUid, player.isPlayingAd,
                    player.currentAdGroupIndex, player.currentAdIndexInAdGroup, nextAdGroupIndex)
            ) {
                return playingMediaPeriod
            }
            return null
        }

        @JvmStatic
        fun d(inflater: LayoutInflater): O_2 {
            val root: View = inflater.inflate(R.layout.camera_permission_dialog, null, false)

            val permissionIcon_id = Y2.k_2.k(R.id.imv_perm_icon, root) as ImageView?
            if (permissionIcon_id == null) {
                val missingId: String = root.getResources().getResourceName(R.id.imv_perm_icon)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val permissionTitle_id = Y2.k_2.k(R.id.permission_title, root) as ImageView?
            if (permissionTitle_id == null) {
                val missingId: String = root.getResources().getResourceName(R.id.permission_title)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            val tvAllow_id = Y2.k_2.k(R.id.tv_allow, root) as TextView?
            if (tvAllow_id == null) {
                val missingId: String = root.getResources().getResourceName(R.id.tv_allow)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val tvLater_id = Y2.k_2.k(R.id.tv_later, root) as TextView?
            if (tvLater_id == null) {
                val missingId: String = root.getResources().getResourceName(R.id.tv_later)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val tvPermissionDetail_id = Y2.k_2.k(R.id.tv_permission_detail, root) as TextView?
            if (tvPermissionDetail_id == null) {
                val missingId: String =
                    root.getResources().getResourceName(R.id.tv_permission_detail)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val tvPermissionTitle_id = Y2.k_2.k(R.id.tv_permission_title, root) as TextView?
            if (tvPermissionTitle_id == null) {
                val missingId: String =
                    root.getResources().getResourceName(R.id.tv_permission_title)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            return O_2(
                root as CardView,
                permissionIcon_id,
                tvAllow_id,
                tvLater_id,
                tvPermissionDetail_id,
                tvPermissionTitle_id
            )
        }

        /**
         * The uid must equal periodUid first. While an ad plays, the id's b and c must equal the
         * current group and index. Otherwise b must be -1 and e must equal nextAdGroupIndex.
         */
        @JvmStatic
        fun e(
            mediaPeriodId: p_2,
            periodUid: Any?,
            isPlayingAd: Boolean,
            adGroupIndex: Int,
            adIndexInAdGroup: Int,
            nextAdGroupIndex: Int
        ): Boolean {
            val uid = mediaPeriodId.a
            val periodAdGroupIndex = mediaPeriodId.b
            if (!uid.equals(periodUid)) {
                return false
            }
            return isPlayingAd && periodAdGroupIndex == adGroupIndex && mediaPeriodId.c == adIndexInAdGroup ||
                !isPlayingAd && periodAdGroupIndex == -1 && mediaPeriodId.e == nextAdGroupIndex
        }
    }
}
