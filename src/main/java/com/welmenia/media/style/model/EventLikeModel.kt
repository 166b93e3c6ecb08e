package com.welmenia.media.style.model

/**
 * Posted on "like_done" after a like or unlike reached the server.
 */
data class EventLikeModel(val contentId: String, val isLike: Boolean?, val likeCount: String)
