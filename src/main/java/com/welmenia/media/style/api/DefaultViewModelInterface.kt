/*
 * DefaultViewModel makes the like request in the caller's coroutine and reports the result through
 * callbacks instead of a return value.
 */
package com.welmenia.media.style.api

/**
 * Server calls that views make in their own scope.
 */
interface DefaultViewModelInterface {

    /**
     * 点赞/取消点赞: [onSuccess] gets the answer's data and message, [onError] the failure;
     * [onComplete] runs after either.
     */
    suspend fun updateLike(
        contentId: String,
        sourceName: String,
        contentType: Int,
        isLike: Boolean,
        isRepeat: Boolean?,
        virtualLike: Int?,
        onSuccess: (Any?, String?) -> Unit,
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit,
    )
}

class DefaultViewModel : DefaultViewModelInterface {

    override suspend fun updateLike(
        contentId: String,
        sourceName: String,
        contentType: Int,
        isLike: Boolean,
        isRepeat: Boolean?,
        virtualLike: Int?,
        onSuccess: (Any?, String?) -> Unit,
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        try {
            val answer = DefaultApi.service.updateLike(contentId, sourceName, contentType, isLike, isRepeat, virtualLike)
            // A reply whose code is not 200 goes to onError as an IllegalStateException carrying
            // the server message.
            if (answer.isSuccess) onSuccess(answer.data, answer.message) else onError(IllegalStateException(answer.message))
        } catch (e: Exception) {
            // Network and HTTP failures thrown by the suspend call arrive here and go to onError.
            onError(e)
        } finally {
            // onComplete runs after onSuccess or onError, even when that callback throws.
            onComplete()
        }
    }
}
