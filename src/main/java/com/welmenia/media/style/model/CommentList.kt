package com.welmenia.media.style.model

/**
 * 评论; createTime is "yyyy-MM-dd HH:mm:ss".
 */
data class CommentList(
    val commentId: String? = null,
    val userId: String? = null,
    val userName: String? = null,
    val userHeaderImage: String? = null,
    val content: String? = null,
    val createTime: String? = null,
)
