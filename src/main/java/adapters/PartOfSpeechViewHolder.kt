package adapters

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.j_2

/**
 * Construction throws if a_5 is not a ConstraintLayout.
 */
class PartOfSpeechViewHolder(val binding: j_2) :
    RecyclerView.ViewHolder(binding.a_5 as ConstraintLayout)
