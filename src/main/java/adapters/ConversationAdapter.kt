/*
 * Backs the conversation screen's RecyclerView, where each entry in items carries its own viewType
 * that picks a layout: a left or right translation bubble, a date header, a native ad slot or an
 * ad list row. Binding a translation row fills its texts, shows a checkbox and highlight in
 * history mode from selectedItems, and sends taps back to ConversationActivity; the last row can
 * also start speech on its own. Native ads are kept in nativeAds by adapter position, added
 * through putNativeAd, and requested through NativeAdLoader2 when a slot is bound without one.
 */
package adapters

import android.graphics.Color
import android.util.Log
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import app.dispatch.AdLoadCallback
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.ConversationActivity
import translate.speech.text.translation.voicetranslator.appUntils.AdsCallBack
import translate.speech.text.translation.voicetranslator.appUntils.NativeAdLoader2
import translate.speech.text.translation.voicetranslator.appUntils.getCurrentDateText
import translate.speech.text.translation.voicetranslator.model.AdsPriority

class ConversationAdapter(val context:ConversationActivity,val adID:String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() ,AdsCallBack{
    /**
     * Rows in display order; item count, view type and binding all index this list by adapter
     * position.
     */
    val items:ArrayList<SlotItemBase>
    /**
     * Ads are keyed by position number, so an ad stays with that index: inserting or removing
     * items before it moves it to a different row.
     */
    val nativeAds :HashMap<Int,NativeAd>
    /**
     * Selection state per adapter position; a position never written reads as unselected in
     * onBindViewHolder.
     */
    val selectedItems = SparseBooleanArray()
    var adsPriority=AdsPriority.None
    var enabled =true
    var adLoaded = false
    var adRequested = false
    var adShown = false
    /**
     * Companion fields are shared by every adapter instance; speakingPosition starts at -1,
     * meaning nothing has been auto-spoken yet, and historyMode and speakEnabled are read during
     * binding, so a change only shows on rows bound afterwards.
     */
    companion object{
        var speakingPosition=-1
        var lastSpokenPosition=0
        var historyMode:Boolean=false
        var speakEnabled:Boolean=false
    }

    init {
        items= ArrayList()
        nativeAds=HashMap()
    }

    /**
     * Stores or replaces the ad for a position; the row shows it only when that position is bound
     * again.
     */
    fun putNativeAd(nativeAd: NativeAd,position: Int){
        nativeAds.put(position,nativeAd);
    }

    override fun getItemCount(): Int {
        return (items.size)
    }

    /**
     * The item decides its own layout, so every entry must carry a viewType that
     * onCreateViewHolder handles; unknown values fall back to a left bubble.
     */
    override fun getItemViewType(position: Int): Int {
        val item= items[position]
        return item.viewType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Types: 1 left bubble, 2 right bubble, 5 native ad slot, 6 ad list row, 7 date header.
        return when (viewType) {
            5 -> {
                // The adapter is passed twice, once as the owner whose ad flags the holder reads
                // and once as the callback.
                NativeAdViewHolder3(
                    this,
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.layout_conversation_native,
                        parent,
                        false
                    ), adID, this
                )
            }
            2 ->{
                ConversationViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_right_conversation,
                        parent,
                        false
                    ), "right"
                )
            }
            1 -> {
                ConversationViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_left_conversation,
                        parent,
                        false
                    ), "left"
                )
            }
            6-> {
                AdsViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.layout_face_list,
                        parent,
                        false
                    ), this
                )
            }
            7->{
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_date_conversation,
                    parent,
                    false
                )
                // The date header holder gets its container and title assigned here rather than in
                // its constructor, so the binder can read both later.
                var holder2=ContainerTitleViewHolder (view)
                holder2.container = view
                holder2.title = holder2.container.findViewById<View>(R.id.tv_date) as TextView

                return holder2
            }
            else -> {
                ConversationViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_left_conversation,
                        parent,
                        false
                    ), "left"
                )
            }
        }
    }
    var lastPosition=0;

    /**
     * Each holder type is bound from the item at the same position, and the casts require the
     * matching item class: ChatModeItem for bubbles, AdModeNative for ad slots, ChatItem for date
     * headers.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ConversationViewHolder){

            if (holder is ConversationViewHolder) {
                val item= items[position] as ChatModeItem
                // Selection comes from selectedItems on every bind, so a recycled holder never
                // keeps another row's checked state.
                item.selected=selectedItems.get(position,false)
                // Every bound row gets the last index here, so the position == itemPosition test
                // below holds only for the final item; with 5 items, only index 4 can start speech
                // automatically.
                item.position=items.size-1
                val translation=item.translation;
                val selected=item.selected
                val itemPosition=item.position
                val content=holder.content
                val speakIcon=holder.speak
                val checkContainer=holder.conForCheck
                val speakAnim=holder.speakAnim
                val msg_view=holder.view
                val checkBox=holder.checkbox
                // Any exception in this block is caught and ignored, so binding stops at that step
                // without failing the list; the casts to ConversationActivity require the list to
                // live inside that activity.
                try {
                    (msg_view.findViewById<View>(R.id.txtMessage) as TextView).text =
                        translation.inputLanguage

                    (msg_view.findViewById<View>(R.id.targetTrans) as TextView).text =
                        translation.outputLanguage

                    // Resets the speaker state, because the holder may be recycled from a row that
                    // was showing the animation.
                    speakIcon.visibility = View.VISIBLE
                    speakAnim.visibility = View.GONE





                    // In history mode every row shows its checkbox and selected rows also get the
                    // history background; outside it the checkbox is hidden and the background
                    // cleared.
                    if (historyMode) {
                        if (selected) {
                            checkContainer.setBackgroundColor(
                                ContextCompat.getColor(
                                    msg_view.context,
                                    R.color.history_bg_clr
                                )
                            )
                            checkBox.visibility = View.VISIBLE
                            checkBox.isChecked = selected
                        } else {
                            checkBox.visibility = View.VISIBLE
                            checkContainer.setBackgroundColor(Color.TRANSPARENT)
                            checkBox.isChecked = selected
                        }
                    } else {
                        checkBox.visibility = View.GONE
                        checkContainer.setBackgroundColor(Color.TRANSPARENT)

                    }
                    // Positions are captured at bind time, so these listeners report the index the
                    // row had when it was last bound.
                    checkBox.setOnClickListener(ModeClickListener(holder, position, 0))
                    content.setOnClickListener(ModeClickListener(holder, position, 1))
                    checkContainer.setOnClickListener(ModeClickListener(holder, position, 2))

                    // Event Listeners
                    val speakBtn = msg_view.findViewById<ImageView>(R.id.speak)

                    // A manual tap always speaks this row's output language and output text.
                    speakBtn.setOnClickListener {
                        (holder.itemView.context as ConversationActivity).speck(
                            translation.outputLanguage,
                            translation.outputStr
                        )
                    }
                    // An empty listener makes the row root clickable, so taps on it do nothing.
                    msg_view.setOnClickListener {}

                    content.setOnLongClickListener(CopyLongClickListener(holder, translation))
                    // Auto speech needs speakEnabled on and the final row; any current speech is
                    // stopped first.
                    if ((speakEnabled) && (position == itemPosition)) {
                        (holder.itemView.context as ConversationActivity).texttospeach?.stopSpeaking()
                        val outText = translation.outputStr
                        val checkSupport =
                            (holder.itemView.context as ConversationActivity).texttospeach?.checkIsLangSupported(
                                translation.outputStr
                            )
                        // When the output text fails the support check, the code checks "en"
                        // instead and, if that passes, calls speck with the output language and
                        // "en".
                        if (checkSupport == true) {
                            speakIcon.visibility = View.INVISIBLE
                            speakAnim.visibility = View.VISIBLE
                            speakAnim.playAnimation()
                            (holder.itemView.context as ConversationActivity).speck(
                                translation.outputLanguage,
                                translation.outputStr
                            )
                            // Example: a first auto speech at row 4 gives speakingPosition 4 and
                            // lastSpokenPosition 4; a later one at row 6 sets speakingPosition to
                            // 4, the previous row, and lastSpokenPosition to 6.
                            if (speakingPosition == -1) {
                                speakingPosition = position
                            } else {
                                speakingPosition = lastSpokenPosition
                            }
                            lastSpokenPosition = position
                        } else {
                            val checkSupport =
                                (holder.itemView.context as ConversationActivity).texttospeach?.checkIsLangSupported(
                                    "en"
                                )
                            if (checkSupport == true) {
                                speakIcon.visibility = View.INVISIBLE
                                speakAnim.visibility = View.VISIBLE
                                speakAnim.playAnimation()
                                (holder.itemView.context as ConversationActivity).speck(
                                    translation.outputLanguage,
                                    "en"
                                )
                                if (speakingPosition == -1) {
                                    speakingPosition = position
                                } else {
                                    speakingPosition = lastSpokenPosition
                                }
                                lastSpokenPosition = position
                            }
                        }
                    }
                }catch (e:Exception){}
            }
        }
        else if(holder is NativeAdViewHolder3){
            // The slot takes whatever putNativeAd stored for this position, or null.
            val item= items[position]
            (item as AdModeNative).nativeAd=nativeAds.get(position)
            item.position=position
            val nativead=item.nativeAd
            val position=item.position
            val holder=holder
            val conversationAdapter = holder.adapter
            try {
                // Logs the ad the recycled holder held before this bind replaces it.
                Log.d(holder.logMessage, "loadAd  ${holder.nativeAd.toString()}  ")

                val adsEnabled = (holder.itemView.context as ConversationActivity).mainActivityViewModel.adConfig.adsEnabled
                holder.nativeAd = nativead


                // With no ad yet and ads enabled, the progress bar shows and a load starts unless
                // the adapter already has one requested; either way the method returns without
                // populating.
                if (nativead == null) {
                        if ((holder.itemView.context as ConversationActivity).mainActivityViewModel.adConfig.adsEnabled) {
                            if (!conversationAdapter.adRequested) {
                                holder.progressBar.visibility = View.VISIBLE
                                NativeAdLoader2.loadNativeAd(
                                    holder.itemView.context,
                                    holder.nativeAdId,
                                    AdLoadCallback(holder, position, conversationAdapter),
                                    NativeAdListener(holder, position, 0)
                                )
                            }
                            return
                        }
                    }

                // Posting runs the fill later on the UI thread's queue instead of during binding.
                holder.adView.post(Runnable {
                    NativeAdViewHolder3.populateAdView(holder, nativead, holder.adView, holder.itemView.context as ConversationActivity)
                })
            }
            catch(e:Exception) {
            Log.e("AdUtil", e.stackTraceToString())

            }
        }
        else if(holder is ContainerTitleViewHolder){
            val holder: ContainerTitleViewHolder = holder as ContainerTitleViewHolder
            // The header item must be a ChatItem whose chatTable holds the date text.
            val item= items[position]
            val fulli: ChatItem =item as ChatItem
            val text = fulli.chatTable
            val title = holder.title
            // Empty date gives "Previous", a date equal to getCurrentDateText gives "Today", and
            // any other date is shown as stored.
            if(text.date.isEmpty()){
                title.text="Previous"
            }
            else if(text.date==getCurrentDateText(holder.container.context as ConversationActivity)){
                title.text="Today"
            }
            else{
                title.text = text.date
            }
        }
    }



}
