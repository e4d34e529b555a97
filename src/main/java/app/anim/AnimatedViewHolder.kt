package app.anim

import android.view.View
import app.ui.adapters.BaseViewHolder

/** A row that animates on its own and is never swiped (SwipeActionCallback2). */
open class AnimatedViewHolder(itemView: View) : BaseViewHolder(itemView)
