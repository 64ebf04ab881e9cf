/*
 * Builds and sends a forum post. Each imageTagMap key found in the content is replaced by its
 * mapped value, and an image URL taken from that value is collected. The rewritten content, the
 * URLs, the board id and the title go to forumUseCase.postArticle. Success publishes the result to
 * postResultSource; failure logs the error and sets postingSource to true.
 */
package app.forum.post

import android.util.Log
import logging.log

class PostArticleCoroutine(
    private val viewModel: ForumPostViewModel,
    private val content: String,
    private val title: String,
) {
    suspend operator fun invoke() {
        var postContent = content
        val imagesList = mutableListOf<String>()
        viewModel.imageTagMap.keys.forEach { key ->
            if (postContent.contains(key)) {
                postContent = postContent.replace(key, viewModel.imageTagMap[key]!!)
                // For a value like `<img src="a.png"/>`, the text after the 10-character prefix
                // `<img src="` up to `"/>` yields `a.png`. A value without that prefix is used
                // whole as the URL.
                val url = viewModel.imageTagMap[key]!!.let {
                    if (it.indexOf("<img src=\"") == -1) {
                        it
                    } else {
                        it.substring(it.indexOf("<img src=\"") + 10).let { s ->
                            s.substring(0, s.indexOf("\"/>"))
                        }
                    }
                }
                imagesList.add(url)
            }
        }
        log(Log.DEBUG, viewModel.logTag, "postArticle Title:$title")
        log(Log.DEBUG, viewModel.logTag, "postArticle content:$postContent")
        log(Log.DEBUG, viewModel.logTag, "imagesList:${imagesList.size}")
        viewModel.forumUseCase.postArticle(
            imagesList,
            viewModel.boardId,
            title,
            postContent
        ).onSuccess {
            viewModel.postResultSource.value = it
        }.onFailure {
            log(Log.WARN, viewModel.logTag, it)
            viewModel.postingSource.value = true
        }
    }
}
