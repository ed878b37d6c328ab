/*
 * Holds one record as read-only constructor values, from which Kotlin derives equals, hashCode,
 * copy and toString across every field.
 */
package com.prinolor.pdl.beans

/**
 * Fields typed Any take any non-null value of any type, so readers must check or cast them before
 * use.
 */
data class Active(
    val attends: Any,
    val beginTime: String,
    val clustersNum: Int,
    val cover: String,
    val createTime: String,
    val editTime: String,
    val enable: Boolean,
    val endTime: String,
    val externalId: String,
    val finishTime: Any,
    val id: Int,
    val invitedNum: Int,
    val language: String,
    val launchValidMinutes: Int,
    val launches: Any,
    val manageRole: String,
    val operatorId: Any,
    val phase: Any,
    val priority: Int,
    val recommend: Boolean,
    val salesVolume: Int,
    val speed: Int,
    val status: String,
    val tag: String,
    val type: String,
    val userNumber: Int,
    val version: Int,
    val video: Any
)
