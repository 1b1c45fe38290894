/*
 * Pairs a comment list with a post object, compared by value.
 */
package com.teltavia.leadscloud.common.bean

data class DynamicCommentInfoData(
    val commentList: CommentList,
    val postsObj: PostsObj
)
