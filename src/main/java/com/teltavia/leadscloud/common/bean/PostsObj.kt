/*
 * Holds one post's content, display title, URL list, author account fields, identifiers and
 * creation time.
 */
package com.teltavia.leadscloud.common.bean

import java.util.ArrayList

data class PostsObj(val content:String,val displayTitle:String,val displayUrl:ArrayList<String>,val postAccountId:String,val postAccountName:String,val postCreateAt:String
,val postId:String,val postType:String,val postAccountAvatar:String
)
