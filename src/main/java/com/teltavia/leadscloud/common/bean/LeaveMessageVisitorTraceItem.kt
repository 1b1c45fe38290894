/*
 * Holds one immutable visitor trace record: the current, middle, previous and referring page and
 * action names and types, with entry and server times, addresses and visitor identifiers.
 */
package com.teltavia.leadscloud.common.bean

/**
 * All twenty properties are non-null; only currentActionType and currentPageType are Int, and the
 * other type fields are strings.
 */
data class LeaveMessageVisitorTraceItem(
    val currentActionName: String,
    val currentActionType: Int,
    val currentPageName: String,
    val currentPageType: Int,
    val enterTime: String,
    val enterpriseId: String,
    val fromAddress: String,
    val idvisit: String,
    val middleActionName: String,
    val middleActionType: String,
    val preActionName: String,
    val preActionType: String,
    val refActionName: String,
    val refActionType: String,
    val refPageName: String,
    val refPageType: String,
    val serverTime: String,
    val title: String,
    val toAddress: String,
    val visitorId: String
)
