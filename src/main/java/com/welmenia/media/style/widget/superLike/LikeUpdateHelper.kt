/*
 * Sends one like or unlike update for a content item through a lazily built view model, run in the
 * network scope of a passed view. On success it posts an EventLikeModel on the "like_done" bus
 * and, only for a like, adds points; the failure callbacks do nothing.
 */
package com.welmenia.media.style.widget.superLike

import android.content.Context
import android.view.View
import com.drake.net.utils.scopeNetLife
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.style.api.DefaultViewModelInterface
import com.welmenia.media.style.model.EventLikeModel
import com.welmenia.media.style.utils.IntegralManager

class LikeUpdateHelper(
    private val context: Context,
    private val contentId: String?,
    private val sourceName: String?,
    private val contentType: Int,
) {
    private val viewModel: DefaultViewModelInterface by lazy {
        createViewModel()
    }

    fun commit(
        virtualLike: Int? = null,
        likeCount: Int,
        isLike: Boolean? = false,
        isRepeat: Boolean? = true,
        view: View? = null
    ) {
        // Returning here also lets contentId be used as non-null inside the callbacks.
        if (contentId == null) return
        // With no view there is no scope, so the request is never sent.
        view?.scopeNetLife {
            viewModel.updateLike(
                contentId,
                sourceName ?: "",
                contentType, isLike ?: false, isRepeat, virtualLike,
                { _, _ ->
                    LiveEventBus.get("like_done", EventLikeModel::class.java)
                        .post(EventLikeModel(contentId, isLike, likeCount.toString()))
                    // 点赞时增加积分
                    if (isLike == true) {
                        IntegralManager.addIntegralLike(contentId)
                    }
                },
                {},
                { _ -> }
            )
        }?.catch { }
    }
}
